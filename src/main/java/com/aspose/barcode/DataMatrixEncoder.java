package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;

import uk.org.okapibarcode.backend.DataMatrix;

/**
 * Encodes a square ECC 200 Data Matrix; the encodation is chosen by the served encoder.
 */
public class DataMatrixEncoder extends BarCodeSettings {
    public DataMatrixEncoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        return encodeMatrix(text, false);
    }

    /**
     * @param gs1 the text is GS1 data, "(01)...", encoded after FNC1
     */
    protected String encodeMatrix(String text, boolean gs1) {
        DataMatrix symbol = new DataMatrix();
        symbol.setForceMode(DataMatrix.ForceMode.SQUARE);
        String data = gs1 ? SymbolPatterns.FNC1 + gs1Elements(text, SymbolPatterns.FNC1) : text;
        return SymbolPatterns.grid(SymbolPatterns.encode(symbol, data));
    }
}
