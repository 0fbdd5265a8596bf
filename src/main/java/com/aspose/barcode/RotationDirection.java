/*
 * Defines the two rotation directions as int constants, clockwise 0 and anticlockwise 1, registers
 * both names with EnumBase when the class loads, and blocks instantiation with a private
 * constructor.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Specifies clockwise/anticlockwise rotation.


 */
public final class RotationDirection {
    /**
     Clockwise rotation.
     */
    public static final int Clockwise = 0;

    /**
     Anticlockwise rotation.
     */
    public static final int AntiClockwise = 1;

    static {
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(RotationDirection.class, Integer.class) {
                    {
                        addValue("Clockwise", Clockwise);
                        addValue("AntiClockwise", AntiClockwise);
                    }
                });
    }

    private RotationDirection() {
    }
}
