/*
 * Holds the per-scan state that processing stages share. The class itself stores only the
 * luminance bitmap and an inverted flag; histogram, thresholds, bounds, pixel access, timing and
 * the rest are left to subclasses. A luminance stage fills in the luminance and histogram from the
 * pixel source, sized by getBounds, and later stages read them. StageChain reads getProcessingMode
 * to pick how each stage is called, and it stops once isCompleted is true after a stage.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.numeric.Disposable;

public abstract class ScanContext implements Disposable {
    private boolean inverted;
    /**
     * Null until a stage such as BitmapLuminanceSource stores one, so getLuminance and
     * getImageInfo both return null before that stage has run.
     */
    private ByteBitmap luminance = null;

    public ByteBitmap getLuminance() {
        return luminance;
    }

    public void setLuminance(ByteBitmap luminance) {
        this.luminance = luminance;
    }

    /**
     * The luminance image, as the line tracers read its size.
     */
    public ByteBitmap getImageInfo() {
        // Returns the same object as getLuminance, so a stage that replaces the luminance also
        // changes what this reports.
        return luminance;
    }

    public abstract DecodeCandidateList getResults();

    /**
     * BitmapLuminanceSource stores a 256-entry array here, with one count for each grey level of
     * the luminance pixels.
     */
    public abstract long[] getHistogram();

    public abstract void setHistogram(long[] value);

    // The input pixels for this context.
    public abstract PixelSource getPixelSource();

    public abstract BaseDecodeType getDecodeType();

    /**
     * BitmapLuminanceSource sizes its luminance buffer as the width times the height of these
     * bounds, not by the bitmap's own size.
     */
    public abstract BoundsInt getBounds();

    /**
     * StageChain checks this after each stage that ran and stops walking the chain once it returns
     * true.
     */
    public abstract boolean isCompleted();

    /**
     * Dispose content of this context.
     */
    @Override
    public abstract void dispose();

    // Selects how the stages of a chain are run.
    public abstract int getProcessingMode();

    /**
     * Backed by the field above; this class does not tie it to the abstract isInverted, so callers
     * get whatever each accessor reports.
     */
    public boolean getInverted() {
        return inverted;
    }

    public void setInverted(boolean value) {
        inverted = value;
    }

    public abstract DecodeCandidateList getCandidates();

    public abstract int getBitDepth();

    public abstract int getThreshold();

    public abstract int computeOtsuThreshold(ByteSampler sampler);

    public abstract int computeOtsuThresholdInRegion(BoundsInt region);

    public abstract float interpolatePixel(float x, float y);

    public abstract byte getPixel(int x, int y);

    public abstract byte getPixelAt(Point point);

    public abstract boolean isTimedOut();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract byte[][] getPixelRows();

    public abstract int getDpiX();

    public abstract boolean isInverted();

    public abstract int getRotation();

    public abstract int getMode();

    public abstract boolean isMultiLine();

    public abstract boolean isComplexMode();

    public abstract int getFlags();

    public abstract FloatPoint getRegionBounds();

    public abstract int applyThreshold(int grey);

    public abstract boolean isThresholdActive();

    public abstract boolean isThresholdReady();

    public abstract void computeThreshold();

    public abstract int[] getThresholds();

    public abstract void setThresholds(int[] value);

    public abstract int getMinValue();

    public abstract void setMinValue(int value);

    public abstract int getMaxValue();

    public abstract void setMaxValue(int value);

    public abstract int getThresholdMode();

    public abstract void setThresholdMode(int value);

    public abstract int getStride();

    public abstract void setStride(int value);

    public abstract long getTimestamp();

    public abstract void setTimestamp(long value);
}
