package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

public class ResultComparer {
    /**
     * Defines if the candidate is better than the given result for recognition
     */
    public static boolean isBetterThan(DecodeCandidate result, DecodeCandidate candidate) {
        SingleDecodeType scheda = result.getSymbology();
        SingleDecodeType schedb = candidate.getSymbology();

        // in case a result is a dynamic type (movement)
        // and the compared candidates is also a dynamic type, we have to use the longest
        // sequence.
        boolean dynamicTypeA = DecodeTypes.isDynamicType(scheda);
        boolean specialA = DecodeTypes.isSpecial(scheda);
        boolean movementScanA = DecodeTypes.isMovementScan(scheda);

        DecodeTypes.isDynamicType(schedb);
        boolean specialB = DecodeTypes.isSpecial(schedb);
        boolean movementScanB = DecodeTypes.isMovementScan(schedb);

        if (movementScanA && movementScanB) {
            // When both are movement scans, the longer value wins; equal lengths keep the result.
            return (candidate.getValue().length() > result.getValue().length());
        } else if (movementScanA) {
            // since it is a dynamic type, we always prefer the candidate
            return true;
        }

        // A movement-scan candidate replaces a dynamic result only when its scale is above 99.
        if (movementScanB && candidate.getScale() > 99 && dynamicTypeA) {
            return true;
        }

        // PDF_417 always replaces MICRO_PDF_417.
        if ((scheda == DecodeType.MICRO_PDF_417) && (schedb == DecodeType.PDF_417)) {
            return true;
        }

        // keep a result of a special non-generic type when using generic types
        if (specialB && (!specialA)) {
            return true;
        }

        return false;
    }
}
