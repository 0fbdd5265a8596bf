package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Code128;

/**
 * Encodes Code 128; the code set and the check character are chosen by the served encoder.
 */
public class BaseBarcode extends BarCodeSettings {
    public BaseBarcode(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.row(SymbolPatterns.encode(new Code128(), text));
    }
}
