package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.numeric.TypeMarker;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 * Abstract class for setting barcode type.
 */
@TypeMarker
public abstract class BaseDecodeType {
    /**
     * Package-private, so only types in this package can extend it.
     */
    BaseDecodeType() {
    }


    public abstract boolean containsAny(BaseDecodeType... types);

    public boolean equals(SingleDecodeType other) {
    	// Equal only when both sides are SingleDecodeType. The comparison itself is left to
    	// other.equals.
    	return other != null && TypeUtils.isInstance(this, SingleDecodeType.class) && other.equals(this);
    }
    public boolean equals(MultyDecodeType other) {
        return other != null && TypeUtils.isInstance(this, MultyDecodeType.class) && other.equals(this);
    }

    /**
     * Overloads are chosen by static type, and this one re-dispatches on the runtime type of
     * other. Null or any other subclass gives false.
     */
    public boolean equals(BaseDecodeType other) {
        if(TypeUtils.isInstance(other,SingleDecodeType.class)){
            return equals(TypeUtils.asType(other,SingleDecodeType.class));
        }
        if(TypeUtils.isInstance(other,MultyDecodeType.class)){
            return equals(TypeUtils.asType(other,MultyDecodeType.class));
        }
        return false;
    }


    @Override
    public boolean equals(Object obj)

    {
        return equals((BaseDecodeType) TypeUtils.asType(obj,BaseDecodeType.class));
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ 0x35;
    }

    /**
     * try create of barcode decode type
     *
     * @return value created decode type or null if unable to create corresponding decode type
     */
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
    	return DecodeType.tryParseSingleDecodeType(parsingType);
    }

    /**
     * try create of barcode decode type
     *
     * @return value created decode type or null if unable to create corresponding decode type
     */
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
    	return DecodeType.tryParseMultyDecodeType(parsingType);
    }

    /**
     * try create of barcode decode type
     *
     * @param parsingType decode type to create
     * @return value created decode type (or NONE decode type when unable to recognize type of barcode)
     */
    public static BaseDecodeType tryParseBaseDecodeType(String parsingType) {
    	BaseDecodeType decodeType = DecodeType.parse(parsingType);
        // When the plain parse yields NONE, the multi-type parse is tried. If that returns null,
        // NONE is returned.
        if (decodeType.equals(DecodeType.NONE)) {
        	BaseDecodeType decodeType1 = DecodeType.tryParseMultyDecodeType(parsingType);
            if (decodeType1 != null) {
                decodeType = decodeType1;
            }
        }
        return decodeType;

    }
}
