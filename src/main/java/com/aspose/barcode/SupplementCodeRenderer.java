package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.EanUpcAddOn;

/**
 * Encodes the two- or five-digit EAN/UPC add-on drawn to the right of the main symbol.
 */
public class SupplementCodeRenderer extends BarCodeSettings {
    public SupplementCodeRenderer(EncoderParameters parameters) {
        super(parameters);
    }

    /**
     * The add-on bars as one '1' or '0' per module; "" when there is no supplement data.
     */
    public static String getBarPattern(String supplementData) {
        if (supplementData == null || supplementData.isEmpty()) {
            return "";
        }
        return SymbolPatterns.row(SymbolPatterns.encode(new EanUpcAddOn(), supplementData));
    }

    @Override
    public String encode(String text) {
        return getBarPattern(text);
    }
}
