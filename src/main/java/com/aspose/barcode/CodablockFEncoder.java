package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.CodablockF;
import uk.org.okapibarcode.backend.Symbol;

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
        if (gs1) {
            symbol.setDataType(Symbol.DataType.GS1);
        }
        return SymbolPatterns.dataRows(SymbolPatterns.encode(symbol, gs1 ? SymbolPatterns.toGs1(text) : text));
    }
}
