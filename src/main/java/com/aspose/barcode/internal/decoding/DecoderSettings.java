/*
 * Abstract decoder base giving a fixed default for each tuning value (ratios, thresholds, counts,
 * paddings and mode flags), each returned as a constant by a non-final getter that a subclass may
 * override. It also carries two integer-to-integer maps and a PointClusterer reference, which
 * start null.
 */
package com.aspose.barcode.internal.decoding;

abstract class DecoderSettings extends DecoderBase {

    public float getWidthRatio() {
        return 1.5f;
    }

    public float getSpaceRatio() {
        return 0.5f;
    }

    public float getBarThreshold() {
        return 0.35f;
    }

    public float getHeightRatio() {
        return 0.6f;
    }

    public boolean isInverted() {
        return false;
    }

    public float getMaxDeviation() {
        return 6.0f;
    }

    public boolean supportsCheckDigit() {
        return true;
    }

    public int getMinBarWidth() {
        return 2;
    }

    public int getStartOffset() {
        return 1;
    }

    public int getElementCount() {
        return 6;
    }

    public float getTolerance() {
        return 0.75f;
    }

    public int getLeftPadding() {
        return 0;
    }

    public int getRightPadding() {
        return 0;
    }

    public boolean hasExtendedMode() {
        return false;
    }

    public int getSkipCount() {
        return 0;
    }

    public boolean isStrictLength() {
        return true;
    }

    /**
     * Not initialised here; both maps stay null until assigned.
     */
    public com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> codeMapA;
    public com.aspose.barcode.internal.collections.Dictionary<Integer, Integer> codeMapB;
    public PointClusterer context = null;

}
