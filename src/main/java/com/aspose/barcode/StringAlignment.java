/*
 * Defines near, center and far text alignment as ints 0 to 2, registers them with EnumBase, and
 * converts between values and registered names, turning unknown input into
 * IllegalArgumentException.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumBase;
import com.aspose.barcode.internal.util.TypeUtils;

public class StringAlignment {

    /**
     The text is aligned near the origin.
     */
    public static final int NEAR = 0;
    /**
     The text is aligned in the center.
     */
    public static final int CENTER = 1;
    /**
     The text is aligned far from the origin.
     */
    public static final int FAR = 2;

    static {
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(StringAlignment.class, Integer.class) {
                    {
                        // The registered names are Near, Center and Far rather than the upper-case
                        // constant names, so getStringAlignmentName(1) returns Center.
                        addValue("Near", NEAR);
                        addValue("Center", CENTER);
                        addValue("Far", FAR);
                    }
                });

    }

    /**
     * Values outside 0 to 2 are rejected before the name lookup, with the value quoted in the
     * message.
     */
    public static String getStringAlignmentName(int stringAlignment) {
        if (EnumBase.isDefined(TypeUtils.typeOf(StringAlignment.class), stringAlignment))
            return EnumBase.getName(StringAlignment.class, stringAlignment);
        throw new IllegalArgumentException("Passed incorrect value \"" + stringAlignment + "\"");
    }

    /**
     * An ArgumentException from the lookup becomes an IllegalArgumentException naming the input;
     * other exceptions keep only their message.
     */
    public static int getStringAlignmentValue(String stringAlignment) {
        try {
            return (int) EnumBase.getValue(StringAlignment.class, stringAlignment);
        } catch (ArgumentException ex) {
            throw new IllegalArgumentException("Passed incorrect value \"" + stringAlignment + "\"");
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }
}
