/*
 * Holds the width tables that Matrix 2 of 5 reading matches bars against, built once into the
 * shared instance. The settings clusterer holds a single six-element sample tagged 10000. The
 * context clusterer holds the stop row (20000), the start row (30000) and ten digit rows. codeMapA
 * and codeMapB list the tags a read may begin and end on. The getters return fixed tuning
 * constants.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * @hidden 
 * Matrix2Of5 implementation of DecoderSettings.
 *
 */
class Matrix2Of5Patterns extends DecoderSettings {
    /**
     * Built at class load; Matrix2Of5Strategy hands this same object to every strategy and copy,
     * so any change to it is seen by all of them.
     */
    public static final Matrix2Of5Patterns instance = new Matrix2Of5Patterns();

    protected Matrix2Of5Patterns() {
        decodeType = DecodeType.MATRIX_2_OF_5;
        settings = new PointClusterer();
        // The 10000 row also appears as 30000 in context: a start, so codeMapB, the codes a read
        // ends on, holds only the stop 20000.
        settings.addIntSample(new int[] { 3, 1, 1, 1, 1, 1 }, 10000);
        // Each clusterer is grouped only after all of its samples are added.
        settings.groupByLength(decodeType);

        context = new PointClusterer();
        // The stop row has five widths, while every other row here has six.
        context.addIntSample(new int[] { 3, 1, 1, 1, 1 }, 20000);
        context.addIntSample(new int[] { 3, 1, 1, 1, 1, 1 }, 30000);
        // Each digit row has six widths, exactly two of them 3 and the rest 1, and always ends in
        // 1; digit 0 is 1,1,3,3,1,1.
        context.addIntSample(new int[] { 1, 1, 3, 3, 1, 1 }, 0);
        context.addIntSample(new int[] { 3, 1, 1, 1, 3, 1 }, 1);
        context.addIntSample(new int[] { 1, 3, 1, 1, 3, 1 }, 2);
        context.addIntSample(new int[] { 3, 3, 1, 1, 1, 1 }, 3);
        context.addIntSample(new int[] { 1, 1, 3, 1, 3, 1 }, 4);
        context.addIntSample(new int[] { 3, 1, 3, 1, 1, 1 }, 5);
        context.addIntSample(new int[] { 1, 3, 3, 1, 1, 1 }, 6);
        context.addIntSample(new int[] { 1, 1, 1, 3, 3, 1 }, 7);
        context.addIntSample(new int[] { 3, 1, 1, 3, 1, 1 }, 8);
        context.addIntSample(new int[] { 1, 3, 1, 3, 1, 1 }, 9);
        context.groupByLength(decodeType);

        codeMapA = toIdentityMap(new int[] { 10000 });
        codeMapB = toIdentityMap(new int[] { 20000 });
    }

    @Override
    public float getWidthRatio() {
        return 1.5f;
    }

    @Override
    public float getSpaceRatio() {
        return 0.65f;
    }

    @Override
    public float getBarThreshold() {
        return 0.4f;
    }

    @Override
    public boolean supportsCheckDigit() {
        return true;
    }

    @Override
    public float getMaxDeviation() {
        return 8;
    }

    @Override
    public int getElementCount() {
        // Matches the six widths of the start row and each digit row.
        return 6;
    }

    @Override
    public int getMinBarWidth() {
        return 1;
    }

    @Override
    public int getLeftPadding() {
        return 0;
    }

    @Override
    public int getRightPadding() {
        return 0;
    }
}
