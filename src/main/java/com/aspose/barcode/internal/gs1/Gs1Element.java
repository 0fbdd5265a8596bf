package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.common.helpers.RangeChecker;
import com.aspose.barcode.internal.collections.GenericEnumerable;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.DateTime;
import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * Presents an element of barcode GS1 content.
 * <p>
 * Each Gs1Element contains the application identifier value and the content itself.
 * The entire GS1 value of the barcode can be obtained from an ordered collection of Gs1Elements.
 * </p>
 */
public class Gs1Element
{

    /**
     * Initializes a new instance of the {@link Gs1Element} class with specified application identifier and content.
     *
     * @param applicationId The application identifier.
     * @param data          The content of the application identifier.
     */
    public Gs1Element(String applicationId, String data)
    {
        // Both values are stored as given, with no validation.
        this.setApplicationId(applicationId);
        this.setData(data);
    }

    /**
     * Gets or sets the application identifier.
     */
    private String applicationId;

    public String getApplicationId()
    {
        return applicationId;
    }

    public void setApplicationId(String value)
    {
        applicationId = value;
    }

    /**
     * Gets the content of the application identifier.
     */
    private String data;

    public String getData()
    {
        return data;
    }

    public void setData(String value)
    {
        data = value;
    }

    /**
     * Gets the AiDefinition object for this {@link Gs1Element} identifier.
     */
    private AiDefinition spec;

    public AiDefinition getSpec()
    {
        return spec;
    }

    public void setSpec(AiDefinition value)
    {
        spec = value;
    }

    /**
     * Returns the same value as getApplicationId.
     */
    public String getApplicationIdAlias()
    {
        return getApplicationId();
    }

    /**
     * Returns the same value as getData. The AI definitions validate through this accessor.
     */
    public String getDataAlias()
    {
        return getData();
    }


    /**
     * Returns the first match in enumeration order, or null when there is none.
     */
    public static Gs1Element findByApplicationId(GenericEnumerable<Gs1Element> elements, String applicationId)
    {
        for (Gs1Element element : elements)
        {
            if (StringHelper.isEqual(element.getApplicationId(), applicationId))
            {
                return element;
            }
        }
        return null;
    }

    /**
     * No separators or parentheses are added: ("10","ABC") followed by ("21","X1") gives
     * "10ABC21X1".
     */
    public static String concatenate(GenericList<Gs1Element> elements)
    {
        String result = "";

        for (Gs1Element element : elements)
        {
            result += StringHelper.concat(new String[]{element.getApplicationId(), element.getData()});
        }

        return result;
    }

    /**
     * This method adds parentheses to GS1 code.
     * <p>
     * This method returns a barcode GS1 after adding parentheses around Application Identifier.
     * </p>
     *
     * @param gs1Value The GS1 data
     * @return Returns the GS1 with parentheses
     */
    public static String addParentheses(String gs1Value)
    {
        String result = gs1Value;
        int startindex = 0;
        // Skips "(01)" plus its 14 fixed digits, 18 characters in all.
        if (result.startsWith("(01)"))
        {
            startindex = 18;
        } //skip the leading (01) element
        // At least three characters must remain for another AI to be read.
        while ((startindex + 2 < result.length()))
        {
            char[] data = result.toCharArray();
            String applicationId = "";
            int length = 0;
            if (data.length > (startindex + 1))
            {
                // Reads up to four characters but never the string's last character.
                for (int i = startindex; i < Math.min(startindex + 4, data.length - 1); i++)
                {
                    applicationId += StringHelper.valueOf(new char[]{data[i]});
                }
                AiDefinition aiDefinition = null;

                if (AiRegistry.find(applicationId) != null)
                {
                    aiDefinition = AiRegistry.find(applicationId);
                }


                // Any unknown AI returns the input unchanged, discarding parentheses already
                // inserted.
                if (aiDefinition == null)
                {
                    return gs1Value;
                }
                if (!aiDefinition.identifier.equals(""))
                {
                    length = aiDefinition.identifier.length();
                    // These identifiers carry one more digit in the data, and "32" carries two
                    // more. The extra digits go inside the parentheses, e.g. "3103" rather than
                    // "310".
                    if (aiDefinition.identifier.equals("393") || aiDefinition.identifier.equals("392") || aiDefinition.identifier.equals("310"))
                    {
                        length++;
                    }
                    if (aiDefinition.identifier.equals("32"))
                    {
                        length = length + 2;
                    }
                    length = Math.min(length, data.length);
                    // The closing parenthesis index accounts for the "(" just inserted.
                    result = StringHelper.insert(StringHelper.insert(result, startindex, "("), startindex + 1 + length, ")");
                    // A variable-length AI is skipped by its full maxLength. The next AI is
                    // therefore found only if the content fills that maximum.
                    int aiLength = aiDefinition.minLength;
                    if (!aiDefinition.isFixedLength())
                    {
                        aiLength = aiDefinition.maxLength;
                    }
                    // Advances past "(", the identifier, ")" and the content.
                    startindex = startindex + 1 + length + 1 + aiLength;
                }
            }

        }
        return result;
    }

    /**
     * Determines whether the specified Application ID lies within a specified range.
     *
     * @param min The minimum range.
     * @param max The maximum range.
     * @return <c>true</c> if Application ID lies within a specified range, <c>false</c> otherwise.
     */
    public boolean isApplicationIdInRange(int min, int max)
    {
        return RangeChecker.isInRange(this.getApplicationId(), min, max);
    }

    /**
     * Determines whether the {@link Gs1Element#getData()} lies within a specified range.
     *
     * @param min The minimum range.
     * @param max The maximum range.
     * @return <c>true</c> if the {@link Gs1Element#getData()} lies within a specified range, <c>false</c> otherwise.
     */
    public boolean isDataInRange(int min, int max)
    {
        return RangeChecker.isInRange(this.getData(), min, max);
    }

    /**
     * Determines whether the {@link Gs1Element#getData()} can be parsed with the specified pattern.
     *
     * @param pattern The format pattern.
     * @return <c>true</c> if the {@link Gs1Element#getData()} can be parsed with the pattern, <c>false</c> otherwise.
     */
    public boolean matchesPattern(String pattern)
    {
        // Any RuntimeException from parsing means the data does not match.
        try
        {
            DateTime.parseExact(this.getData(), pattern, CultureInfo.getInvariantCulture());
            return true;
        }
        catch (RuntimeException tempVar)
        {
        }
        return false;
    }

    /**
     * Determines whether this {@link Gs1Element} contains only digits.
     *
     * @return <c>true</c> if this {@link Gs1Element} contains only digits, <c>false</c> otherwise.
     */
    public boolean isNumeric()
    {
        // Empty data counts as numeric.
        for (int i = 0; i < this.getData().length(); i++)
        {
            if (!CharHelper.isDigit(this.getData().charAt(i)))
            {
                return false;
            }
        }
        return true;
    }
}
