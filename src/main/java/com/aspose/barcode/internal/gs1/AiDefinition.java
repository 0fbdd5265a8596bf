package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.StringValidator;

/**
 * Represents an Application Identifier (AI) rule.
 * <p>
 * Different AI identifiers in Gs1 have different rules for the allowed values,
 * this class describes the syntax for the particular AI identifier.
 * </p>
 */
public class AiDefinition
{

    /**
     * Gets the Application Identifier.
     */
    public final String identifier;
    /**
     * Specifies whether AI is prefixed.
     */
    public final boolean prefixMatch;
    /**
     * Gets the minimum length of an AI content.
     */
    public final int minLength;
    /**
     * Gets the maximum length of an AI content.
     */
    public final int maxLength;

    /**
     * Gets a value indicating whether the AI requires digit input.
     */
    public final boolean digitsOnly;

    /**
     * May be null
     */
    protected CheckDigitCalculator checkDigit;

    @Override
    public String toString()
    {
        return this.identifier;
    }

    /**
     * Length-only constructors set minLength equal to maxLength. Constructors without prefixMatch
     * set it to false.
     */
    public AiDefinition(String identifier, boolean prefixMatch, int minLength, int maxLength, boolean digitsOnly)
    {
        this.identifier = identifier;
        this.prefixMatch = prefixMatch;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.digitsOnly = digitsOnly;
    }


    public AiDefinition(String identifier, int minLength, int maxLength, boolean digitsOnly)
    {
        this(identifier, false, minLength, maxLength, digitsOnly);
    }

    public AiDefinition(String identifier, boolean prefixMatch, int length, boolean digitsOnly)
    {
        this(identifier, prefixMatch, length, length, digitsOnly);
    }

    public AiDefinition(String identifier, int length, boolean digitsOnly)
    {
        this(identifier, false, length, length, digitsOnly);
    }

    /**
     * Gets the encoded length of the AiDefinition.
     *
     * @return int
     */
    public int encodedLength()
    {
        // A prefix-matched definition always encodes as 4 characters, e.g. "310" gives 4.
        // Otherwise the result is the identifier's own length.
        return this.identifier.length() + (this.prefixMatch ? 4 - this.identifier.length() : 0);
    }

    /**
     * Gets a value indicating that the minimum and maximum content lengths are equal.
     *
     * @return boolean
     */
    public boolean isFixedLength()
    {
        return this.minLength == this.maxLength;
    }

    /**
     * Validates a specified element.
     *
     * @param element  The specified element.
     * @param message  Receives the error message when validation fails.
     * @return boolean
     */
    public boolean validateLength(Gs1Element element, String[] message)
    {
        // Both bounds are inclusive. message[0] is written only when validation fails.
        if (element.getDataAlias().length() < this.minLength || element.getDataAlias().length() > this.maxLength)
        {
            String expectedLength;
            // A fixed length is reported as a single number, and a range as "min..max", e.g.
            // "1..20".
            if (this.minLength == this.maxLength)
            {
                expectedLength = Integer.valueOf(this.minLength).toString();
            }
            else
            {
                expectedLength = minLength + ".." + maxLength;
            }
            message[0] = "Incorrect lenght for AI " + element.getApplicationId() + ". Expected lenght is " + expectedLength + ", but was " + element.getDataAlias().length() + ".";
            return false;
        }
        return true;
    }

    /**
     * Checks that the specified application identifier matches this definition.
     *
     * @param applicationIdentifier The application identifier value.
     * @return boolean
     */
    public boolean matches(String applicationIdentifier)
    {
        // Non-prefixed definitions need an exact match; a null argument never matches.
        if (!this.prefixMatch)
        {
            if (this.identifier.equals(applicationIdentifier))
            {
                return true;
            }

        }
        else
        {
            // Prefixed definitions accept only four-digit identifiers that start with this one.
            // For example, "310" matches "3103" but neither "310" nor "31034".
            if (StringValidator.isDigits(applicationIdentifier) && applicationIdentifier.startsWith(this.identifier) && applicationIdentifier.length() == 4)
            {
                return true;
            }

        }
        return false;
    }

    /**
     * Does nothing without a calculator. Otherwise the calculator overwrites the last data
     * character.
     */
    public void applyCheckDigit(Gs1Element element)
    {
        if (this.checkDigit == null)
        {
            return;
        }
        element.setData(this.checkDigit.appendCheckDigit(element.getData()));
    }

}
