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
     * @param gs1 the text is GS1 data, "(01)...", encoded in okapibarcode's GS1 mode: its FNC1
     *            leads the first row and stays out of the K1/K2 check characters, as the reader
     *            checks them
     */
    protected String encodeRows(String text, boolean gs1) {
        CodablockF symbol = new CodablockF();
        String data = text;
        if (gs1) {
            gs1Elements(text, SymbolPatterns.FNC1);
            symbol.setDataType(Symbol.DataType.GS1);
            StringBuilder elements = new StringBuilder();
            for (String element : text.substring(1).split("\\(")) {
                int end = element.indexOf(')');
                elements.append('[').append(element, 0, end).append(']')
                        .append(gs1Elements('(' + element, "").substring(end));
            }
            data = elements.toString();
        }
        return SymbolPatterns.dataRows(SymbolPatterns.encode(symbol, data));
    }
}
