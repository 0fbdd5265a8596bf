package com.aspose.barcode;

import com.aspose.barcode.internal.parameters.EncoderParameters;
import com.google.zxing.oned.Code128Writer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Encodes GS1-128 from text with the application identifiers in parentheses, "(01)...(3103)...":
 * FNC1 in front of every element string, the identifier and its data. The display text is the
 * code text.
 */
public class Gs1Code128Encoder extends BarCodeSettings {
    private static final Pattern ELEMENT = Pattern.compile("\\((\\d{2,4})\\)([^()]+)");
    private static final char FNC1 = '\u00f1';

    public Gs1Code128Encoder(EncoderParameters parameters) {
        super(parameters);
    }

    @Override
    public String encode(String text) {
        StringBuilder content = new StringBuilder();
        Matcher element = ELEMENT.matcher(text);
        int end = 0;
        while (element.find() && element.start() == end) {
            content.append(FNC1).append(element.group(1)).append(element.group(2));
            end = element.end();
        }
        if (end == 0 || end != text.length()) {
            throw new BarCodeException(getInvalidCodeTextMessage());
        }
        setDisplayText(text);
        StringBuilder modules = new StringBuilder();
        for (boolean bar : new Code128Writer().encode(content.toString())) {
            modules.append(bar ? '1' : '0');
        }
        return modules.toString();
    }
}
