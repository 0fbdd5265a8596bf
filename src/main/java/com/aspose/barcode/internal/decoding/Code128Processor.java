/*
 * Routes a recognized candidate to the Code 128 data parser and keeps parser failures from
 * reaching the caller. dispatch creates a Code128DataParser only for Code 128 family types and
 * runs its process method; other types leave state untouched.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.numeric.DebugLog;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;

/**
 * @hidden 
 *
 */
abstract class Code128Processor {
    public static void dispatch(DecodeCandidate state, BarcodeCandidate candidate) {
        try {
            Code128Processor processor = null;

            if (candidate.type.containsAny(DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.SCC_14, DecodeType.EAN_14, DecodeType.SSCC_18, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.SWISS_POST_PARCEL)) {
                processor = new Code128DataParser();
            }

            if (null != processor) {
                processor.process(state, candidate);
            }

        } catch (RuntimeException e) {
            // Any RuntimeException from parsing, such as an index out of range on malformed data,
            // is logged by its message and not rethrown.
            DebugLog.writeLine(e.getMessage());
        }
    }

    protected abstract void process(DecodeCandidate state, BarcodeCandidate candidate);
}
