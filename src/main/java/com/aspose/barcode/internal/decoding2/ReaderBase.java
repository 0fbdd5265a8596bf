/*
 * Declares the settings of a reader as abstract getters and setters. When a RecognitionSettings is
 * built, it copies the selected decode type, the image source, the multi-read flag and four of the
 * integer values into the settings of one run.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;

/**
 * The reader settings a recognition run is built from; {@link RecognitionSettings} reads them.
 */
public abstract class ReaderBase {
    /**
     * Only the current pass, checksum verification and the pass count have setters in this type;
     * the other values are read only through it.
     */
    public abstract int getCurrentPass();

    public abstract void setCurrentPass(int value);

    public abstract boolean getVerifyChecksum();

    public abstract void setVerifyChecksum(boolean value);

    public abstract int getPassCount();

    public abstract void setPassCount(int value);

    public abstract PixelSource getImageSource();

    public abstract BaseDecodeType getSelectedDecodeType();

    public abstract int getPageNumber();

    public abstract int getRotation();

    public abstract boolean isMultiReadActive();

    public abstract int getStep();

    public abstract int getScanLines();
}
