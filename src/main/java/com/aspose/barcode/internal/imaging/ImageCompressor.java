package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a bitmap in one of the formats Android encodes itself (PNG, JPEG, WebP), at full quality.
 */
public class ImageCompressor {
    private final Bitmap.CompressFormat format;

    public ImageCompressor(Bitmap.CompressFormat format) {
        this.format = format;
    }

    public void compress(Bitmap bitmap, OutputStream stream) throws IOException {
        if (!bitmap.compress(format, 100, stream)) {
            throw new IOException("The image could not be encoded as " + format);
        }
    }
}
