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
        // The prefix is looked for in the value as given, before any padding.
        // A value already starting with 979 is padded to 12 digits; any other value is padded to the
        // remaining digits and gets 979 put in front.
        if (!StringHelper.startsWith(value, prefix979)) {
            value = StringHelper.concat(new String[]{prefix979, com.aspose.barcode.internal.cm.Padding.pad(value, com.aspose.barcode.internal.cm.Padding.ZERO, 12 - prefix979.length())});
        }
        return com.aspose.barcode.internal.cm.Padding.pad(value, com.aspose.barcode.internal.cm.Padding.ZERO, 12);
    }
}
