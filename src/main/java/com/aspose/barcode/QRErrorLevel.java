/*
 * Defines the four QR error correction levels L, M, Q and H as ints 0 to 3 and registers their
 * names with EnumBase at class load; the private constructor prevents instances.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Error correction levels of a QR code.

 */
public final class QRErrorLevel {
    public static final int LevelL = 0;
    public static final int LevelM = 1;
    public static final int LevelQ = 2;
    public static final int LevelH = 3;

    static {
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(QRErrorLevel.class, Integer.class) {
                    {
                        addValue("LevelL", LevelL);
                        addValue("LevelM", LevelM);
                        addValue("LevelQ", LevelQ);
                        addValue("LevelH", LevelH);
                    }
                });
    }

    private QRErrorLevel() {
    }
}
