/*
 * Declares the two int caption positions, ABOVE as 0 and BELOW as 1, and registers their names
 * with EnumBase. The private constructor leaves the class holding constants only.
 */
package com.aspose.barcode.internal.caption;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 * 标题位置
 */
public final class CaptionPosition extends EnumBase {
    /**
     * 顶部
     */
    public static final int ABOVE = 0;
    /**
     * 底部
     */
    public static final int BELOW = 1;

    private CaptionPosition() {
    }

    static {
        EnumBase.register(new EnumBase.PlainEnumDescriptor(CaptionPosition.class, Integer.class) {
            {
                addValue("Above", ABOVE);
                addValue("Below", BELOW);
            }
        });
    }
}
