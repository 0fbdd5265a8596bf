/*
 * Lists the nine PDF417 error levels as int constants 0 to 8, each equal to the digit in its name,
 * and registers every name with EnumBase in a static block so names and values can be looked up
 * both ways.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Indicates the percentage of incorrect or missing which can be restored.

 */
public final class Pdf417ErrorLevel {
    public static final int Level0 = 0;
    public static final int Level1 = 1;
    public static final int Level2 = 2;
    public static final int Level3 = 3;
    public static final int Level4 = 4;
    public static final int Level5 = 5;
    public static final int Level6 = 6;
    public static final int Level7 = 7;
    public static final int Level8 = 8;

    static {
        // Registration runs once, when the class is first initialized; a constant added above
        // without an addValue line here would have no registered name.
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(Pdf417ErrorLevel.class, Integer.class) {
                    {
                        addValue("Level0", Level0);
                        addValue("Level1", Level1);
                        addValue("Level2", Level2);
                        addValue("Level3", Level3);
                        addValue("Level4", Level4);
                        addValue("Level5", Level5);
                        addValue("Level6", Level6);
                        addValue("Level7", Level7);
                        addValue("Level8", Level8);
                    }
                });
    }

    private Pdf417ErrorLevel() {
    }
}
