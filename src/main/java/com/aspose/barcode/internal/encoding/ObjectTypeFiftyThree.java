/*
 * Defines a comparable datatype with type code 53 whose values are DurationValue instances.
 * parseValue hands the text to parseTypedValue. That method runs it through the inherited
 * normalize and then TextConvert.toDuration, so bad input fails in that conversion. The type
 * reports no lexical or value facets, is not numeric and returns variety 1.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numeric.ComparableValue;
import com.aspose.barcode.internal.numeric.DurationValue;
import com.aspose.barcode.internal.numeric.Type;
import com.aspose.barcode.internal.util.TypeUtils;

class ObjectTypeFiftyThree extends ComparableDatatype {

    @Override
    public int getTypeCode() {
        return 53;
    }

    @Override
    public Type getValueType() {
        return TypeUtils.typeOf(DurationValue.class);
    }

    @Override
    public Object parseValue(String data, ParseSettings config, ParseContext ctx) {
        return this.parseTypedValue(data, config, ctx);
    }

    @Override
    ComparableValue parseTypedValue(String data, ParseSettings config, ParseContext ctx) {
        return TextConvert.toDuration(this.normalize(data));
    }

    @Override
    public boolean hasLexicalFacets() {
        return false;
    }

    @Override
    public boolean hasValueFacets() {
        return false;
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public int getVariety() {
        return 1;
    }
}
