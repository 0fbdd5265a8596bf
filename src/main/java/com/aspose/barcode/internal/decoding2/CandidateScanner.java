package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.decoding.BarcodeReader;
import com.aspose.barcode.internal.decoding.BarcodeScanner;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.decoding.ScanFlags;

/**
 * The second linear pass: scans the context's (converted) image as the first pass does and gives
 * the reads as a list instead of adding them to the context.
 */
public class CandidateScanner extends BarcodeReader {
    public static DecodeCandidateList scan(ScanContext context) {
        CandidateScanner scanner = new CandidateScanner();
        return scanner.scanImage(context, scanner.buildFlags(context));
    }

    protected DecodeCandidateList scanImage(ScanContext context, ScanFlags flags) {
        DecodeCandidateList candidates = new DecodeCandidateList();
        addResults(BarcodeScanner.decode(context.getLuminance(), context.getDecodeType(), flags,
                buildParams(context), new RecognitionParams()), candidates);
        return candidates;
    }
}
