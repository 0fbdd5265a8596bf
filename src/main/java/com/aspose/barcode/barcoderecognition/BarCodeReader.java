package com.aspose.barcode.barcoderecognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.aspose.barcode.internal.annotations.ApiMarker;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.BoundsInt;
import com.aspose.barcode.internal.imaging.BitmapCopier;
import com.aspose.barcode.internal.io.DisposableScope;
import com.aspose.barcode.internal.io.FileInfo;
import com.aspose.barcode.internal.io.PathHelper;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.UsageTracker;
import com.aspose.barcode.internal.numeric.ArrayHelper;
import com.aspose.barcode.internal.numeric.Disposable;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextEncoding;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Represents the barcode reader for decoding the barcode image.
 */

@ApiMarker(enabled = true)
public class BarCodeReader {
    private BarCodeReader2 readerImplementation;
    /**
     * One instance is shared by every reader in the process, so a change made through
     * getProcessorSettings affects all instances.
     */
    private static final ProcessorSettings processorSettings = new ProcessorSettings(true);
    private String fileName;

    /**
     * Gets a value indicating whether this instance is licensed.
     *
     * @return Licensed status.
     */
    public boolean isLicensed() {
        // True only when the license state equals 1.
        return LicenseManager.getLicenseState() == 1;
    }

    /**
     * Gets the Settings of the reader.
     *
     * @return Processor settings.
     */
    public static ProcessorSettings getProcessorSettings() {
        return processorSettings;
    }

    /**
     * Returns image file name.
     *
     * @return string with file name.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Gets time-out for barcode search.
     *
     * @return Timeout.
     */
    public int getTimeout() {
        return readerImplementation.getPageIndex();
    }

    /**
     * Sets time-out for barcode search.
     *
     * @param value Timeout value.
     */
    public void setTimeout(int value) {
        readerImplementation.setPageIndex(value);
    }

    /**
     * Gets barcode checksum validation type.
     *
     * @return checksum validation state.
     */
    public int getChecksumValidation() {
        return readerImplementation.getScanDirection();
    }

    /**
     * Sets barcode checksum validation type.
     *
     * @param value checksum validation state.
     */
    public void setChecksumValidation(int value) {
        readerImplementation.setScanDirection(value);
    }

    /**
     * Gets Median smoothing windows size.
     *
     * @return Median smoothing value.
     */
    public int getMedianSmoothingWindowSize() {
        return readerImplementation.getScanLineCount();
    }

    /**
     * Sets Median smoothing windows size.
     *
     * @param value Median smoothing value.
     */
    public void setMedianSmoothingWindowSize(int value) {
        readerImplementation.setScanLineCount(value);
    }

    /**
     * Gets strip FNC characters.
     *
     * @return Strip FNC characters flag.
     */
    public boolean getStripFNC() {
        return readerImplementation.isMultiReadEnabled();
    }

    /**
     * Sets strip FNC characters.
     *
     * @param value Strip FNC characters flag.
     */
    public void setStripFNC(boolean value) {
        readerImplementation.setMultiReadEnabled(value);
    }

    /**
     * Gets type of interpreting separators in customer information field of GS1 128/EAN128 barcode.
     *
     * @return Customer information type.
     */
    public int getCustomerInformationInterpretingType() {
        return readerImplementation.getSearchStep();
    }

    /**
     * Sets type of interpreting separators in customer information field of GS1 128/EAN128 barcode.
     *
     * @param value Customer information type.
     */
    public void setCustomerInformationInterpretingType(int value) {
        readerImplementation.setSearchStep(value);
    }

    /**
     * Closes the current barcode reader
     */
    public void close() {
        readerImplementation.release();
    }

    /**
     * Loads the next barcode image
     *
     * @return True if there is barcode image
     */
    public boolean read() {
        return readerImplementation.readNext();
    }

    /**
     * Gets recognition mode.
     *
     * @return One of {@link RecognitionMode} values
     */
    public int getRecognitionMode() {
        return readerImplementation.getPassCount();
    }

    public String getRecognitionModeName() {
        return RecognitionMode.getRecognitionModeName(getRecognitionMode());
    }

    /**
     * Sets recognition mode.
     *
     * @param value One of {@link RecognitionMode} values
     */
    public void setRecognitionMode(int value) {
        readerImplementation.setPassCount(value);
    }

    /**
     * Gets manual hints
     *
     * @return One of {@link ManualHint} values
     */
    public int getManualHints() {
        return readerImplementation.getCurrentPass();
    }

    String getImageFileName() {
        return fileName;
    }

    public String getManualHintsName() {
        return ManualHint.getManualHintName(getManualHints());
    }

    /**
     * Sets manual hints
     *
     * @param value One of {@link ManualHint} values
     */
    public void setManualHints(int value) {
        readerImplementation.setCurrentPass(value);
    }

    /**
     * Returns code text for combination of symbol modes.
     *
     * @return Barcode text value.
     */
    public String getCodeText() {
        return readerImplementation.getCurrentText();
    }

    String getCodeTextInternal(TextEncoding encoding) {
        return readerImplementation.getCurrentText(encoding);
    }

    public String getCodeText(Charset encoding) {
        return getCodeTextInternal(TextEncoding.fromCharset(encoding));
    }

    /**
     * Returns code text for combination of symbol modes.
     *
     * @param includeCheckSum if true - returns the text value with checksum.
     * @return Barcode text value.
     */
    public String getCodeText(boolean includeCheckSum) {
        // The checksum is appended only when getCheckSum is non-null, so a missing checksum yields
        // the plain text.
        String text = getCodeText();
        if (includeCheckSum) {
            text += getCheckSum() == null ? "" : getCheckSum();
        }
        return text;
    }

    /**
     * Retrieves additional code information
     *
     * @return Check sum
     */
    public String getCheckSum() {
        return readerImplementation.getCurrentSecondaryText();
    }

    /**
     * Gets the angle of the skew of barcodes.
     *
     * @return float value to calculate the barcode skew angle.
     */
    public float getAngle() {
        return readerImplementation.getCurrentYDimension();
    }

    /**
     * Returns raw data as Bytes[] with no interpreting.
     *
     * @return Byte Array.
     */
    public byte[] getCodeBytes() {
        return readerImplementation.getCurrentBytes();
    }

    /**
     * Retrieves FileID for Macro PDF417
     *
     * @return fileId
     */
    public String getMacroPdf417FileID() {
        return readerImplementation.getCurrentLabel();
    }

    /**
     * Retrieves SegmentID for MacroPdf417
     *
     * @return segmentId
     */
    public int getMacroPdf417SegmentID() {
        return readerImplementation.getCurrentRowIndex();
    }

    /**
     * Retrieves segmentsCount for MacroPdf417
     *
     * @return segmentsCount
     */
    public int getMacroPdf417SegmentsCount() {
        return readerImplementation.getCurrentCodeIndex();
    }

    /**
     * Returns splited text and valid characters count for each portion for Code128 barcode
     *
     * @return Data portions array.
     */
    public Code128DataPortion[] getCode128DataPortions() {
        return readerImplementation.getDataPortions();
    }

    /**
     * Returns structured append mode quantity of barcodes.
     *
     * @return Quantity of barcodes
     */
    public int getQRStructuredAppendModeBarCodesQuantity() {
        return readerImplementation.getCurrentQualityScore();
    }

    /**
     * Returns index of barcode in structured append mode.
     *
     * @return index.
     */
    public int getQRStructuredAppendModeBarCodeIndex() {
        return readerImplementation.getCurrentErrorCount();
    }

    /**
     * Returns parity data of barcode in structured append mode.
     *
     * @return parity data.
     */
    public int getQRStructuredAppendModeParityData() {
        return readerImplementation.getCurrentFlags();
    }

    /**
     * Gets deniability status.
     *
     * @return deniability status.
     */
    public boolean getIsDeniable() {
        return readerImplementation.isChecksumValid();
    }

    /**
     * Gets barcode region.
     *
     * @return Region.
     */
    public BarCodeRegion getRegion() {
        return readerImplementation.getCurrentRegion();
    }

    /**
     * Gets {@link SingleDecodeType}
     *
     * @return decode type.
     */
    public SingleDecodeType getCodeType() {
        return readerImplementation.getCurrentDecodeType();
    }

    /**
     * Gets the recognized barcode type name.
     *
     * @return Code type.
     */
    public String getCodeTypeName() {
        return readerImplementation.getCurrentDecodeType().getTypeName();
    }

    /**
     * Returns the recognition quality for barcode image.
     *
     * @return recognition quality number.
     */
    public float getRecognitionQuality() {
        return readerImplementation.getCurrentXDimension();
    }

    /**
     * Gets whether the code page of the string obtained using {@link #getCodeText()}
     * is adjusted automatically.
     *
     * @return Detect encoding value.
     */
    public boolean getDetectEncoding() {
        return readerImplementation.getVerifyChecksum();
    }

    /**
     * Sets whether the code page of the string obtained using {@link #getCodeText()}
     * is adjusted automatically.
     *
     * @param value Detect encoding value.
     */
    public void setDetectEncoding(boolean value) {
        // Recreates the implementation when it is missing, so this setter also works after
        // dispose. No decode type is applied to the new implementation here.
        if (readerImplementation == null) {
            readerImplementation = new BarCodeReader2();
        }
        readerImplementation.setVerifyChecksum(value);
    }

    /**
     * Initializes a new instance of the {@link BarCodeReader} class.
     */
    public BarCodeReader() {
        this.readerImplementation = new BarCodeReader2();
        this.readerImplementation.applyDecodeType(DecodeType.ALL_SUPPORTED_TYPES);
    }

    /**
     * @param value Image to read barcodes from
     */
    public void setBarCodeImage(Bitmap value) {
        // As in setDetectEncoding, a missing implementation is recreated without a decode type.
        if (this.readerImplementation == null) {
            this.readerImplementation = new BarCodeReader2();
        }
        Disposable disposable = new DisposableScope();
        try {
            Bitmap bitmap = value;
            // The pixel copy only measures memory for UsageTracker, in megabytes: 4,000 row bytes
            // x 1,000 rows = 4,000,000 bytes, about 3.81 MB. A null value throws
            // NullPointerException here.
            ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
            bitmap.copyPixelsToBuffer(byteBuffer);
            UsageTracker.getInstance().track(byteBuffer.array().length / (1024.0 * 1024.0));
        } finally {
            if (disposable != null) {
                disposable.dispose();
            }
        }

        // The caller's bitmap is handed over as is, without going through copyBitmap.
        this.readerImplementation.setBitmap(value);
    }

    /**
     * @param filename Filename of image
     */
    public void setBarCodeImage(String filename) {
        // Name checks run before the implementation is created, so a bad name leaves the reader
        // unchanged.
        if (StringHelper.isNullOrEmpty(filename) || !PathHelper.isValidPath(filename)) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
        if (this.readerImplementation == null) {
            this.readerImplementation = new BarCodeReader2();
        }
        File file = new File(filename);
        // Existence is checked only after the path has passed the syntax check.
        if (!file.exists()) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        FileInfo fileInfo = new FileInfo(filename);
        // Tracks the file's size on disk, not the size of the decoded bitmap.
        UsageTracker.getInstance().track(fileInfo.getLength() / (1024.0 * 1024.0));
        this.readerImplementation.setBitmap(copyBitmap(bitmap));
        // Recorded only after the bitmap is set, so a failure above keeps the previous file name.
        this.fileName = filename;
    }

    /**
     * @param type Type of decode type to be recognized
     */
    public void setBarCodeReadType(BaseDecodeType type) {
        if (this.readerImplementation == null) {
            this.readerImplementation = new BarCodeReader2();
        }

        this.readerImplementation.applyDecodeType(type);
    }

    /**
     * Initializes a new instance of the {@link BarCodeReader} class.
     *
     * @param image Bitmap
     */
    public BarCodeReader(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image");
        }

        this.readerImplementation = new BarCodeReader2();
        // The bitmap is copied so the caller may recycle its own afterwards.
        this.readerImplementation.setDecodeTypeAndBitmap(DecodeType.ALL_SUPPORTED_TYPES, copyBitmap(image));
    }

    /**
     * Initializes a new instance of the BarCodeReader class.
     *
     * @param image The image. Note that the bitmap will be cloned, and it is safe to dispose the provided bitmap after creating this one.
     */
    public BarCodeReader(Bitmap image, BaseDecodeType... decodeTypes) {
        // Java overload resolution picks the single-type constructor for one type argument. This
        // varargs form bundles several types into a MultyDecodeType.
        this(image, new MultyDecodeType(decodeTypes));
    }

    /**
     * Initializes a new instance of the BarCodeReader class.
     *
     * @param image The image. Note that the bitmap will be cloned, and it is safe to dispose the provided bitmap after creating this one.
     */
    public BarCodeReader(Bitmap image, BaseDecodeType type) {
        if (image == null) {
            throw new NullPointerException("image");
        }

        this.readerImplementation = new BarCodeReader2();
        this.readerImplementation.setDecodeTypeAndBitmap(type, copyBitmap(image));
    }

    static Bitmap copyBitmap(Bitmap originalBitmap) {
        return BitmapCopier.copy(originalBitmap);
    }

    /**
     * @param image Bitmap
     * @param area  Rectangle
     */
    public BarCodeReader(Bitmap image, Rect area, BaseDecodeType... decodeTypes) {
        this(image, area, new MultyDecodeType(decodeTypes));
    }

    /**
     * Initializes a new instance of the BarCodeReader class.
     *
     * @param image The image.
     * @param areas The areas to search.
     * @param type  Barcode types.
     */
    public BarCodeReader(Bitmap image, Rect[] areas, BaseDecodeType type) {
        if (image == null) {
            throw new NullPointerException("image");
        }
        // Unlike the constructors above, the image is handed over without copyBitmap.
        this.readerImplementation = new MultiRegionReader(image, new GenericList<>(ArrayHelper.asList(areas)), type);
    }

    /**
     * Initializes a new instance of the BarCodeReader class.
     *
     * @param image The image.
     * @param area  The area to search.
     * @param type  type of barcode to be recognized
     */
    public BarCodeReader(Bitmap image, Rect area, BaseDecodeType type) {
        if (image == null) {
            throw new NullPointerException("image");
        }

        this.readerImplementation = new BarCodeReader2();
        // The area is wrapped as BoundsInt before the decode type is applied, and the image is not
        // passed through copyBitmap.
        this.readerImplementation.setBitmap(image, new BoundsInt(area));
        this.readerImplementation.applyDecodeType(type);
    }

    /**
     * @param filename image file name
     */
    public BarCodeReader(String filename) {
        Bitmap bitmap;
        this.readerImplementation = new BarCodeReader2();
        // There is no empty-name or path validation here. A null filename fails in File's
        // constructor with NullPointerException, and a missing file fails with
        // IllegalArgumentException.
        File file = new File(filename);
        if (!file.exists()) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Default options decode the image at full size.
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        this.readerImplementation.setBitmap(copyBitmap(bitmap));
        this.readerImplementation.applyDecodeType(DecodeType.ALL_SUPPORTED_TYPES);
        this.fileName = filename;
    }

    /**
     * Initializes a new instance of the {@link BarCodeReader} class.
     *
     * @param filename Name of the image file
     * @param type     Type of barcode to be read.
     */
    public BarCodeReader(String filename, BaseDecodeType type) {
        Bitmap bitmap;
        this.readerImplementation = new BarCodeReader2();
        File file = new File(filename);
        if (!file.exists()) {
            throw new IllegalArgumentException("Wrong filename passed.");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        this.readerImplementation.setDecodeTypeAndBitmap(type, copyBitmap(bitmap));
        this.fileName = filename;
    }

    public BarCodeReader(String filename, BaseDecodeType... decodeTypes) {
        this(filename, new MultyDecodeType(decodeTypes));
    }

    public BarCodeReader(InputStream stream) {
        if (stream == null) {
            throw new NullPointerException("stream");
        }

        this.readerImplementation = new BarCodeReader2();
        // The stream is buffered but not closed here, so closing it stays with the caller. The
        // bitmap is freshly decoded, so it is not copied.
        BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
        this.readerImplementation.setDecodeTypeAndBitmap(DecodeType.ALL_SUPPORTED_TYPES, BitmapFactory.decodeStream(bufferedInputStream));
    }

    public BarCodeReader(InputStream stream, BaseDecodeType type) {
        if (stream == null) {
            throw new NullPointerException("stream");
        }

        this.readerImplementation = new BarCodeReader2();
        BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
        this.readerImplementation.setDecodeTypeAndBitmap(type, BitmapFactory.decodeStream(bufferedInputStream));
    }

    public BarCodeReader(InputStream stream, BaseDecodeType... decodeTypes) {
        this(stream, new MultyDecodeType(decodeTypes));
    }

    /**
     * After dispose the implementation is null. Getters then throw NullPointerException, while the
     * setters that recreate it start from a fresh implementation.
     */
    public void dispose() {
        disposeAllResources();
    }

    private void disposeAllResources() {
        // The null check makes a second dispose a no-op.
        if (this.readerImplementation != null) {
            this.readerImplementation.release(true);
            this.readerImplementation = null;
        }
    }

    public BaseDecodeType getBarCodeDecodeType() {
        return readerImplementation.getSelectedDecodeType();
    }
}
