/*
 * Reads the pixels along a scan line into a byte sample array and turns them into run lengths of
 * samples on one side of a threshold. buildSamples builds the samples once and keeps them.
 * computeRunLengths reuses its last list while the threshold is unchanged and otherwise recomputes
 * it from those samples.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Point;
import com.aspose.barcode.internal.events.ResultListener;
import com.aspose.barcode.internal.events.SampleObserver;
import com.aspose.barcode.internal.thresholding.ThresholdValueClassifier;
import com.aspose.barcode.internal.thresholding.ValueClassifier;

public class RunLengthBitRow extends ScanRegion {
    public RunLengthBitRow(int startX, int startY, int endX, int endY, ScanContext matrix, ResultListener listener) {
        this(startX, startY, endX, endY, matrix, listener, null);
    }

    public RunLengthBitRow(int startX, int startY, int endX, int endY, ScanContext matrix, ResultListener listener, SampleObserver observer) {
        super(startX, startY, endX, endY, matrix, listener, observer);
    }

    @Override
    public ByteSampler buildSamples() {
        // Samples are cached without checking the line, so the first build is returned on every
        // later call.
        if (samples != null) {
            return samples;
        }
        GenericList<Byte> sampleList = new GenericList<Byte>();
        sampleIterator.rewind();
        while (sampleIterator.hasNext()) {
            Point nextPoint = sampleIterator.nextPoint();
            sampleList.addItem(this.getMatrix().getPixel(nextPoint.getX(), nextPoint.getY()));
        }
        samples = new ArraySampler(sampleList.toArray(new Byte[0]));
        return samples;
    }

    /**
     * Computes the lengths of runs of samples that fall on the same side of the threshold.
     * The list starts with the run of the first sample; every change of side starts a new run.
     *
     * @return list of run lengths.
     */
    @Override
    public GenericList computeRunLengths(int threshold) {
        if (runLengths != null && getThreshold() == threshold) {
            return runLengths;
        }
        setThreshold(threshold);
        GenericList thisRowRunLengths = new GenericList();

        // The list starts with one zero run, so an empty sample set yields [0].
        thisRowRunLengths.add(0);
        int indRunLen = 0;
        boolean isLastPointDark = true;

        ByteSampler samples = buildSamples();
        ValueClassifier bitSampler = new ThresholdValueClassifier();

        if (samples.getLength() > 0) {
            // Taking the first sample's side as the previous one keeps sample 0 from opening a
            // second run. Example: sides dark, dark, light, light, light give [2, 3].
            isLastPointDark = bitSampler.isBlack(samples.getByte(0) & 0xFF, threshold);
        }

        for (int i = 0; i < samples.getLength(); i++) {
            if (bitSampler.isBlack(samples.getByte(i) & 0xFF, threshold) != isLastPointDark) {
                isLastPointDark = !isLastPointDark;
                thisRowRunLengths.addItem(0);
                indRunLen++;
            }
            thisRowRunLengths.setItem(indRunLen, ((Integer) thisRowRunLengths.getItem(indRunLen)).intValue() + 1);
        }
        this.runLengths = thisRowRunLengths;
        return this.runLengths;
    }
}
