package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Specifies the QR encoding type: QR, Micro QR

 */
public final class QREncodeType {

    /**
     Determined automatically.
     */
    public static final int Auto = 0;

    /**
     Standard QR code.
     */
    public static final int ForceQR = 1;

    /**
     Micro QR code.
     */
    public static final int ForceMicroQR = 2;

    static {
        // Three values are registered. Auto is 0, which is also the default of an unset int field.
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(QREncodeType.class, Integer.class) {
                    {
                        addValue("Auto", Auto);
                        addValue("ForceQR", ForceQR);
                        addValue("ForceMicroQR", ForceMicroQR);
                    }
                });
    }

    private QREncodeType() {
    }
}
