package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.decoding.ScanFlags;

/**
 * The fallback linear pass: adds to the first pass's scans the ones it never runs, over the
 * detected regions turned upright (deskew) and over the whole image scaled down (trimQuietZone).
 */
public class FallbackScanner extends CandidateScanner {
    public static DecodeCandidateList scan(ScanContext context) {
        FallbackScanner scanner = new FallbackScanner();
        ScanFlags flags = scanner.buildFlags(context);
        flags.deskew = true;
        flags.trimQuietZone = true;
        return scanner.scanImage(context, flags);
    }
}
