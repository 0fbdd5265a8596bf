package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import java.util.EnumMap;
import java.util.Map;

import uk.org.okapibarcode.backend.DataMatrix;

/**
 * Encodes a square ECC 200 Data Matrix. The encodation is chosen by the served encoder, except
 * that the C40 encode mode keeps plain text in C40 as far as it can. ECC 000 to 140 and the
 * other encode modes have no encoder here, so they give ECC 200 with the chosen encodation.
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
        if (!gs1 && getParameters().getDataMatrixEncodeMode() == DataMatrixEncodeMode.C40) {
            return encodeC40(text);
        }
        DataMatrix symbol = new DataMatrix();
        symbol.setForceMode(DataMatrix.ForceMode.SQUARE);
        String data = gs1 ? SymbolPatterns.FNC1 + gs1Elements(text, SymbolPatterns.FNC1) : text;
        return SymbolPatterns.grid(SymbolPatterns.encode(symbol, data));
    }

    /**
     * Through zxing, whose encoder alone can be told to start in C40.
     */
    private static String encodeC40(String text) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.DATA_MATRIX_SHAPE, SymbolShapeHint.FORCE_SQUARE);
        hints.put(EncodeHintType.FORCE_C40, Boolean.TRUE);
        try {
            return new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0, hints).toString("1", "0").trim();
        } catch (IllegalArgumentException e) {
            throw new BarCodeException(e.getMessage());
        }
    }
}
