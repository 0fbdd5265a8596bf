/*
 * Helpers for checksum stages that work on packed symbol values: expandDigits unpacks them into a
 * flat list, containsLargeDigit flags any value above 9, and toDigitString renders the last
 * decimal digit of each value.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.text.TextBuilder;

abstract class EanDigitHelper
extends ChecksumStage {
    /**
     * Example: 31507 has group 3 and code 1507, giving 15 then 7. 10004 has group 1 and gives 4.
     * Because group-3 values add two entries, the output can be longer than the input.
     */
    protected Integer[] expandDigits(Integer[] integers) {
        GenericList<Integer> expanded = new GenericList<Integer>();
        for (int i = 0; i < integers.length; ++i) {
            int intValue = integers[i];
            int group = intValue / 10000;
            int code = intValue % 10000;
            // group 3 entries carry two values
            switch (group) {
                default: {
                    expanded.addItem(Integer.valueOf(code % 100));
                    break;
                }
                case 3: {
                    expanded.addItem(Integer.valueOf(code / 100));
                    expanded.addItem(Integer.valueOf(code % 100));
                }
            }
        }
        Integer[] result = new Integer[expanded.size()];
        for (int i = 0; i < result.length; ++i) {
            result[i] = expanded.getItem(i);
        }
        return result;
    }

    protected boolean containsLargeDigit(Integer[] integers) {
        for (int i = 0; i < integers.length; ++i) {
            if (9 >= integers[i].intValue()) continue;
            return true;
        }
        return false;
    }

    /**
     * Only the last digit of each value is kept, so 15 prints as 5.
     */
    protected String toDigitString(Integer[] integers) {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < integers.length; ++i) {
            builder.append(IntConverter.format(integers[i] % 10, "D1"));
        }
        return builder.toString();
    }
}
