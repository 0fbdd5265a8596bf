package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.gs1.AiDefinition;
import com.aspose.barcode.internal.gs1.AiRegistry;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.datamatrix.DataMatrixReader;

/**
 * Reads GS1 Data Matrix symbols, those with FNC1 in the first position, through zxing's Data
 * Matrix reader; the text shows each element as "(AI)value".
 */
public class Gs1DataMatrixDecoder extends DisposableStage {
    private static final char GS = (char) 0x1D;

    @Override
    public void process(ScanContext context) {
        if (!context.getDecodeType().containsAny(DecodeType.GS_1_DATA_MATRIX)) {
            return;
        }
        for (Result result : ZxingAdapter.readAll(new DataMatrixReader(), context.getLuminance(), ZxingAdapter.hints())) {
            // "]d2" names a symbol with FNC1 in the first position.
            if ("]d2".equals(ZxingAdapter.metadata(result, ResultMetadataType.SYMBOLOGY_IDENTIFIER))) {
                context.getCandidates().add(
                        ZxingAdapter.toCandidate(bracket(result.getText()), DecodeType.GS_1_DATA_MATRIX, result));
            }
        }
    }

    /**
     * The elements as "(AI)value": a fixed-length AI takes its length, any other runs to the next
     * group separator or the end; the separators, one before the first element too, are dropped.
     * Text after an unknown AI is kept as it is.
     */
    private static String bracket(String data) {
        StringBuilder text = new StringBuilder();
        String code = data;
        while (code.length() > 0) {
            if (code.charAt(0) == GS) {
                code = code.substring(1);
                continue;
            }
            AiDefinition ai = AiRegistry.find(code);
            if (ai == null) {
                return text.append(code).toString();
            }
            int idLength = ai.encodedLength();
            text.append('(').append(code, 0, idLength).append(')');
            code = code.substring(idLength);
            int end = ai.isFixedLength() ? Math.min(ai.maxLength, code.length()) : code.indexOf(GS);
            if (end < 0) {
                end = code.length();
            }
            text.append(code, 0, end);
            code = code.substring(end);
        }
        return text.toString();
    }

    @Override
    public Stage newInstance() {
        return new Gs1DataMatrixDecoder();
    }
}
