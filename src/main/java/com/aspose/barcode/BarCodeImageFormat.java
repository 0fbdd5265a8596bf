package com.aspose.barcode;

import android.graphics.Bitmap;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 * Image format codes registered with EnumBase. Not every code maps to an Android compress format.
 */
public final class BarCodeImageFormat
{
    public static final int Bmp = 0;

    public static final int Gif = 1;

    public static final int Jpeg = 2;

    public static final int Png = 3;

    public static final int WebP = 4;

    static
    {
        EnumBase.register(new EnumBase.PlainEnumDescriptor(BarCodeImageFormat.class, Integer.class) {
        {
            addValue("Bmp", (long)Bmp);
            addValue("Gif", (long)Gif);
            addValue("Jpeg", (long)Jpeg);
            addValue("Png", (long)Png);
            addValue("WebP", (long)WebP);

        }});
    }

    private BarCodeImageFormat()
    {
    }

    public static Bitmap.CompressFormat toCompressFormat(final int format)
    {
        // Only Jpeg, Png and WebP have a Bitmap.CompressFormat here.
        switch (format)
        {
            case Jpeg:
                return Bitmap.CompressFormat.JPEG;
            case Png:
                return Bitmap.CompressFormat.PNG;
            case WebP:
                return Bitmap.CompressFormat.WEBP;
            // Bmp, Gif and any unregistered code throw IllegalArgumentException with no message.
            default:
                throw new IllegalArgumentException();
        }
    }

}
