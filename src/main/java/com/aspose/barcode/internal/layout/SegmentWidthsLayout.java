/*
 * Gives every bar the same width. In auto-size modes other than 0, computeBarSizes first sets the
 * D2 aspect ratio to the row height divided by the X dimension. getWidths multiplies that ratio by
 * the module spacing.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.BarCodeSettings;
import com.aspose.barcode.generation.BarCodeGenerator;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.numeric.StringHelper;

/**
 Layout in which all bars have the same width; the number of bars is taken
 from the encoded text, split by whitespace or by ';'.
*/
class SegmentWidthsLayout extends BarCodeLayout {
    public SegmentWidthsLayout(BarCodeGenerator gen, BarCodeSettings eSpace) {
        super(gen, eSpace);
    }

    @Override
    protected void computeBarSizes() {
        super.computeBarSizes();
        if (getGenerator().getAutoSizeMode() != 0) {
            // The height is cut to whole pixels and split by the row count in integer division:
            // 100 pixels over 3 rows give 33, and X dimension 5 then gives an aspect ratio of 6.6.
            int segmentHeight = (int) getGenerator().getBarCodeHeight().getPixels() / getDrawing().getLineHeights().length;
            getGenerator().getD2().setAspectRatio(segmentHeight / getGenerator().getXDimension().getPixels());
        }
    }

    @Override
    public int[] getWidths() {
        int barUnits = (int)
                DecimalMath.round(getDrawing().getSpacing() *
                        getGenerator().getD2().getAspectRatio());
        String[] barList = StringHelper.split(getEncodedText());
        if (barList.length == 1)
            barList = StringHelper.split(getEncodedText(), ';');
        int barCount = barList.length;
        // Blank entries are left out, so the array holds one width per non-blank entry.
        for (int i = 0; i < barList.length; i++)
            if (StringHelper.isBlank(barList[i]))
                --barCount;
        int[] barWidths = new int[barCount];
        for (int i = 0; i < barCount; i++)
            barWidths[i] = barUnits;
        return barWidths;
    }
}
