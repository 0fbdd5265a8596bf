/*
 * Turns a region's edge length into a scan step: the length is divided by a base unit, reduced by
 * 1.5 when the period lies strictly between 0 and 30, rounded, and never allowed below 1.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.vision.VisionMetrics;

class StepCalculator 
{
    public static int computeStepForElement(int baseUnit, ScanRegion region)
    {
        return computeStep(baseUnit, DecimalMath.max(VisionMetrics.extent(region.topLine.start.toPoint(), region.topLine.end.toPoint()), VisionMetrics.extent(region.bottomLine.start.toPoint(), region.bottomLine.end.toPoint())), region.leftBound);
    }

    public static int computeStep(int baseUnit, int lengthScale, float period)
    {
        int multiplierFactor = 1;

        // Length 300 with base 40 gives 7.5; a period of 10 lowers this to 5.
        double step = lengthScale /(double)baseUnit;
        if (0.0f < period && period < 30.0f)
        {
            step = step / 1.5;
        }

        step = DecimalMath.round(step);
        int res = TypeUtils.extractBits(step, 14);
        if (res < 1)
            res = 1;
        return res;
    }
}
