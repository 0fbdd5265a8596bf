/*
 * A variant of DigitPatternEncoder. Its inherited normalizeText allows 13 characters instead of
 * 11, and its formatText groups results of 13 or more characters as 5, 3, 3 and 2 digits followed
 * by the rest.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

public class ExtendedDigitEncoder extends DigitPatternEncoder
{
	public ExtendedDigitEncoder(com.aspose.barcode.internal.parameters.EncoderParameters p)
	{
		super(p);
	}

	@Override
	protected String formatText(String plainText)
	{
		// Groups text of 13 characters or more, unlike the base class; shorter text is shown
		// unchanged. For example, "12345678901234" becomes "12345.678.901.23 4".
		if (plainText.length() < 13) return plainText;
		TextBuilder stringText = new TextBuilder(plainText.length() + 5);

		// 00000.000.000.00 C
		stringText.append(StringHelper.substring(plainText, 0, 5));
		stringText.appendChar('.');
		stringText.append(StringHelper.substring(plainText, 5, 3));
		stringText.appendChar('.');
		stringText.append(StringHelper.substring(plainText, 8, 3));
		stringText.appendChar('.');
		stringText.append(StringHelper.substring(plainText, 11, 2));
		stringText.appendChar(' ');
		// Everything from index 13 onward follows the space, which is one digit in the
		// 14-character example above.
		stringText.append(StringHelper.substringFrom(plainText, 13));

		return stringText.toString();
	}

}
