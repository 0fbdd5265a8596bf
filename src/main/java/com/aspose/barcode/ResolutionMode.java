/*
 * Defines the three resolution modes as ints 0 to 2, registers their names with EnumBase, and
 * offers two lookups converting between a mode's value and its registered name, reporting unknown
 * input as IllegalArgumentException.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 Resolution mode : Graphics, Customized and Printer


 */
public final class ResolutionMode {
    public static final int Graphics = 0;
    public static final int Customized = 1;
    public static final int Printer = 2;

    static {
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(ResolutionMode.class, Integer.class) {
                    {
                        addValue("Graphics", Graphics);
                        addValue("Customized", Customized);
                        addValue("Printer", Printer);
                    }
                });
    }

    private ResolutionMode() {
    }

    /**
     * The value is checked as registered before its name is fetched, so 1 returns Customized and 5
     * throws with the value quoted.
     */
    public static String getResolutionModeName(int resolutionMode) {
        if (EnumBase.isDefined(TypeUtils.typeOf(ResolutionMode.class), resolutionMode))
            return EnumBase.getName(ResolutionMode.class, resolutionMode);
        throw new IllegalArgumentException("Passed incorrect value \"" + resolutionMode + "\"");
    }

    public static int getResolutionModeValue(String resolutionMode) {
        try {
            return (int) EnumBase.getValue(ResolutionMode.class, resolutionMode);
        } catch (ArgumentException ex) {
            // An unknown name surfaces as ArgumentException and is rethrown with the name quoted;
            // any other failure keeps only its message.
            throw new IllegalArgumentException("Passed incorrect value \"" + resolutionMode + "\"");
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }
}
