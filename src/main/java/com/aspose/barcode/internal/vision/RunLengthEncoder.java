package com.aspose.barcode.internal.vision;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * Run-length operations of scan lines; see {@link BitmapUtils}.
 */
public class RunLengthEncoder extends BitmapUtils {
    private RunLengthEncoder() {
    }

    /**
     * The runs with the runs of the given color no longer than limit folded into their neighbours
     * (see {@link BitmapUtils#mergeShortRuns}).
     */
    public static GenericList<Run> toBitmap(GenericList<Run> runs, byte color, int limit) {
        return mergeShortRuns(runs, color, limit);
    }
}
