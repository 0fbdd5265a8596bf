package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeImageFormat;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a barcode bitmap to a stream in a {@link BarCodeImageFormat}. BMP and GIF have no Android
 * encoder and are written here; the other formats go through {@link Bitmap#compress}.
 */
public final class BarCodeImageWriter {
    private BarCodeImageWriter() {
    }

    public static void write(Bitmap bitmap, int format, OutputStream stream) throws IOException {
        switch (format) {
            case BarCodeImageFormat.Bmp:
                BmpWriter.write(bitmap, stream);
                break;
            case BarCodeImageFormat.Gif:
                GifWriter.write(bitmap, stream);
                break;
            default:
                // Any code without a CompressFormat is refused by toCompressFormat.
                new ImageCompressor(BarCodeImageFormat.toCompressFormat(format)).compress(bitmap, stream);
                break;
        }
    }
}
