/*
 * Turns decoded symbols into PZN text. The inner symbols are joined and normalised, then checked
 * to be a 7 or 8 character value made of digits and '-'. Unless checksumValidation is 2, the value
 * is then verified with splitAndVerify. Any failing step returns null instead of a result.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.numeric.CharHelper;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.util.TypeUtils;

public class PznDecoder extends ChecksumDecoderBase
{
	@Override
	public ChecksumStage duplicate()
	{
		return new PznDecoder();
	}

	@Override
	public ChecksumStage.StageResult decode(final Integer[] symbols, final BaseDecodeType type, final DecodeOptions options)
	{
		final ChecksumStage.StageResult result = new ChecksumStage.StageResult(DecodeType.PZN, symbols);
		// The range given to joinRange starts after the first symbol; an empty join rejects the
		// input.
		final String digits = ArrayUtils.joinRange(symbols, 1, symbols.length - 2);
		if (StringHelper.isNullOrEmpty(digits))
		{
			return null;
		}
		final String allowed = this.normalize(digits);
		if (StringHelper.isNullOrEmpty(allowed))
		{
			return null;
		}
		if (allowed.length() != 7 && allowed.length() != 8)
		{
			return null;
		}
		boolean check = false;
		final char[] allowedLength = StringHelper.toCharArray(allowed);
		final int n = allowedLength.length;
		int i = 0;
		while (i < n)
		{
			final char ch = allowedLength[i];
			// Any character other than a digit or '-' rejects the value, wherever the '-' appears.
			if (ch != '-' && !CharHelper.isDigit(ch))
			{
				check = true;
				break;
			}
			else
			{
				++i;
			}
		}
		if (check)
		{
			return null;
		}
		// An 8 character value is accepted only with '-' first, e.g. -1234567.
		if (allowed.length() == 8 && allowed.charAt(0) != '-')
		{
			return null;
		}
		// An 8 character value carries a leading '-' that is dropped for the check and put back afterwards.
		final boolean hasPrefix = allowed.length() == 8;
		String pzn = allowed;
		if (hasPrefix)
		{
			pzn = StringHelper.remove(pzn, 0, 1);
		}
		// With checksumValidation 2 no check is made: text keeps the value as read, and checksum
		// and level are not assigned here.
		if (2 != options.checksumValidation)
		{
			final ChecksumStage.ChecksumResult crc = this.splitAndVerify(pzn, DecodeType.PZN, 1);
			if (null == crc)
			{
				return null;
			}
			result.checksum = crc.checkDigit;
			result.level = 3;
			// From here on, text holds the data part returned by splitAndVerify.
			pzn = crc.data;
		}
		if (hasPrefix)
		{
			// For example, -1234567 is checked as 1234567, and the '-' is put back in front of the
			// result.
			pzn = StringHelper.concat(new Object[] { TypeUtils.box(Character.valueOf('-')), pzn });
		}
		result.text = pzn;
		return result;
	}
}
