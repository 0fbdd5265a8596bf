package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

/// <summary>
/// Planet barcode encoder.
/// </summary>
public class PlanetEncoder extends BarCodeSettings
{
	private static final String startGuard = "10";
	private static final String endGuard = "1";

	private static final String[] barPatterns = new String[]
    {
        // '0'
        ".0.0101010",

        // '1'
        "101010.0.0",

        // '2'
        "1010.010.0",

        // '3'
        "1010.0.010",

        // '4'
        "10.01010.0",

        // '5'
        "10.010.010",

        // '6'
        "10.0.01010",

        // '7'
        ".0101010.0",

        // '8'
        ".01010.010",

        // '9'
        ".010.01010",
    };

    ///	<summmary>
    /// Creates new <c>PlanetEncoder</c> instance.
    ///	</summmary>
    /// <param name="userText">user text.</param>
	public PlanetEncoder(EncoderParameters userText)
    {
        super(userText);
    }

	///	<summmary>
    ///	Sanitize user text if possible.
    ///	</summmary>
    ///	<param name="text">The user text.</param>
    ///	<returns>Sanitized string.</returns>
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
    	// The output is the "10" start guard, then a 10-character pattern per digit, the
    	// check-digit pattern and the "1" end guard. For 13 digits that is 2 + 130 + 10 + 1 = 143
    	// characters.
    	String barString = StringHelper.concatAll(new String[]{"", startGuard});
    	// At most 13 digits are encoded, checked and displayed, and any later digits are ignored.
    	// Empty input yields check digit 0.
    	int count = 13;
    	int checkCharacter = 0;

		char[] chars = StringHelper.toCharArray(text);
        for (char value : chars)
        {
        	sanitizedText = StringHelper.concat(sanitizedText, TypeUtils.asString(value));
            // This relies on sanitize leaving only '0' to '9', which keeps temp inside
            // barPatterns.
            int temp = (int)(value - '0');
            // For example, digits 1,2,3 sum to 6, giving check digit (10 - 6) % 10 = 4. A sum of
            // 20 gives 0, because the outer % keeps the index below 10.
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

        // The display text holds only the encoded digits, without the check digit.
        setDisplayText(sanitizedText);
        setChecksum(StringHelper.concatAll(new String[]{"", IntConverter.toText(checkCharacter)}));

        // Add the check character, followed by the end guard.
        return StringHelper.concatAll(new String[]{barString, barPatterns[checkCharacter], endGuard});
    }
}
