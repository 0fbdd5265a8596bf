/*
 * Compares two images pixel by pixel: imageFilesEqual decodes both files and passes them to
 * bitmapsEqual, which rejects differing sizes and then stops at the first differing pixel,
 * printing diagnostics to standard output before returning false.
 */
package com.aspose.barcode.internal.imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapComparer {

    /**
     * 测试用逐像素比对图片文件是否相同
     */
    public static boolean imageFilesEqual(String p1, String p2) {
        Bitmap b1 = BitmapFactory.decodeFile(p1);
        Bitmap b2 = BitmapFactory.decodeFile(p2);
        // If either file fails to decode, the images count as unequal.
        if (b1 == null || b2 == null) {
            return false;
        }
        return bitmapsEqual(b1, b2);
    }

    /**
     * 测试用逐像素比对图片是否相同
     */
    public static boolean bitmapsEqual(Bitmap b1, Bitmap b2) {
        int i, j;
        // Sizes are checked first so that getPixel stays in range on both bitmaps.
        if (b1.getWidth() != b2.getWidth() || b1.getHeight() != b2.getHeight()) {
            System.out.println("Java bitmap width = " + b1.getWidth());
            System.out.println("C# bitmap width = " + b2.getWidth());
            System.out.println("Java bitmap height = " + b1.getHeight());
            System.out.println("C# bitmap height = " + b2.getHeight());
            return false;
        }
        // The scan runs column by column, so the reported mismatch has the smallest x, then the
        // smallest y.
        for (i = 0; i < b1.getWidth(); i++) {
            for (j = 0; j < b1.getHeight(); j++) {
                // These are packed ARGB ints, so a difference in alpha alone also counts.
                if (b1.getPixel(i, j) != b2.getPixel(i, j)) {
                    System.out.println("i = " + i);
                    System.out.println("j = " + j);
                    System.out.println("Java pixel = " + b1.getPixel(i, j));
                    System.out.println("C# pixel = " + b2.getPixel(i, j));
                    return false;
                }
            }
        }
        return true;
    }
}
