package com.aspose.barcode.internal.decoding;

/**
 * Settings of one scan: the scan line offset and the image scale, whether partial symbols and a
 * quiet-zone check are used, and how often a symbol is retried.
 */
public class RecognitionParams {
    public int offset = 0;
    public float scale = 1.0f;
    public boolean allowPartial = false;
    public boolean checkQuietZone = true;
    public int retryCount = 0;

    public RecognitionParams() {
    }

    public RecognitionParams(RecognitionParams source) {
        this.offset = source.offset;
        this.scale = source.scale;
        this.allowPartial = source.allowPartial;
        this.checkQuietZone = source.checkQuietZone;
        this.retryCount = source.retryCount;
    }
}
