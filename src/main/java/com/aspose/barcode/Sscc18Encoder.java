/*
 * Produces the SSCC-18 form of a code on top of Ean14Encoder. validateInput strips the 00 prefix
 * through extractData and normalizes the rest to 17 characters. getHumanReadable appends an EAN-13
 * check digit and wraps the result as "(00)" plus the data, and encode passes that display text to
 * the parent encoder.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.codetext.CodeTextNormalizer;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.numeric.StringHelper;

public class Sscc18Encoder extends Ean14Encoder {

    public Sscc18Encoder(EncoderParameters parameters) {
        super(parameters);
        dataLength = 17;
    }

    @Override
    public String validateInput(String codeText) {
        codeText = extractData(codeText, "00", "Wrong format of SSCC18 input string.");
        String checkedCodeText = CodeTextNormalizer.normalize(codeText, CodeTextNormalizer.defaultMode, dataLength);
        if (!StringHelper.areEqual(checkedCodeText, codeText) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return checkedCodeText;
    }

    @Override
    public String getHumanReadable(String codeText) {
        String fullCodeText = validateInput(codeText);
        ChecksumCalculator checksumEvaluator = new ChecksumCalculator();
        ChecksumResult checkDigitInfo = checksumEvaluator.calculate(EncodeTypes.EAN_13, fullCodeText);
        // With no checksum result or no value, the text continues without a check digit.
        if (checkDigitInfo != null) {
            String checkDigit = checkDigitInfo.getValue();
            if (checkDigit != null) fullCodeText = fullCodeText + checkDigit.charAt(0);
        }

        fullCodeText = "00" + fullCodeText;
        fullCodeText = StringHelper.insert(fullCodeText, 0, "(");
        fullCodeText = StringHelper.insert(fullCodeText, 3, ")");
        return fullCodeText;
    }

    @Override
    public String encode(String codeText) {
        setDisplayText(getHumanReadable(codeText));
        // Passes the display text stored just above rather than formatting again, so validation
        // runs once per encode.
        return super.encode(getDisplayText());
    }
}
