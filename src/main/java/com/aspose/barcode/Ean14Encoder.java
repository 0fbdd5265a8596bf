package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumResult;
import com.aspose.barcode.internal.codetext.CodeTextNormalizer;
import com.aspose.barcode.internal.parameters.EncoderParameters;

/**
 * Encodes an EAN-14, a GS1-128 text "(01)" followed by 13 digits and the check digit; the base of
 * the SCC-14 and SSCC-18 encoders, which differ in application identifier and data length.
 */
public class Ean14Encoder extends Gs1Code128Encoder {
    /**
     * Number of data digits, without the check digit.
     */
    protected int dataLength = 13;

    public Ean14Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    /**
     * Removes the application identifier, written as "(ai)" or plain, from the front of the code
     * text.
     * @throws BarCodeException with the message when the text starts with anything else
     */
    protected String extractData(String codeText, String ai, String errorMessage) {
        if (codeText.startsWith("(" + ai + ")")) {
            return codeText.substring(ai.length() + 2);
        }
        if (codeText.startsWith(ai)) {
            return codeText.substring(ai.length());
        }
        throw new BarCodeException(errorMessage);
    }

    /**
     * @return the data digits of the code text
     */
    protected String validateInput(String codeText) {
        String data = extractData(codeText, "01", "Wrong format of EAN14 input string.");
        return checkCodeText(CodeTextNormalizer.normalize(data, CodeTextNormalizer.defaultMode, dataLength), data);
    }

    /**
     * @return "(01)", the data digits and the check digit
     */
    public String getHumanReadable(String codeText) {
        String fullCodeText = validateInput(codeText);
        ChecksumResult checkDigit = new ChecksumCalculator().calculate(EncodeTypes.EAN_14, fullCodeText);
        if (checkDigit != null) {
            fullCodeText += checkDigit.getValue();
        }
        return "(01)" + fullCodeText;
    }
}
