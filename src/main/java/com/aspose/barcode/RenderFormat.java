/*
 * Names four image output formats as int constants 0 to 3 and registers them with EnumBase through
 * a flag descriptor, unlike the plain descriptor used by constant classes such as
 * RotationDirection.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

public class RenderFormat {
    /**
     JPEG image format.
     */
    public static final int Jpeg = 0;
    /**
     GIF image format.
     */
    public static final int Gif = 1;
    /**
     BMP image format.
     */
    public static final int Bmp = 2;
    /**
     PNG image format.
     */
    public static final int Png = 3;

    static {
        EnumBase.register(
                new EnumBase.FlagEnumDescriptor(RenderFormat.class, Integer.class) {
                    {
                        addValue("Jpeg", Jpeg);
                        addValue("Gif", Gif);
                        addValue("Bmp", Bmp);
                        addValue("Png", Png);
                    }
                });
    }
}
