package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

/**
 Encodes the String to Bookland978 Barcode.
 */
public class Bookland978Encoder extends Ean13Encoder {

    /**
     Prefix value for 978 encoding.
     */
    private static final String prefix978 = "978";

    public Bookland978Encoder(com.aspose.barcode.internal.parameters.EncoderParameters context) {
        super(context);
    }

    /**
     Encodes the given String.

     @param text String to encode.
     @return Encoded string.
     */
    @Override
    public String encode(String text) {
        return super.encode(normalize978(text));
    }

    /**
     Normalizes a 978 Bookland value.

     @param value Input value including prefix and padding.
     @return Normalized value.
     */
    public static String normalize978(String value) {
        // The prefix is looked for in the value as given, before any padding.
        // A value already starting with 978 is padded to 12 digits; any other value is padded to the
        // remaining digits and gets 978 put in front.
        if (!StringHelper.startsWith(value, prefix978)) {
            value = StringHelper.concat(new String[]{prefix978, com.aspose.barcode.internal.cm.Padding.pad(value, com.aspose.barcode.internal.cm.Padding.ZERO, 12 - prefix978.length())});
        }
        return com.aspose.barcode.internal.cm.Padding.pad(value, com.aspose.barcode.internal.cm.Padding.ZERO, 12);
    }
}
