/*
 * Declares two integer mode values, CLASSIC 0 and BALANCED 1, and on class load registers them
 * with EnumBase under the names blClassic and blBalanced.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.numeric.EnumBase;

public class BalanceMode extends EnumBase {
    public static final int CLASSIC = 0;
    public static final int BALANCED = 1;

    private BalanceMode() {

    }

    static {
        register(new PlainEnumDescriptor(BalanceMode.class, Integer.class) {
            {
                addValue("blClassic", CLASSIC);
                addValue("blBalanced", BALANCED);
            }
        });
    }
}
