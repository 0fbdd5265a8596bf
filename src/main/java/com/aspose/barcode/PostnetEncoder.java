package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

/**
 * Encodes up to 11 digits with a start guard, digit patterns, a check-digit pattern and an end
 * guard.
 */
public class PostnetEncoder extends BarCodeSettings
{
	private static final String startGuard = "10";
	private static final String endGuard = "1";

    /// <summary>
    /// Barcode patterns.
    /// </summary>
    private static final String[] barPatterns = new String[]
    {
        // '0'
        "1010.0.0.0",

        // '1'
        ".0.0.01010",

        // '2'
        ".0.010.010",

        // '3'
        ".0.01010.0",

        // '4'
        ".010.0.010",

        // '5'
        ".010.010.0",

        // '6'
        ".01010.0.0",

        // '7'
        "10.0.0.010",

        // '8'
        "10.0.010.0",

        // '9'
        "10.010.0.0",
    };

    ///	<summmary>
    /// Creates new <c>PostnetEncoder</c> instance.
    ///	</summmary>
    /// <param name="userText">user text.</param>
	public PostnetEncoder(EncoderParameters userText)
	{
		super(userText);
	}
    ///	<summary>
    ///	Sanitizes user text.
    ///	</summary>
    ///	<param name="text">The user text.</param>
    ///	<returns>The sanitized string.</returns>
    @Override
    protected String sanitize(String text)
    {
        // Only digits survive. In non-strict mode other characters are dropped silently, while
        // strict mode throws if anything was removed.
        String result = CharFilter.filter(text, CharFilter.DIGITS);

        if (!StringHelper.areEqual(result, text))
        {
            if (getParameters().isThrowExceptionWhenCodeTextIncorrect())
            {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }

        return result;
    }
 
    ///	<summary>
    ///	Encodes user text.
    ///	</summary>
    ///	<param name="text">The text.</param>
    ///	<returns>The encoded text.</returns>
    @Override
    public String encode(String text)
    {
    	text = sanitize(text);
    	// Calculate the check character.
    	String sanitizedText = "";
    	// Each pattern is 10 characters long, so 11 digits give 2 + 110 + 10 + 1 = 123 characters
    	// in total.
    	String barString = StringHelper.concatAll(new String[]{"", startGuard});
    	// At most 11 digits are encoded, checked and displayed, and any later digits are ignored.
    	// Empty input yields check digit 0.
    	int count = 11;
    	int checkCharacter = 0;

		char[] chars = StringHelper.toCharArray(text);
        for (char value : chars)
        {
        	sanitizedText = StringHelper.concat(sanitizedText, TypeUtils.asString(value));
            // This relies on sanitize leaving only '0' to '9', which keeps temp inside
            // barPatterns.
            int temp = (int)(value - '0');
            // For example, digits 5,5,5 sum to 15, giving check digit (10 - 5) % 10 = 5. A sum of
            // 30 gives 0, because the outer % keeps the index below 10.
            checkCharacter += temp;

            // Add the bar pattern for the digit.
            barString = StringHelper.concatAll(new String[]{barString, barPatterns[temp]});

            --count;

            if (count > 0)
            {
                continue;
            }

            break;
        }

        // Calculate the modulo to bring the sum down to a single digit.
        checkCharacter = (10 - (checkCharacter % 10)) % 10;

        setChecksum(StringHelper.concatAll(new String[]{"", IntConverter.toText(checkCharacter)}));
        // The display text holds only the encoded digits, without the check digit.
        setDisplayText(sanitizedText);

        // Add the check character, followed by the end guard.
        return StringHelper.concatAll(new String[]{barString, barPatterns[checkCharacter], endGuard});
    }
}
