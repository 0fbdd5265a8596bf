/*
 * Static argument checks that throw IllegalArgumentException naming the field. requireNonNegative
 * rejects values below zero; requirePositive rejects zero as well.
 */
package com.aspose.barcode.internal.validation;

import com.aspose.barcode.internal.numeric.StringHelper;

public class ArgumentValidator {
    public static void requireNonNegative(float value, String fieldName) {
        if (value < 0) {
            throw new IllegalArgumentException(StringHelper.format("{0} cannot be negative", new Object[]{fieldName}));
        }
    }

    public static void requirePositive(float value, String fieldName) {
        if (value <= 0) {
            throw new IllegalArgumentException(StringHelper.format("{0} cannot be less than or equal to 0.", new Object[]{fieldName}));
        }
    }
}
