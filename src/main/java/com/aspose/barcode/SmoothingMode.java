package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 * Specifies the desired quality level for Graphics rendering.
 */
public final class SmoothingMode extends EnumBase {
    private SmoothingMode() {
    }

    /**
     * Specifies the default mode.
     */
    public static final int DEFAULT = 0;
    /**
     * Specifies anti-aliased rendering.
     */
    public static final int ANTI_ALIAS = 1;

    static {
        // Registers display names so each constant maps to "Default" or "AntiAlias". A new
        // constant needs its own addValue here.
        register(new PlainEnumDescriptor(SmoothingMode.class, Integer.class) {
            {
                addValue("Default", DEFAULT);
                addValue("AntiAlias", ANTI_ALIAS);
            }
        });
    }
}
