/*
 * AI definition that adds a digits-only content check after the base length check. Its
 * constructors chain to the five-argument form. The two that take a CheckDigitCalculator store it
 * after chaining, so the inherited applyCheckDigit can use it.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.StringValidator;

/**
 * AI definition whose content must consist of digits.
 */
public class DigitsAiDefinition extends AiDefinition
{
    public DigitsAiDefinition(String identifier, boolean prefixMatch, int minLength, int maxLength, boolean digitsOnly)
    {
        super(identifier, prefixMatch, minLength, maxLength, digitsOnly);
    }

    public DigitsAiDefinition(String identifier, int length, boolean digitsOnly)
    {
        this(identifier, false, length, length, digitsOnly);
    }

    public DigitsAiDefinition(String identifier, int minLength, int maxLength, boolean digitsOnly)
    {
        this(identifier, false, minLength, maxLength, digitsOnly);
    }

    public DigitsAiDefinition(String identifier, boolean prefixMatch, int length, boolean digitsOnly)
    {
        this(identifier, prefixMatch, length, length, digitsOnly);
    }

    public DigitsAiDefinition(String identifier, int length, boolean digitsOnly, CheckDigitCalculator checkDigit)
    {
        this(identifier, length, digitsOnly);
        this.checkDigit = checkDigit;
    }

    public DigitsAiDefinition(String identifier, int minLength, int maxLength, boolean digitsOnly, CheckDigitCalculator checkDigit)
    {
        this(identifier, minLength, maxLength, digitsOnly);
        this.checkDigit = checkDigit;
    }

    /**
     * Length is checked first, so data that is both the wrong length and non-numeric reports only
     * the length error. The digit check runs whatever the digitsOnly flag says, and message[0] is
     * written only on failure. For example, with a fixed length of 3, the value 12A passes the
     * length check and fails here.
     */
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
