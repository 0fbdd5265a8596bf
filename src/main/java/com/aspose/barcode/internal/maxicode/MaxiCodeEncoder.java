package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.MaxiCode;

/**
 * Encodes MaxiCode in the mode of the parameters (2 to 6, else 4) as 33 rows of 30 hexagonal
 * modules, odd rows shifted by half a module, with the bull's-eye marked at its centre.
 */
public class MaxiCodeEncoder extends BarCodeSettings {
    public MaxiCodeEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        int mode = getParameters().getMaxiCodeEncodeMode();
        MaxiCode symbol = new MaxiCode();
        symbol.setMode(mode >= 2 && mode <= 6 ? mode : 4);
        return SymbolPatterns.hexagons(SymbolPatterns.encode(symbol, text));
    }
}
