/*
 * Fills in the base encoder's concat step by appending the right string directly after the left
 * one, with no separator.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

public class ConcatEncoder extends TwoPartEncoderBase {
    public ConcatEncoder(com.aspose.barcode.internal.parameters.EncoderParameters context) {
        super(context);
    }

    @Override
    public String concat(String left, String right) {
        return StringHelper.concat(new String[]{left, right});
    }
}
