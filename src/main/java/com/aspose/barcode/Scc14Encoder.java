/*
 * Produces the SCC-14 form of a code on top of Ean14Encoder. validateInput strips the 01 prefix
 * through extractData and normalizes the rest to 13 characters. formatCodeText then appends an
 * EAN-13 check digit and the (01) prefix, and encode uses that text both as display text and as
 * the input to the parent encoder.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.codetext.CodeTextNormalizer;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.numeric.StringHelper;

public class Scc14Encoder extends Ean14Encoder {
    public Scc14Encoder(EncoderParameters parameters) {
        super(parameters);
        dataLength = 13;
    }

    @Override
    protected String validateInput(String codeText) {
        codeText = extractData(codeText, "01", "Wrong format of SCC14 input string.");
        String checkedCodeText = CodeTextNormalizer.normalize(codeText, CodeTextNormalizer.defaultMode, dataLength);
        // A normalized text that differs from the input throws only when the flag is set;
        // otherwise the normalized text is used without notice.
        if (!StringHelper.areEqual(checkedCodeText, codeText) && getParameters().isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return checkedCodeText;
    }

    public String formatCodeText(String codeText) {
        String fullCodeText = validateInput(codeText);
        ChecksumCalculator checksumEvaluator = new ChecksumCalculator();
        ChecksumResult checkDigitInfo = checksumEvaluator.calculate(EncodeTypes.EAN_13, fullCodeText);
        if (checkDigitInfo != null) {
            String checkDigit = checkDigitInfo.getValue();
            if (checkDigit != null) fullCodeText = fullCodeText + checkDigit.charAt(0);
        }

        fullCodeText = "01" + fullCodeText;
        fullCodeText = StringHelper.insert(fullCodeText, 0, "(");
        // Inserting ( at 0 turns "01" plus the data into "(01" plus the data, and ) at index 3
        // then gives "(01)" plus the data.
        fullCodeText = StringHelper.insert(fullCodeText, 3, ")");
        return fullCodeText;
    }

    @Override
    public String encode(String codeText) {
        setDisplayText(formatCodeText(codeText));

        // Formats the input a second time instead of reusing the display text, so validation and
        // the checksum run twice per encode.
        return super.encode(formatCodeText(codeText));
    }
}
