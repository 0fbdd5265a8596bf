/*
 * Fixed default parameters for ReducedScanDecoder, which reads the inherited settings group, the
 * startGuard and endGuard groups, and the ratios, window size, step count, widths, scale and
 * offsets given here. Each getter is a plain method a subclass can override; as given, isEnabled
 * is false and every offset is 0.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.ArrayHelper;

class ScanParams extends DecoderBase {

    public PointClusterer startGuard = null;

    public PointClusterer endGuard = null;

    public float getQuietRatio() {
        return 1.5f;
    }

    public float getMinRatio() {
        return 0.5f;
    }

    public float getMaxRatio() {
        return 0.35f;
    }

    public float getThreshold() {
        return 0.6f;
    }

    public boolean isEnabled() {
        return false;
    }

    public int getWindowSize() {
        return 8;
    }

    public int getStepCount() {
        return 6;
    }

    public int getMinWidth() {
        return 6;
    }

    public int getMaxWidth() {
        return 0;
    }

    public float getScale() {
        return 0.75f;
    }

    public int getScanOffset() {
        return 0;
    }

    public int getRowRetryOffset() {
        return 0;
    }

    public int getEdgeRetryOffset() {
        return 0;
    }

    /**
     * Wraps each row between the p1 and p2 widths; the length is the row's length plus p4, not a
     * sum of lengths. A row of length 11 with 4 widths, p1 with 2 widths, p2 with 3 and p4 of 10
     * give 9 widths and length 21.
     */
    protected static GenericList<BarPattern> wrapRows(BarPattern p1, BarPattern p2, GenericList<BarPattern> p3, int p4) {
        GenericList<BarPattern> results = new GenericList<BarPattern>();
        for (int i = 0; i < p3.size(); i++) {
            BarPattern item = p3.get(i);
            int length = item.length + p4;
            byte[] widths = new byte[item.widths.length + p1.widths.length + p2.widths.length];
            int offset = 0;
            (ArrayHelper.wrap(p1.widths)).copyTo(ArrayHelper.wrap(widths), offset);
            offset += p1.widths.length;
            (ArrayHelper.wrap(item.widths)).copyTo(ArrayHelper.wrap(widths), offset);
            offset += item.widths.length;
            (ArrayHelper.wrap(p2.widths)).copyTo(ArrayHelper.wrap(widths), offset);

            results.add(new BarPattern(widths, length));
        }

        return results;
    }

}
