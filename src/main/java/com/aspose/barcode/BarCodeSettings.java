package com.aspose.barcode;

import com.aspose.barcode.internal.encoders.SymbolPatterns;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.aspose.barcode.internal.text.CharFilter;

/**
 * Internal class. Base class for all encoders: turns code text into the bar string that the
 * renderers draw, and keeps the text and check digit to show under the bars.
 */
public abstract class BarCodeSettings {
    private final EncoderParameters parameters;

    private String codeText = "";

    private String displayText = "";

    private String checksum = "";

    protected BarCodeSettings(EncoderParameters parameters) {
        this.parameters = parameters;
    }

    public EncoderParameters getParameters() {
        return parameters;
    }

    /**
     * Encodes the code text as bars and spaces.
     * @param text code text
     * @return encoded data read by the renderers
     */
    public abstract String encode(String text);

    /**
     * Text shown under the bars; empty when the renderer shows the code text itself.
     */
    public String getDisplayText() {
        return displayText;
    }

    protected void setDisplayText(String value) {
        this.displayText = value;
    }

    public String getChecksum() {
        return checksum;
    }

    protected void setChecksum(String value) {
        this.checksum = value;
    }

    public String getCodeText() {
        return codeText;
    }

    protected void setCodeText(String value) {
        this.codeText = value;
    }

    /**
     * @return the EnableChecksum value of the parameters
     */
    protected int getChecksumMode() {
        return parameters.getEnableChecksum();
    }

    protected String getInvalidCodeTextMessage() {
        return StringHelper.format("EncodeType {0} - codetext is invalid.", new Object[]{parameters.getEncodeType()});
    }

    /**
     * Returns the cleaned code text; throws when it differs from the given text and the parameters
     * ask for an exception on incorrect code text.
     */
    protected String checkCodeText(String cleaned, String text) {
        if (!cleaned.equals(text) && parameters.isThrowExceptionWhenCodeTextIncorrect()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return cleaned;
    }

    /**
     * Keeps the characters of the text that occur in allowed, checked by checkCodeText.
     */
    protected String filterCodeText(String text, String allowed) {
        return checkCodeText(CharFilter.filter(text, allowed), text);
    }

    /**
     * The element strings of GS1 text "(01)...", as SymbolPatterns.gs1ElementString gives them;
     * throws when the text is not in that form.
     */
    protected String gs1Elements(String text, String separator) {
        String elements = SymbolPatterns.gs1ElementString(text, separator);
        if (elements == null) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        return elements;
    }

    /**
     * Removes or rejects characters the symbology cannot encode.
     */
    protected String sanitize(String text) {
        return text;
    }

    protected String normalizeText(String text) {
        return text;
    }

    protected String validateData(String text) {
        return text;
    }
}
