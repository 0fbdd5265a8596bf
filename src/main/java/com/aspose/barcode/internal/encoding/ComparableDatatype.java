package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numeric.ComparableValue;
import com.aspose.barcode.internal.numeric.Type;

/**
 * A data type whose values are read from text and can be compared.
 */
abstract class ComparableDatatype extends AtomicDatatype {
    public abstract Type getValueType();

    public abstract Object parseValue(String data, ParseSettings config, ParseContext ctx);

    abstract ComparableValue parseTypedValue(String data, ParseSettings config, ParseContext ctx);

    public abstract boolean hasLexicalFacets();

    public abstract boolean hasValueFacets();

    public abstract boolean isNumeric();

    public abstract int getVariety();

    /**
     * Collapses white space: runs of spaces, tabs and line breaks become one space, and the ends
     * are trimmed.
     */
    protected String normalize(String data) {
        return data.replaceAll("[ \\t\\r\\n]+", " ").trim();
    }
}
