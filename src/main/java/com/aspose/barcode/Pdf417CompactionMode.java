/*
 * Holds the PDF417 compaction modes as int constants 0 to 3 and registers each name with EnumBase
 * when the class loads, so names and values can be converted both ways; the private constructor
 * prevents instances.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

public final class Pdf417CompactionMode {
    /**
     The mode is chosen automatically.
     */
    public static final int Auto = 0;
    /**
     Text compaction.
     */
    public static final int Text = 1;
    /**
     Numeric compaction.
     */
    public static final int Numeric = 2;
    /**
     Byte compaction.
     */
    public static final int Binary = 3;

    static {
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(Pdf417CompactionMode.class, Integer.class) {
                    {
                        addValue("Auto", Auto);
                        addValue("Text", Text);
                        addValue("Numeric", Numeric);
                        addValue("Binary", Binary);
                    }
                });
    }

    private Pdf417CompactionMode() {
    }
}
