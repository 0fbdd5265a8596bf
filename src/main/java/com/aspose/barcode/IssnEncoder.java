package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

/**
 Encodes the String to ISSN Barcode.
 */
public class IssnEncoder extends Ean13Encoder {

    /**
     Prefix value for ISSN 977 encoding.
     */
    private static final String prefix977 = "977";

    public IssnEncoder(com.aspose.barcode.internal.parameters.EncoderParameters context) {
        super(context);
    }

    /**
     Encodes the given String.

     @param text String to encode.
     @return Encoded string.
     */
    @Override
    public String encode(String text) {
        return super.encode(normalize977(text));
    }

    /**
     Normalizes a 977 ISSN value.

     @param value Input value including prefix and padding.
     @return Normalized value.
     */
    public static String normalize977(String value) {
        value = com.aspose.barcode.internal.cm.Padding.pad(value, com.aspose.barcode.internal.cm.Padding.ZERO);
        // An 8-character value keeps only its first 7 characters before the prefix step.
        if (value.length() == 8) {
            value = StringHelper.substring(value, 0, 7);
        }

        // A 7-character value always gets the prefix, even if it already starts with 977, e.g.
        // 9771234 becomes 9779771234.
        if (!StringHelper.startsWith(value, prefix977) || value.length() == 7) {
            value = StringHelper.concat(new String[]{prefix977, value});
        }

        // The final padding runs after the prefix is added, so the target length counts the
        // prefix.
        value = com.aspose.barcode.internal.cm.Padding.pad(value, com.aspose.barcode.internal.cm.Padding.ZERO, 12);
        return value;
    }
}
