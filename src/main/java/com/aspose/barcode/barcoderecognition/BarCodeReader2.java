/*
 * Wraps an Android bitmap, loaded from a file or passed in, as a pixel source and reads barcodes
 * from it on demand. Callers set the image and options, then call readNext repeatedly. The first
 * call runs the recognition pipeline with settings built from this reader and turns every decode
 * candidate into a DecodedBarCode held in results. Each later call moves barCodeIndex forward, and
 * the getCurrent methods read the result at that index. The state field, the result list and the
 * index are shared by all these methods, and release disposes the image and ends iteration.
 */
package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.decoding2.BarcodeRecognizer;
import com.aspose.barcode.internal.decoding2.BitmapImageSource;
import com.aspose.barcode.internal.decoding2.DecodeCandidate;
import com.aspose.barcode.internal.decoding2.DecodeCandidateList;
import com.aspose.barcode.internal.decoding2.PixelSource;
import com.aspose.barcode.internal.decoding2.ReaderBase;
import com.aspose.barcode.internal.decoding2.RecognitionSettings;
import com.aspose.barcode.internal.io.FileHelper;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.DataContract;
import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.NullArgumentException;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextEncoding;

import java.io.File;

@DataContract
class BarCodeReader2 extends ReaderBase {
    private String fileName = StringHelper.EMPTY;
    private int pageIndex;
    private int maxDuration = Integer.MAX_VALUE;
    private boolean multiReadEnabled;
    private int scanDirection = 0;
    private int searchStep = 2;
    private int scanLineCount = 3;
    private int currentPass = 0;
    // 0: not yet recognized, 1: iterating results, 3: finished, 4: released
    private int state = 0;
    /**
     * Replaced by each setBitmap call, which disposes the previous source; null until an image is
     * set, and readNext refuses to run without it.
     */
    public PixelSource imageSource = null;
    /**
     * Null until the first readNext runs the pipeline; afterwards holds one entry per decode
     * candidate, in the order the recognizer produced them.
     */
    public GenericList<DecodedBarCode> results = null;
    public PixelSource auxiliaryImageSource = null;

    @Override
    public int getCurrentPass() {
        return currentPass;
    }

    @Override
    public void setCurrentPass(int value) {
        currentPass = value;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        // Rejects null, empty or nonexistent paths before fileName is touched, so a failed call
        // leaves the previous file and image in place.
        if (StringHelper.isNullOrEmpty(value) || FileHelper.exists(value) == false) {
            throw new ArgumentException("Wrong filename passed.");
        }

        fileName = value;
        Bitmap bmp = BitmapFactory.decodeFile(new File(fileName).getAbsolutePath());
        setBitmap(bmp);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int value) {
        pageIndex = value;
    }

    public String getCodeText() {
        return this.getCurrentText();
    }

    public void setCodeText(String value) {
    }

    public boolean isMultiReadEnabled() {
        return multiReadEnabled;
    }

    public void setMultiReadEnabled(boolean value) {
        multiReadEnabled = value;
    }

    public int getScanDirection() {
        return scanDirection;
    }

    public void setScanDirection(int value) {
        scanDirection = value;
    }

    public int getSearchStep() {
        return searchStep;
    }

    public void setSearchStep(int value) {
        searchStep = value;
    }

    public int getScanLineCount() {
        return scanLineCount;
    }

    public void setScanLineCount(int value) {
        // Clamps the count into 3..10, so 1 becomes 3, 12 becomes 10 and 7 stays 7.
        scanLineCount = (value < 3) ? 3 : (value > 10) ? 10 : value;
    }

    private boolean verifyChecksum = true;

    @Override
    public boolean getVerifyChecksum() {
        return verifyChecksum;
    }

    @Override
    public void setVerifyChecksum(boolean value) {
        verifyChecksum = value;
    }

    private BaseDecodeType decodeType = DecodeType.ALL_SUPPORTED_TYPES;

    public BaseDecodeType getDecodeType() {
        return decodeType;
    }

    public void setDecodeType(BaseDecodeType value) {
        decodeType = value;
    }

    /**
     * The pass count is stored as the mode of this settings object, which is the
     * barcoderecognition RecognitionSettings class and not the decoding2 one built in runPipeline.
     */
    private final com.aspose.barcode.barcoderecognition.RecognitionSettings passCounter = new com.aspose.barcode.barcoderecognition.RecognitionSettings();

    @Override
    public int getPassCount() {
        return passCounter.getMode();
    }

    @Override
    public void setPassCount(int value) {
        passCounter.setMode(value);
    }


    @Override
    public PixelSource getImageSource() {
        return imageSource;
    }

    /**
     * The ReaderBase overrides from here down expose this reader's options under ReaderBase's
     * names: page index as page number, scan direction as rotation, and search step and scan line
     * count as step and scan lines.
     */
    @Override
    public BaseDecodeType getSelectedDecodeType() {
        return getDecodeType();
    }

    @Override
    public int getPageNumber() {
        return getPageIndex();
    }

    @Override
    public int getRotation() {
        return getScanDirection();
    }

    @Override
    public boolean isMultiReadActive() {
        return isMultiReadEnabled();
    }

    @Override
    public int getStep() {
        return getSearchStep();
    }

    @Override
    public int getScanLines() {
        return getScanLineCount();
    }

    /**
     * Disposes the image through release(true) and marks the reader released; after this, readNext
     * throws because the image source is null.
     */
    public void release() {
        this.release(true);
        this.state = 4;
    }

    /**
     * Index of the current result: -1 until the first successful readNext and never reset, so a
     * reader walks its results only once.
     */
    private int barCodeIndex = -1;

    public boolean readNext() {
        // This check runs before the state switch, so calling readNext after release, which clears
        // imageSource, throws instead of returning false.
        if (imageSource == null) {
            throw new BarCodeRecognitionException("No image found to recognize. Please set with the BarCodeReader methods.");
        }

        switch (this.state) {
            // On the first call, recognition runs once and the index moves from -1 to 0 when there
            // is at least one result. With no results the state still becomes 1, and the next call
            // ends iteration.
            case 0:
                runPipeline();
                this.state = 1;

                if (results.size() > 0) {
                    barCodeIndex = barCodeIndex + 1;
                    return true;
                }

                return false;

            case 1:

                // Advances while a further result exists. With two results, the first call
                // returned index 0; this branch moves to 1 and returns true, and the next call
                // finds 1 < 1 false.
                if (results.size() > 0 && barCodeIndex > -1 && barCodeIndex < (results.size() - 1)) {
                    barCodeIndex = barCodeIndex + 1;
                    return true;
                }

                // Falls through to default on purpose, so the call that exhausts the results
                // returns false, and later calls return false through states 3 or 4.
                this.state = 3;

            default:
                return false;
        }
    }

    /**
     * Each getCurrent getter reads the result at barCodeIndex. It turns any RuntimeException from
     * the lookup into a sentinel: null, 0f, an empty string or -1. One such exception is the
     * NullPointerException raised while results is still null before the first readNext.
     */
    public String getCurrentText() {
        try {
            return results.get(barCodeIndex).getDecodedText();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Decodes the whole raw byte array of the current result with the given encoding, instead of
     * returning the stored decoded text.
     */
    public String getCurrentText(TextEncoding encoding) {
        try {
            byte[] bytes = results.get(barCodeIndex).getBytes();
            return encoding.getString(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getCurrentSecondaryText() {
        try {
            return results.get(barCodeIndex).getSecondaryText();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public float getCurrentYDimension() {
        try {
            return results.get(barCodeIndex).getYDimension();
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    public byte[] getCurrentBytes() {
        try {
            return results.get(barCodeIndex).getBytes();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getCurrentLabel() {
        try {
            return results.get(barCodeIndex).getLabel();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public int getCurrentRowIndex() {
        try {
            return results.get(barCodeIndex).getRowIndex();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int getCurrentCodeIndex() {
        try {
            return results.get(barCodeIndex).getCodeIndex();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int getCurrentQualityScore() {
        try {
            return results.get(barCodeIndex).getQualityScore();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int getCurrentErrorCount() {
        try {
            return results.get(barCodeIndex).getErrorCount();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public int getCurrentFlags() {
        try {
            return results.get(barCodeIndex).getFlags();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * Unlike the getters around it, this lookup has no try block, so any exception from the
     * lookup, for example while results is null, reaches the caller.
     */
    public BarCodeRegion getCurrentRegion() {
        return results.get(barCodeIndex).getRegion();
    }

    public SingleDecodeType getCurrentDecodeType() {
        try {
            return results.get(barCodeIndex).getDecodeType();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public float getCurrentXDimension() {
        try {
            return results.get(barCodeIndex).getXDimension();
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    public BarCodeReader2() {
        // Decode type defaults to all supported types; the image must be supplied later through
        // setBitmap or setFileName before readNext.
        setDecodeType(DecodeType.ALL_SUPPORTED_TYPES);
    }

    public BarCodeReader2(Bitmap image) {
        if (image == null) {
            throw new NullArgumentException("image");
        }

        setDecodeType(DecodeType.ALL_SUPPORTED_TYPES);
        setBitmap(image);
    }

    public BarCodeReader2(Bitmap image, BaseDecodeType decodeType) {
        if (image == null) {
            throw new NullArgumentException("image");
        }
        setDecodeType(decodeType);
        setBitmap(image);
    }

    public BarCodeReader2(String fileName) {
        // Uses the same validation as setFileName: the path must be non-empty and must exist, or
        // ArgumentException is thrown before any field changes.
        if (StringHelper.isNullOrEmpty(fileName) || FileHelper.exists(fileName) == false) {
            throw new ArgumentException("Wrong filename passed.");
        }
        this.fileName = fileName;
        setDecodeType(DecodeType.ALL_SUPPORTED_TYPES);
        Bitmap bmp = BitmapFactory.decodeFile(fileName);
        setBitmap(bmp);
    }

    public BarCodeReader2(String fileName, BaseDecodeType decodeType) {
        if (StringHelper.isNullOrEmpty(fileName) || FileHelper.exists(fileName) == false) {
            throw new ArgumentException("Wrong filename passed.");
        }

        this.fileName = fileName;
        setDecodeType(decodeType);
        Bitmap bmp = BitmapFactory.decodeFile(fileName);
        setBitmap(bmp);
    }

    public void release(boolean bReleaseImage) {
        if (imageSource != null) {
            imageSource.dispose();
            imageSource = null;
        }
        state = 4;
    }

    public void setBitmap(Bitmap image) {
        // The old source is disposed only after the new one is assigned, in a finally block, so
        // disposal happens even if construction throws.
        Disposable oldImage = imageSource;

        try {
            imageSource = new BitmapImageSource(image);
        } finally {
            if (oldImage != null) {
                oldImage.dispose();
            }
        }
    }

    public void setBitmap(Bitmap image, BoundsInt bounds) {
        Disposable oldImage = imageSource;

        try {
            imageSource = new BitmapImageSource(image, bounds.toRectangle());
        } finally {
            if (oldImage != null) {
                oldImage.dispose();
                // If the constructor threw, imageSource still points at the source just disposed;
                // clearing it keeps readNext from using a disposed image.
                if (imageSource == oldImage) {
                    imageSource = null;
                }
            }
        }
    }

    public void applyDecodeType(BaseDecodeType decodeType) {
        setDecodeType(decodeType);
    }

    public void setDecodeTypeAndBitmap(BaseDecodeType decodeType, Bitmap image) {
        applyDecodeType(decodeType);
        setBitmap(image);
    }

    /**
     * Builds a fresh candidate list and recognizer from the current settings, runs every pipeline
     * stage, then converts what the recognizer collected. The recognizer is disposed in finally
     * even when processing throws. Because results is assigned only after success, a failure
     * leaves results unchanged and readNext stays in state 0.
     */
    protected void runPipeline() {
        DecodeCandidateList candidates = new DecodeCandidateList();
        BarcodeRecognizer recognizer = new BarcodeRecognizer(new RecognitionSettings(this), candidates);
        RecognitionPipeline pipeline = new RecognitionPipeline(recognizer);
        try {
            pipeline.process(recognizer);
        } finally {
            recognizer.dispose();
        }
        results = collectResults(candidates);
    }

    private static GenericList<DecodedBarCode> collectResults(DecodeCandidateList candidates) {
        GenericList<DecodedBarCode> res = new GenericList<DecodedBarCode>();
        for (int i = 0; i < candidates.size(); ++i) {
            DecodeCandidate source = candidates.get(i);
            DecodedBarCode item = DecodedBarCode.fromReader(source);
            res.add(item);
        }
        return res;
    }

    public boolean isChecksumValid() {
        // Not guarded like the getCurrent methods, so it must follow a readNext that returned
        // true.
        return results.get(barCodeIndex).checksumValid;
    }

    public Code128DataPortion[] getDataPortions() {
        // Returns null unless the current result was decoded as Code 128, the only type for which
        // DecodedBarCode fills data portions.
        return results.get(barCodeIndex).getDataPortions();
    }
}
