/*
 * Names one barcode symbology by a numeric index and a display name, and compares as a value on
 * both fields. It answers whether it appears among a set of decode types, formats itself for
 * display, and parses names through DecodeType.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.numeric.DataContract;
import com.aspose.barcode.internal.numeric.IEquatable;
import com.aspose.barcode.internal.numeric.StringHelper;

/**
 * Defines an individual way for encoding essential data, which can be used with
 * some recognition systems.
 */
@DataContract
public final class SingleDecodeType extends BaseDecodeType implements IEquatable<SingleDecodeType> {
    private short typeIndex;

    public short getTypeIndex() {
        return this.typeIndex;
    }

    private String typeName;

    public String getTypeName() {
        return this.typeName;
    }

    @Override
    public String toString() {
        return this.typeName;
    }

    public String getString() {
        // Uses the invariant culture, so the index is formatted the same under every locale.
        return StringHelper.format(CultureInfo.getInvariantCulture(), "Index:{0}; Name:{1}",
                new Object[]{this.typeIndex, this.typeName});
    }

    public static String getString(SingleDecodeType instance) {
        if (instance != null) {
            return instance.getString();
        }

        // A null instance yields the empty string rather than an exception.
        return StringHelper.EMPTY;
    }

    @Override
    public boolean containsAny(BaseDecodeType... types) {
        // A lone SingleDecodeType argument is compared directly; any other argument list is
        // expanded by MultyDecodeType into single types and searched linearly.
        if (types.length == 1 && TypeUtils.isAssignable(types[0], SingleDecodeType.class)) {
            return types[0].equals(this);
        }

        GenericList<SingleDecodeType> decodeTypes = new MultyDecodeType(types).toList();

        for (int i = 0; i < decodeTypes.size(); i++) {
            SingleDecodeType item = (SingleDecodeType) decodeTypes.getItem(i);
            if (item.equals(this)) {
                return true;
            }
        }

        return false;
    }

    public SingleDecodeType(short typeIndex, String typeName) {
        this.typeIndex = typeIndex;
        this.typeName = typeName;
    }

    private SingleDecodeType() {
    }

    public static SingleDecodeType parseSingleDecodeType(String stringDecodeType) {
        return DecodeType.parse(stringDecodeType);
    }

    @Override
    public boolean equals(SingleDecodeType other) {
        // Equal only when both index and name match; null is never equal.
        if (other != null) {
            return (this.getTypeIndex() == other.getTypeIndex())
                    && StringHelper.areEqual(this.getTypeName(), other.getTypeName());
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        return equals(TypeUtils.<SingleDecodeType>cast(obj, SingleDecodeType.class));
    }

    @Override
    public int hashCode() {
        // Combines the index and the name hash with XOR, so it agrees with equals, which uses the
        // same two fields. Index 5 gives 5 ^ 31 = 26 before the name hash is mixed in.
        return this.getTypeIndex() ^ 31 ^ this.getTypeName().hashCode();
    }
}
