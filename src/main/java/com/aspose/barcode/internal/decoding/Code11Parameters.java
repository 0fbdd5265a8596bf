/*
 * Holds the fixed tuning for Code 11 scanning: two PointClusterer tables of width patterns keyed
 * by value, code maps over the keys 10000, 20000 and 30000, and constant thresholds returned by
 * the getters. One shared INSTANCE is created when the class loads and handed out by
 * Code11Factory.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;

class Code11Parameters extends DecoderSettings
{
    public static final Code11Parameters INSTANCE = new Code11Parameters();

    protected Code11Parameters()
    {
        decodeType = DecodeType.CODE_11;
        // settings recognises a single six-element pattern under key 10000, the only key in
        // codeMapA.
        settings = new PointClusterer();
        settings.addIntSample(new int[] {1, 1, 3, 3, 1, 1}, 10000);
        settings.groupByLength(decodeType);
        // context holds the five- and six-element patterns keyed 20000 and 30000, which form
        // codeMapB, and the value patterns 0..10; Code11Decoder prints 0..9 as digits and 10 as
        // '-'.
        context = new PointClusterer();
        context.addIntSample(new int[] {1, 1, 3, 3, 1}, 20000);
        context.addIntSample(new int[] {1, 1, 3, 3, 1, 1}, 30000);
        context.addIntSample(new int[] {1, 1, 1, 1, 3, 1}, 0);
        context.addIntSample(new int[] {3, 1, 1, 1, 3, 1}, 1);
        context.addIntSample(new int[] {1, 3, 1, 1, 3, 1}, 2);
        context.addIntSample(new int[] {3, 3, 1, 1, 1, 1}, 3);
        context.addIntSample(new int[] {1, 1, 3, 1, 3, 1}, 4);
        context.addIntSample(new int[] {3, 1, 3, 1, 1, 1}, 5);
        context.addIntSample(new int[] {1, 3, 3, 1, 1, 1}, 6);
        context.addIntSample(new int[] {1, 1, 1, 3, 3, 1}, 7);
        context.addIntSample(new int[] {3, 1, 1, 3, 1, 1}, 8);
        context.addIntSample(new int[] {3, 1, 1, 1, 1, 1}, 9);
        context.addIntSample(new int[] {1, 1, 3, 1, 1, 1}, 10);
        context.groupByLength(decodeType);

        codeMapA = toIdentityMap(new int[] {10000});
        codeMapB = toIdentityMap(new int[] {20000, 30000});
    }

    @Override
    public float getWidthRatio()
    {
        return 1.5f;
    }

    @Override
    public float getSpaceRatio()
    {
        return 0.7f;
    }

    @Override
    public float getBarThreshold()
    {
        return 0.45f;
    }

    @Override
    public float getHeightRatio()
    {
        return 0.6f;
    }

    @Override
    public boolean isInverted()
    {
        return true;
    }

    @Override
    public boolean supportsCheckDigit()
    {
        return true;
    }

    @Override
    public float getMaxDeviation()
    {
        return 6;
    }

    @Override
    public int getElementCount()
    {
        return 6;
    }

    @Override
    public int getMinBarWidth()
    {
        return (1) * 1;
    }

    @Override
    public int getLeftPadding()
    {
        return 0;
    }

    @Override
    public int getRightPadding()
    {
        return 2;
    }
}
