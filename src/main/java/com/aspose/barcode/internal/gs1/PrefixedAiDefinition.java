/*
 * AI definition whose content begins with a fixed-length prefix of digits, followed by a remainder
 * whose characters are not checked here. Validation runs the base length check, then the prefix
 * check. Applying a check digit recomputes the last prefix character through the
 * CheckDigitCalculator and leaves the remainder unchanged.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.StringValidator;

public class PrefixedAiDefinition extends AiDefinition
{
    /**
     * Number of leading content characters treated as the prefix.
     */
    protected final int prefixLength;

    public PrefixedAiDefinition(String identifier, int minLength, int maxLength, boolean digitsOnly, int prefixLength)
    {
        this(identifier, false, minLength, maxLength, digitsOnly, prefixLength);
    }

    public PrefixedAiDefinition(String identifier, int minLength, int maxLength, boolean digitsOnly, int prefixLength, CheckDigitCalculator checkDigit)
    {
        this(identifier, minLength, maxLength, digitsOnly, prefixLength);
        this.checkDigit = checkDigit;
    }

    public PrefixedAiDefinition(String identifier, boolean prefixMatch, int minLength, int maxLength, boolean digitsOnly, int prefixLength)
    {
        super(identifier, prefixMatch, minLength, maxLength, digitsOnly);
        this.prefixLength = prefixLength;
    }

    @Override
    public boolean validateLength(Gs1Element element, String[] message)
    {
        if (!super.validateLength(element, message))
        {
            return false;
        }

        // Requires the content to hold at least prefixLength characters. The base length check
        // lets shorter content through when minLength is below prefixLength, and substring then
        // throws.
        String prefixData = element.getDataAlias().substring(0, prefixLength);
        String priceData = element.getDataAlias().substring(prefixLength);

        if (!StringValidator.isDigits(prefixData))
        {
            message[0] = "Incorrect content for AI " + element.getApplicationId() + ". Expected digits only for first " + prefixLength + " symbols.";
            return false;

        }

        return true;
    }

    @Override
    public void applyCheckDigit(Gs1Element element)
    {
        if (this.checkDigit == null)
        {
            return;
        }

        // Example: with prefixLength 4 and data 1230XYZ, the prefix is 1230. Its last character is
        // replaced by the computed digit, and XYZ is appended after it.
        String prefixData = element.getDataAlias().substring(0, prefixLength);
        String priceData = element.getDataAlias().substring(prefixLength);
        element.setData(this.checkDigit.appendCheckDigit(prefixData) + priceData);
    }
}
