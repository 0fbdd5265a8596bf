package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.Quad;

/**
 * Measures of the row reads that Codablock F joins into one symbol.
 */
class ResultMetrics {

    /**
     * The angle of the region's top edge, in radians, as the reads' score carries it.
     */
    public static double computeQuality(Quad quad) {
        return Math.atan2(quad.topRight.getY() - quad.topLeft.getY(), quad.topRight.getX() - quad.topLeft.getX());
    }

    /**
     * A key equal for reads of the same symbol values, so repeated reads of one row meet.
     */
    public static int groupKey(BarcodeCandidate candidate) {
        return java.util.Arrays.hashCode(candidate.digits);
    }
}
