package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.LuminanceBuffer;
import com.aspose.barcode.internal.geometry.BoundsInt;
import com.aspose.barcode.internal.geometry.PointInt;
import com.aspose.barcode.internal.numeric.Disposable;

/**
 * Only the luminance buffer and the inverted flag are held here. Every other value comes from
 * subclasses.
 */
public abstract class ScanContext implements Disposable {
    private boolean inverted;
    private LuminanceBuffer luminance = null;

    public LuminanceBuffer getLuminance() {
        return luminance;
    }

    /**
     * BitmapLuminanceSource sets this. Each call replaces the previous buffer.
     */
    public void setLuminance(LuminanceBuffer luminance) {
        this.luminance = luminance;
    }

    public abstract int countInRegion(BoundsInt roi);

    public abstract int getSymbolizedCount();

    public abstract int getRectifiedCount();

    public abstract DecodeCandidateList getResults();

    public abstract long[] getHistogram();

    /**
     * BitmapLuminanceSource supplies 256 counts, one per luminance value 0..255.
     */
    public abstract void setHistogram(long[] value);

    // The input pixels for this context.
    public abstract PixelSource getPixelSource();

    public abstract BaseDecodeType getDecodeType();

    public abstract byte sampleAt(int x, int y);

    public abstract byte samplePoint(PointInt pt);

    public abstract int sampleFuzzy(ByteSampler sampler);

    public abstract float sampleBlurred(float blurM, float index);

    /**
     * BitmapLuminanceSource sizes its luminance buffer from these bounds, not from the bitmap.
     */
    public abstract BoundsInt getBounds();

    /**
     * StageChain checks this after each stage. Once it is true, no further stages run.
     */
    public abstract boolean isCompleted();

    public abstract int getMinimumLength();

    public abstract void setMinimumLength(int value);

    public abstract int getMaximumLength();

    public abstract void setMaximumLength(int value);

    public abstract int getLowerLimit();

    public abstract void setLowerLimit(int value);

    public abstract int getUpperLimit();

    public abstract void setUpperLimit(int value);

    public abstract long getTimeout();

    public abstract void setTimeout(long value);

    public abstract int[] getBarcodeTypes();

    public abstract void setBarcodeTypes(int[] value);

    public abstract int getScanCount();

    public abstract int getCurrentScanCount();

    public abstract byte[][] getByteMatrix();

    /**
     * Dispose content of this context.
     */
    @Override
    public abstract void dispose();

    public abstract int getEliminatedCount(int value);

    public abstract boolean swapLuminance();

    public abstract boolean isAsync();

    public abstract void swapRecoveryState();

    public abstract int getPairCount();

    public abstract boolean hasBothParts();

    public abstract int getPairIndex();

    // Selects how the stages of a chain are run.
    public abstract int getProcessingMode();

    public abstract int getElapsedTime();

    public abstract boolean hasFirstPart();

    public abstract boolean hasSecondPart();

    public boolean getInverted() {
        return inverted;
    }

    /**
     * A plain flag. Setting it does not change the luminance data.
     */
    public void setInverted(boolean value) {
        inverted = value;
    }

    public abstract FloatPoint getScale();
}
