package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.internal.checksum.CheckDigitGenerator;
import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * Replaces the last character of the data with a computed check digit.
 */
public class CheckDigitCalculator
{
    public String appendCheckDigit(String data)
    {
        // Replaces the last character with the check digit; empty data throws. The body is
        // left-padded with zeros to 17 digits, so "12345" is generated from 13 zeros followed by
        // "1234".
        String dataSubstring = data.substring(0, data.length() - 1);
        String formatedData = StringHelper.repeat('0', 17 - dataSubstring.length()) + dataSubstring;
        CheckDigitGenerator cdg = new CheckDigitGenerator(formatedData);
        return dataSubstring + cdg.generate();
    }
}
