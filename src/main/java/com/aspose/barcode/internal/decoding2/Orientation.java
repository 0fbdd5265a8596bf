/*
 * Rotation flags, each a distinct bit (1, 2, 4, 8) so several fit in one int mask; the static
 * block registers these values by name with the enum base.
 */
package com.aspose.barcode.internal.decoding2;

public class Orientation extends com.aspose.barcode.internal.numeric.EnumBase {
    public static final int noRotate = 0x01;
    public static final int rotate90 = 0x02;
    public static final int rotate180 = 0x04;
    public static final int rotate270 = 0x08;

    static {
        register(new PlainEnumDescriptor(Orientation.class, Integer.class) {
            {
                this.addValue("NoRotate", 1L);
                this.addValue("Rotate90", 2L);
                this.addValue("Rotate180", 4L);
                this.addValue("Rotate270", 8L);
            }
        });
    }
}
