/*
 * Integer constants 0, 1 and 2, registered with EnumBase under the names None, Execution and
 * Security.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.numeric.EnumBase;

public final class PropagationFlags extends EnumBase {
    public static final int NONE = 0;
    public static final int EXECUTION = 1;
    public static final int SECURITY = 2;

    private PropagationFlags() {
    }

    static {
        register(new EnumBase.PlainEnumDescriptor(PropagationFlags.class, Integer.class) {
            {
                addValue("None", 0L);
                addValue("Execution", 1L);
                addValue("Security", 2L);
            }
        });
    }
}
