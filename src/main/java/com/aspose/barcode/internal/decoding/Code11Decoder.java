/*
 * Turns the codes of a detected Code 11 symbol into text, with each code becoming a digit or a
 * dash. Unless checksumValidation is 2, the trailing check digits are verified with
 * ChecksumCalculator and moved from the text into the checksum field. A failed conversion or check
 * returns null.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.text.TextBuilder;

/// <summary>
/// Final conversion stage transforming decoded codewords into text for Code 11.
/// </summary>
class Code11Decoder extends ChecksumStage
{
    @Override
    public ChecksumStage duplicate()
    {
        return new Code11Decoder();
    }

    @Override
    public StageResult decode(Integer[] codes,BaseDecodeType types, DecodeOptions options)
    {
        StageResult completion = new StageResult(DecodeType.CODE_11, codes);

        // Conversion starts at the second code, over the range subArray selects; if no characters
        // result, the symbol is rejected.
        String tmp = toDigitString(ArrayUtils.subArray(codes, 1, codes.length - 2));
        if (StringHelper.isNullOrEmpty(tmp))
            return null;

        // With checksumValidation at 2 the check digits stay in the text and level keeps its
        // default.
        if (2 != options.checksumValidation)
        {
            ChecksumResult result = splitCheckDigit(tmp);
            if (null == result) return null;

            completion.checksum = result.checkDigit;
            completion.level = 3;
            tmp = result.data;
        }

        completion.text = tmp;
        return completion;
    }

    protected String toDigitString(Integer[] pattern)
    {
        TextBuilder builder = new TextBuilder();
        for (int i = 0; i < pattern.length; i++)
        {
            // Only the last two decimal digits of a code matter: 7 or 20003 give a digit, while 10
            // gives '-'.
            int code = pattern[i] % 100;

            if (code < 10) builder.append(IntConverter.toText(code));
            else builder.appendChar('-');
        }

        return builder.toString();
    }

    /**
     * Strings of 12 or more characters end in two check digits and shorter ones in one:
     * "1234567890-12" splits into data "1234567890-" and check "12", and "123-45" into "123-4" and
     * "5". In the one-digit case the calculator's value is cut to its first character, and a null
     * value or a mismatch returns null.
     */
    protected ChecksumResult splitCheckDigit(String data)
    {
        ChecksumResult result = new ChecksumResult();

        //separate check digits
        boolean twoDigits = data.length() >= 12;
        String inCheck = twoDigits ? StringHelper.substring(data, data.length() - 2, 2) : StringHelper.substring(data, data.length() - 1, 1);
        String outCheck = null;
        data = twoDigits ? StringHelper.substring(data, 0, data.length() - 2) : StringHelper.substring(data, 0, data.length() - 1);

        //calculate check digits
        ChecksumCalculator decoder = new ChecksumCalculator();
        com.aspose.barcode.internal.checksum.ChecksumResult check = decoder.calculate(DecodeType.CODE_11, data);
        if (null != check)
        {
            String myCheck = check.getValue();
            if (null != myCheck)
            {
                if (!twoDigits) { myCheck = StringHelper.substring(myCheck, 0, 1); }
                outCheck = myCheck;
            }
        }

        if (null != outCheck && StringHelper.areEqual(outCheck, inCheck))
        {
            result.checkDigit = outCheck;
            result.data = data;
            return result;
        }

        return null;
    }
}
