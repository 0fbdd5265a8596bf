/*
 * Rotates an Android bitmap clockwise by 0, 90, 180 or 270 degrees into a new ARGB_8888 bitmap.
 * rotate checks the angle, then rotateBitmap copies the source pixels into an int array. It remaps
 * each index into a target array sized for the rotated shape and writes that array into the result
 * pixel by pixel.
 */
package com.aspose.barcode.internal.rotation;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.numeric.ArgumentException;

/**
 * Rotate Bitmap
 */
public class ImageRotator {
    /**
     * Rotates a bitmap by rotationAngle degrees.
     *
     * @param rotationAngle the rotation angle, a multiple of 90
     * @param bitmap        the bitmap to rotate
     */
    public static Bitmap rotate(int rotationAngle, Bitmap bitmap) {
        // An angle such as 45 is rejected here, before any pixel is read.
        if (rotationAngle % 90 != 0) {
            throw new ArgumentException("The rotation angle must be one of 0, 90, 180 or 270", "rotationAngle");
        }
        return rotateBitmap(rotationAngle, bitmap);
    }

    private static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        // Calculate new dimensions
        boolean isSwapDimensions = angle == 90 || angle == 270;
        // For 90 and 270 the sides swap, so a 640x480 bitmap yields a 480x640 result.
        int newWidth = isSwapDimensions ? bitmap.getHeight() : bitmap.getWidth();
        int newHeight = isSwapDimensions ? bitmap.getWidth() : bitmap.getHeight();

        // Create target Bitmap
        Bitmap result = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        // Bitmap matrix size
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // These are the last valid target column and row, used to mirror coordinates.
        int maxWidth = newWidth - 1;
        int maxHeight = newHeight - 1;

        // Convert Bitmap to array of pixels

        int[] origPixels = new int[width * height];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // The index is row-major even though the loops walk column by column.
                final int index = x + y * width;
                origPixels[index] = bitmap.getPixel(x, y);
            }
        }

        // Create target pixels array

        final int[] targetPixels = new int[newWidth * newHeight];

        // Set pixels depending on angle
        switch (angle) {
            case 90:
                for (int y = 0; y < height; y++) {
                    // Source row y becomes target column maxWidth - y, and source column x becomes
                    // target row x; in a 640x480 source, pixel (0,0) lands at (479,0).
                    final int newX = maxWidth - y;
                    for (int x = 0; x < width; x++) {
                        final int targetIndex = newX + (x * newWidth);
                        final int origIndex = x + (y * width);
                        targetPixels[targetIndex] = origPixels[origIndex];
                    }
                }
                break;
            case 180:
                for (int y = 0; y < height; y++) {
                    // Both axes mirror, so pixel (0,0) of a 640x480 image goes to (639,479).
                    final int newY = (maxHeight - y) * newWidth;
                    for (int x = 0; x < width; x++) {
                        final int newX = maxWidth - x;
                        final int origIndex = x + (y * width);

                        targetPixels[newX + newY] = origPixels[origIndex];
                    }
                }
                break;
            case 270:
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        // Source column x becomes target row maxHeight - x, and row y becomes
                        // column y; in a 640x480 source, pixel (0,0) lands at (0,639).
                        final int targetIndex = y + (maxHeight - x) * newWidth;
                        final int origIndex = x + (y * width);
                        targetPixels[targetIndex] = origPixels[origIndex];
                    }
                }
                break;
            case 0:
                // The dimensions are unchanged, so a straight copy keeps every pixel in place.
                System.arraycopy(origPixels, 0, targetPixels, 0, origPixels.length);
                break;
            default:
                break;
        }

        // Fill contents of target bitmap
        for (int x = 0; x < newWidth; x++) {
            for (int y = 0; y < newHeight; y++) {
                // Reads the target array in the same row-major layout it was filled in.
                result.setPixel(x, y, targetPixels[x + (y * newWidth)]);
            }
        }

        return result;
    }

}
