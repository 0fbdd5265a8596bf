/*
 * Defines font style bit flags that combine by bitwise OR, e.g. Bold | Italic = 3, with Regular =
 * 0 meaning no flag, and registers their names with EnumBase.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.numeric.Flags;

/// Enum class for font style.
@Flags
public final class FontStyle extends EnumBase {
    /// Normal
    public static final int Regular = 0;
    /// Bold
    public static final int Bold = 1;
    /// Italic
    public static final int Italic = 2;
    /// Underline
    public static final int Underline = 4;
    /// Strikeout
    public static final int Strikeout = 8;

    static {
        // Registers name-to-value pairs that match the constants above, so a new constant needs
        // its own addValue to be registered.
        EnumBase.register(new FlagEnumDescriptor(FontStyle.class, Integer.class) {
            {
                addValue("Bold", 1L);
                addValue("Italic", 2L);
                addValue("Regular", 0L);
                addValue("Strikeout", 8L);
                addValue("Underline", 4L);
            }
        });
    }


}
