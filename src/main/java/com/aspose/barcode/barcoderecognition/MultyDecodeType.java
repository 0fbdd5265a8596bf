package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;

/**
 * A set of decode types to be recognized together.
 */
public final class MultyDecodeType extends BaseDecodeType {
    private final GenericList<SingleDecodeType> types = new GenericList<SingleDecodeType>();

    /**
     * Nested multiple types are flattened and repeated types are kept once, in order of first
     * appearance.
     *
     * @param types the decode types
     */
    public MultyDecodeType(BaseDecodeType... types) {
        for (BaseDecodeType type : types) {
            if (type instanceof MultyDecodeType) {
                for (SingleDecodeType single : ((MultyDecodeType) type).types) {
                    addType(single);
                }
            } else if (type != null) {
                addType((SingleDecodeType) type);
            }
        }
    }

    private void addType(SingleDecodeType type) {
        if (!types.contains(type)) {
            types.add(type);
        }
    }

    /**
     * @return a new list of the single decode types this instance holds
     */
    public GenericList<SingleDecodeType> toList() {
        return new GenericList<SingleDecodeType>(types);
    }

    /**
     * @return true when every single type of the given type is held here
     */
    public boolean containsAll(BaseDecodeType type) {
        return types.containsAll(new MultyDecodeType(type).types);
    }

    @Override
    public boolean containsAny(BaseDecodeType... decodeTypes) {
        GenericList<SingleDecodeType> others = new MultyDecodeType(decodeTypes).types;
        for (SingleDecodeType type : types) {
            if (others.contains(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two multiple types are equal when they hold the same single types, in any order.
     */
    @Override
    public boolean equals(MultyDecodeType other) {
        return other != null && types.size() == other.types.size() && types.containsAll(other.types);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (SingleDecodeType type : types) {
            hash += type.hashCode();
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (SingleDecodeType type : types) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(type.getTypeName());
        }
        return builder.toString();
    }
}
