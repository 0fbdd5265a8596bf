package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

/**
 Encodes the String to Bookland979 Barcode.
 */
public class Bookland979Encoder extends Ean13Encoder {

    /**
     Prefix value for 979 encoding.
     */
    private static final String prefix979 = "979";

    public Bookland979Encoder(com.aspose.barcode.internal.parameters.EncoderParameters context) {
        super(context);
    }

    /**
     Encodes the given String.

     @param text String to encode.
     @return Encoded string.
     */
    @Override
    public String encode(String text) {
        return super.encode(normalize979(text));
    }

    /**
     Normalizes a 979 Bookland value.

     @param value Input value including prefix and padding.
     @return Normalized value.
     */
    public static String normalize979(String value) {
        // Padding happens before the prefix test, so the prefix is looked for in the padded value.
        // A value already starting with 979 passes unchanged; any other value gets 979 put in
        // front.
        value = com.aspose.barcode.internal.cm.Padding.pad(value, com.aspose.barcode.internal.cm.Padding.ZERO, 12);
        return StringHelper.startsWith(value, prefix979) ? value : StringHelper.concat(new String[]{prefix979, value});
    }
}
