package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.Code16k;

/**
 * Encodes Code 16K as its data rows, start to stop pattern, one text row each; the separator bars
 * between the rows are drawn by the layout.
 */
public class Code16KEncoder extends BarCodeSettings {
    public Code16KEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return SymbolPatterns.dataRows(SymbolPatterns.encode(new Code16k(), text));
    }
}
