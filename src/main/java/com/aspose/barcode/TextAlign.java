package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Horizontal text alignment within an area.
 */
final class TextAlign {

    // Align to the left.
    public static final int LEFT = 0;

    // Align to the middle.
    public static final int CENTER = 1;

    // Align to the right.
    public static final int RIGHT = 2;

    static {
        // The registered names and numbers must stay in step with the int constants above, which
        // switch statements compare against.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(TextAlign.class, Integer.class) {
            {
                addValue("LEFT", 0L);
                addValue("CENTER", 1L);
                addValue("RIGHT", 2L);
            }
        });
    }

    private TextAlign() {}
}
