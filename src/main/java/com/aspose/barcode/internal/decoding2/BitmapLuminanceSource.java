package com.aspose.barcode.internal.decoding2;

import android.graphics.Bitmap;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numeric.BitConverter;
import com.aspose.barcode.internal.numeric.DecimalMath;
import com.aspose.barcode.internal.util.TypeUtils;

import java.nio.ByteBuffer;

/**
 * Converts Android bitmaps into luminance data and a histogram.
 */
public class BitmapLuminanceSource extends DisposableStage {

    /**
     * Average a 48 bits per pixel image.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageRgb48(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                     long[] histogram, BarcodeRecognizer context) {
        // When the context reports fast mode, every output value is inverted to 255 minus the
        // average.
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int p = y * stride + x * 6;
                // Each channel is a 16-bit word read as unsigned, so it ranges from 0 to 65535.
                int r = BitConverter.toInt16(bitmap, p) & 0xFFFF;
                int g = BitConverter.toInt16(bitmap, p + 2) & 0xFFFF;
                int b = BitConverter.toInt16(bitmap, p + 4) & 0xFFFF;

                int avg = (r + g + b) / 3;
                if (alpha) {
                    avg = 255 - avg;
                }
                // The average can exceed 255, and after inversion it can be negative, so it is
                // clamped to 0..255 before the byte cast. For example, r = g = b = 1000 stores
                // 255, and the inverted value -745 stores 0.
                pixels[y * width + x] = avg > 255 ? (byte) 0xFF : avg > 0 ? (byte) (avg & 0xFF) : 0x00;

                // The index is masked to an unsigned byte, so values 128..255 do not become
                // negative indices.
                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }

    }

    /**
     * Average a 64 bits per pixel image with alpha.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageArgb64(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                      long[] histogram, BarcodeRecognizer context) {
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int p = y * stride + x * 8;
                final int r = BitConverter.toInt16(bitmap, p) & 0xFFFF;
                final int g = BitConverter.toInt16(bitmap, p + 2) & 0xFFFF;
                final int b = BitConverter.toInt16(bitmap, p + 4) & 0xFFFF;
                final int a = BitConverter.toInt16(bitmap, p + 6) & 0xFFFF;

                // Blends toward white as alpha drops: a = 0 gives 255 whatever the colour.
                int avg = 255 - (255 - (r + g + b) / 3) * a / 255;
                int P = alpha ? (255 - avg) : avg;
                pixels[y * width + x] = P > 255 ? (byte) 0xFF : P > 0 ? (byte) (P & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }

    /**
     * Average a 24 bits per pixel image.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageRgb24(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                     long[] histogram, BarcodeRecognizer context) {
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Three bytes per pixel, in r, g, b order.
                int p = y * stride + (x + x + x);
                int r = 0xFF & bitmap[p++];
                int g = 0xFF & bitmap[p++];
                int b = 0xFF & bitmap[p];

                int avg = (r + g + b) / 3;
                if (alpha) {
                    avg = 255 - avg;
                }
                pixels[y * width + x] = avg > 255 ? (byte) 0xFF : avg > 0 ? (byte) (avg & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }

    /**
     * Average a 32 bits per pixel image, ignoring the fourth byte.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageBgr32(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                     long[] histogram, BarcodeRecognizer context) {
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Four bytes per pixel, in b, g, r order. The fourth byte is skipped.
                int p = y * stride + x * 4;
                int b = 0xFF & bitmap[p++];
                int g = 0xFF & bitmap[p++];
                int r = 0xFF & bitmap[p];

                int avg = (r + g + b) / 3;
                if (alpha) {
                    avg = 255 - avg;
                }
                pixels[y * width + x] = avg > 255 ? (byte) 0xFF : avg > 0 ? (byte) (avg & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }

    /**
     * Average a 32 bits per pixel image with alpha.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageArgb32(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                      long[] histogram, BarcodeRecognizer context) {
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Four bytes per pixel, read as b, g, r, a. Swapping r and b would not change the
                // average.
                int p = y * stride + x * 4;
                int b = 0xFF & bitmap[p++];
                int g = 0xFF & bitmap[p++];
                int r = 0xFF & bitmap[p++];
                int a = 0xFF & bitmap[p];

                int avg = (r + g + b) / 3;
                // Composites over white. With a = 255 the result is avg, and with a = 0 it is 255.
                // With a = 128 and avg = 0 it is 255 - 255 * 128 / 255 = 127.
                int P = 255 - (255 - avg) * a / 255;
                if (alpha) {
                    P = 255 - P;
                }
                pixels[y * width + x] = P > 255 ? (byte) 0xFF : P > 0 ? (byte) (P & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }

    /**
     * Average a 16 bits per pixel image in 565 format.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageRgb565(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                      long[] histogram, BarcodeRecognizer context) {
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Two bytes per pixel, read as one unsigned 16-bit word.
                final int p = y * stride + (x << 1);
                final int t = BitConverter.toInt16(bitmap, p) & 0xFFFF;
                final int b = (t & 0x1F) << 3;
                final int g = (t >> 5 & 0x1F) << 2;
                final int r = (t >> 5 >> 5 & 0x1F) << 3;
                int avg = (b + g + r) / 3;
                if (alpha) {
                    avg = 255 - avg;
                }
                pixels[y * width + x] = avg > 255 ? (byte) 0xFF : avg > 0 ? (byte) (avg & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }

    /**
     * Average a 16 bits per pixel image with three 5 bit channels.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageRgb565Alt(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                         long[] histogram, BarcodeRecognizer context) {
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int p = y * stride + (x << 1);
                final int t = BitConverter.toInt16(bitmap, p) & 0xFFFF;
                // Three 5-bit fields at bits 0, 5 and 10. Each is shifted left by 3, so it spans
                // 0..248.
                final int b = (t & 0x1F) << 3;
                final int g = (t >> 5 & 0x1F) << 3;
                final int r = (t >> 5 >> 5 & 0x1F) << 3;
                int avg = (b + g + r) / 3;
                if (alpha) {
                    avg = 255 - avg;
                }
                pixels[y * width + x] = avg > 255 ? (byte) 0xFF : avg > 0 ? (byte) (avg & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }

    /**
     * Average a 16 bits per pixel image in 565 format.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageRgb565Mixed(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                           long[] histogram, BarcodeRecognizer context) {
        final boolean alpha = context.isFastMode();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Two bytes per pixel, read as one unsigned 16-bit word.
                final int p = y * stride + (x << 1);
                final int t = BitConverter.toInt16(bitmap, p) & 0xFFFF;
                final int b = (t & 0x1F) << 3;
                final int g = (t >> 5 & 0x3F) << 2;
                final int r = (t >> 11 & 0x1F) << 3;
                int avg = (b + g + r) / 3;
                if (alpha) {
                    avg = 255 - avg;
                }
                pixels[y * width + x] = avg > 255 ? (byte) 0xFF : avg > 0 ? (byte) (avg & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }


    /**
     * Average a 8 bits indexed image.
     *
     * @param pixels    Output image pixel data.
     * @param bitmap    Source pixel data.
     * @param palette   Image color palette.
     * @param histogram data histogram.
     * @param context   Decoding information.
     */
    private static void averageIndexed(byte[] pixels, byte[] bitmap, int stride, int width, int height,
                                       int[] palette, long[] histogram, BarcodeRecognizer context) {
        final int bPerP = 8;
        // The palette is padded to 256 entries, so every byte index is in range. Indices past the
        // given palette read as white.
        palette = expandPalette(palette, bPerP);
        final boolean alpha = context.isFastMode();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int index = bitmap[y * stride + x] & 0xFF;
                int argb = palette[index];
                // The alpha byte of the palette entry is ignored.
                int r = argb >> 16 & 0xFF, g = argb >> 8 & 0xFF, b = argb >> 0 & 0xFF;
                int avg = (r + g + b) / 3;
                if (alpha) {
                    avg = 255 - avg;
                }
                pixels[(y) * width + (x)] = avg > 255 ? (byte) 0xFF : avg > 0 ? (byte) (avg & 0xFF) : 0x00;

                histogram[pixels[y * width + x] & 0xFF]++;
            }
        }
    }

    // Pads the palette to 2^bitsPerPixel entries, filling the new entries with white.
    private static int[] expandPalette(int[] p, int bitsPerPixel) {
        // 2 to the power 8 is 256 entries.
        int aLen = (int) DecimalMath.pow(2.0, bitsPerPixel);
        int[] tp = p;
        // A palette already this long or longer is returned unchanged.
        if (p.length < aLen) {
            int[] exPal = new int[aLen];
            System.arraycopy(p, 0, exPal, 0, p.length);
            for (int i = p.length; i < exPal.length; i++) {
                exPal[i] = 0xFFFFFFFF;
            }
            tp = new int[exPal.length];
            for (int j = 0; j < exPal.length; j++) tp[j] = exPal[j];
        }
        return tp;
    }

    /**
     * Builds a luminance image and histogram from the bitmap of the scan context.
     *
     * @param context the scan context
     */
    @Override
    public void process(ScanContext context) {

        // A pixel source that is not a BitmapImageSource leaves the context untouched, with no
        // luminance or histogram set.
        BitmapImageSource imageFrame = TypeUtils.safeCast(context.getPixelSource(), BitmapImageSource.class);

        if (imageFrame == null) {
            return;
        }
        Bitmap bitmap = imageFrame.getBitmap();
        // Output luminance pixels
        byte[] pixels = new byte[context.getBounds().getWidth() * context.getBounds().getHeight()];
        // The stride, width and height of the bitmap
        int stride,
                width = context.getBounds().getWidth(),
                height = context.getBounds().getHeight();
        // The Pixel frequencies histogram
        long[] histo = new long[256];
        // Backup the bitmap PixelFormat
        Bitmap.Config pixFormat = bitmap.getConfig();
        // check if we support that bitmap
        if (!isSupported(pixFormat)) throw new BarCodeRecognitionException("Unexpected PixelFormat.");

        // The buffer holds the whole bitmap as copyPixelsToBuffer writes it, with rows back to
        // back in the bitmap's own config.
        ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(byteBuffer);

        // The stride is the bitmap's own row length: four bytes per pixel for ARGB_8888 and two
        // for RGB_565, so a width of 640 gives 2560 or 1280 bytes per row.
        stride = bitmap.getRowBytes();
        byte[] bmpData = new byte[DecimalMath.abs(stride) * height];
        System.arraycopy(byteBuffer.array(), 0, bmpData, 0, bmpData.length);

        // Only the two configs accepted by isSupported reach this switch, so the default branch
        // repeats the same rejection.
        switch (bitmap.getConfig()) {
            case ARGB_8888:
                // The context must also be a BarcodeRecognizer, or the cast throws
                // ClassCastException.
                averageArgb32(pixels, bmpData, stride, width, height, histo, (BarcodeRecognizer) context);
                break;

            case RGB_565:
                averageRgb565Mixed(pixels, bmpData, stride, width, height, histo, (BarcodeRecognizer) context);
                break;
            default:
                throw new BarCodeRecognitionException("Unexpected PixelFormat.");
        }

        // Build a new luminance buffer
        context.setLuminance(new ByteBitmap(pixels, width));
        // Feed the new histogram
        context.setHistogram(histo);
    }

    /**
     * This list must match the cases of the switch in process.
     */
    private static boolean isSupported(Bitmap.Config pixFormat) {
        return pixFormat == Bitmap.Config.ARGB_8888 ||
                pixFormat == Bitmap.Config.RGB_565;
    }

    @Override
    public Stage newInstance() {
        return new BitmapLuminanceSource();
    }
}
