package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Writes a bitmap as an uncompressed 24-bit BMP (BITMAPINFOHEADER, rows bottom-up, each row padded
 * to 4 bytes). Alpha is dropped.
 */
final class BmpWriter {
    private static final int HEADER_SIZE = 14 + 40;

    private BmpWriter() {
    }

    static void write(Bitmap bitmap, OutputStream stream) throws IOException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowSize = (width * 3 + 3) & ~3;
        int imageSize = rowSize * height;
        // The density is in dots per inch; BMP stores pixels per metre.
        int pixelsPerMetre = Math.round(Math.max(bitmap.getDensity(), 0) / 0.0254f);

        ByteBuffer buffer = ByteBuffer.allocate(HEADER_SIZE + imageSize).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 'B').put((byte) 'M').putInt(HEADER_SIZE + imageSize).putInt(0).putInt(HEADER_SIZE);
        buffer.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24)
                .putInt(0).putInt(imageSize).putInt(pixelsPerMetre).putInt(pixelsPerMetre).putInt(0).putInt(0);

        int[] row = new int[width];
        for (int y = height - 1; y >= 0; y--) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int start = buffer.position();
            for (int argb : row) {
                buffer.put((byte) argb).put((byte) (argb >> 8)).put((byte) (argb >> 16));
            }
            buffer.position(start + rowSize);
        }
        stream.write(buffer.array());
    }
}
