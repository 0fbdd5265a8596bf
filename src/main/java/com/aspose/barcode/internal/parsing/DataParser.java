package com.aspose.barcode.internal.parsing;

import com.aspose.barcode.internal.gs1.AiDefinition;
import com.aspose.barcode.internal.gs1.AiRegistry;
import com.aspose.barcode.internal.tuples.Pair;

/**
 * Reads GS1 element strings as the linear decoders give them: a leading FNC1 (\u00CF), then
 * Application Identifiers and their data, an element of variable length ended by FNC1 or GS.
 */
public final class DataParser {
    private static final char FNC1 = '\u00CF';
    private static final char GS = '\u001D';

    private DataParser() {
    }

    /**
     * The elements written as "(AI)data", and true; or the data unchanged and false when it is no
     * GS1 element string.
     */
    public static Pair<String, Boolean> parse(String data) {
        Pair<String, Boolean> refused = new Pair<String, Boolean>(data, Boolean.FALSE);
        if (data == null || data.length() < 2 || data.charAt(0) != FNC1) {
            return refused;
        }
        StringBuilder text = new StringBuilder();
        int i = 1;
        while (i < data.length()) {
            if (data.charAt(i) == FNC1 || data.charAt(i) == GS) {
                i++;
                continue;
            }
            AiDefinition ai = AiRegistry.find(data.substring(i));
            if (ai == null) {
                return refused;
            }
            int start = i + (ai.prefixMatch ? 4 : ai.identifier.length());
            int end;
            if (ai.isFixedLength()) {
                end = start + ai.maxLength;
            } else {
                end = start;
                while (end < data.length() && data.charAt(end) != FNC1 && data.charAt(end) != GS) {
                    end++;
                }
            }
            int length = end - start;
            if (end > data.length() || length < ai.minLength || length > ai.maxLength) {
                return refused;
            }
            text.append('(').append(data, i, start).append(')').append(data, start, end);
            i = end;
        }
        return new Pair<String, Boolean>(text.toString(), text.length() > 0);
    }
}
