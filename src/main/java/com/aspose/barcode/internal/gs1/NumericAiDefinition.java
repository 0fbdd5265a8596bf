/*
 * Prefixed AI definition that also requires every character of the content to be a digit. This
 * check runs after the base length check and the prefix-digit check, so an earlier failure returns
 * before it. Its single constructor chains through PrefixedAiDefinition with prefixMatch set to
 * false.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.StringValidator;

/**
 * Prefixed AI definition whose whole content must consist of digits.
 */
public class NumericAiDefinition extends PrefixedAiDefinition
{
    public NumericAiDefinition(String identifier, int minLength, int maxLength, boolean digitsOnly, int prefixLength, CheckDigitCalculator checkDigit)
    {
        super(identifier, minLength, maxLength, digitsOnly, prefixLength, checkDigit);
    }

    @Override
    public boolean validateLength(Gs1Element element, String[] message)
    {
        if (!super.validateLength(element, message))
        {
            return false;
        }

        if (!StringValidator.isDigits(element.getDataAlias()))
        {
            message[0] = "Incorrect content for AI " + element.getApplicationId() + ". Expected digits only.";
            return false;
        }

        return true;
    }
}
