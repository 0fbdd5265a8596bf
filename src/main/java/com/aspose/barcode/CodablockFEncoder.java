package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.CodablockF;

/**
 * Encodes Codablock F as its data rows, one text row each; the separator bars are drawn by the
 * layout.
 */
public class CodablockFEncoder extends BarCodeSettings {
    public CodablockFEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return encodeRows(text, false);
    }

    /**
     * @param gs1 the text is GS1 data, "(01)...", encoded after FNC1
     */
    protected String encodeRows(String text, boolean gs1) {
        CodablockF symbol = new CodablockF();
        String data = gs1 ? SymbolPatterns.FNC1 + gs1Elements(text, SymbolPatterns.FNC1) : text;
        return SymbolPatterns.dataRows(SymbolPatterns.encode(symbol, data));
    }
}
