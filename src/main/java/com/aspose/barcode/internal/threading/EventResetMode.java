/*
 * Integer constants for how an event handle resets, registered with EnumBase under the names
 * AutoReset and ManualReset for the values 0 and 1.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.numeric.EnumBase;

public final class EventResetMode extends EnumBase {
    public static final int autoReset = 0;
    public static final int manualReset = 1;

    private EventResetMode() {
    }

    static {
        register(new EnumBase.PlainEnumDescriptor(EventResetMode.class, Integer.class) {
            {
                addValue("AutoReset", 0L);
                addValue("ManualReset", 1L);
            }
        });
    }
}
