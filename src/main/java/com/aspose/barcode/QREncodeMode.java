package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Specifies the mode of encoding the QR code

 */
public final class QREncodeMode {
    /**
     The mode is chosen automatically
     */
    public static final int Auto = 0;
    /**
     Binary byte mode of encoding
     */
    public static final int Bytes = 1;
    /**
     UTF-8 with a byte order mark
     */
    public static final int Utf8BOM = 2;
    /**
     UTF-16 with a byte order mark
     */
    public static final int Utf16BEBOM = 3;
    /**
     Bytes with ECI encoding.
     */
    public static final int ECIEncoding = 4;
    /**
     Extended code text
     */
    public static final int ExtendedCodetext = 5;

    static {
        // The registered names match the constant names exactly, including the BOM suffixes.
        // EnumBase lookups by name therefore use these spellings.
        EnumBase.register(
                new EnumBase.PlainEnumDescriptor(QREncodeMode.class, Integer.class) {
                    {
                        addValue("Auto", Auto);
                        addValue("Bytes", Bytes);
                        addValue("Utf8BOM", Utf8BOM);
                        addValue("Utf16BEBOM", Utf16BEBOM);
                        addValue("ECIEncoding", ECIEncoding);
                        addValue("ExtendedCodetext", ExtendedCodetext);
                    }
                });
    }

    private QREncodeMode() {
    }
}
