/*
 * Forwards tryParse to DataParser.parse and returns its pair unchanged; the class holds no state
 * and cannot be instantiated.
 */
package com.aspose.barcode.internal.textparsing;

import com.aspose.barcode.internal.parsing.DataParser;
import com.aspose.barcode.internal.tuples.Pair;

/**
 * Reads GS1 element strings; see {@link DataParser#parse(String)}.
 */
public final class TextParser {
    private TextParser() {
    }

    public static Pair<String, Boolean> tryParse(String text) {
        return DataParser.parse(text);
    }
}
