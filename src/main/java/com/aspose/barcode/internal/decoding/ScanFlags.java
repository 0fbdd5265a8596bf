package com.aspose.barcode.internal.decoding;

/**
 * The scans BarcodeScanner runs besides the quick linear pass: binarize enables that pass, each
 * other flag adds one scan task.
 */
public class ScanFlags {
    public boolean binarize = false;
    public boolean deskew = false;
    public boolean trimQuietZone = false;
    public boolean multipleResults = false;
    public boolean invert = false;
}
