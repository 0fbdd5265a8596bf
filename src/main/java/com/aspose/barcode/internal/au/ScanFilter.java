package com.aspose.barcode.internal.au;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.t.ScanMode;

/**
 * Decides which reads of a scanned image are kept.
 */
public class ScanFilter {
    private final ByteBitmap image;
    private final ScanMode mode;

    public ScanFilter(ByteBitmap image, ScanMode mode) {
        this.image = image;
        this.mode = mode;
    }

    /**
     * In STANDARD mode a read is kept when it has four corners, all inside the image.
     */
    public boolean accepts(DecodeCandidate candidate) {
        if (candidate.getPoints().size() < 4) {
            return false;
        }
        for (Point p : candidate.getPoints()) {
            if (p.getX() < 0 || p.getY() < 0 || p.getX() > image.width || p.getY() > image.height) {
                return false;
            }
        }
        return true;
    }
}
