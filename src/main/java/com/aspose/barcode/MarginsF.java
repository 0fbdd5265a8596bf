package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.numeric.ValueSemantics;

/**
 A MarginsF object stores four float values.
 */
@ValueSemantics
public class MarginsF {
    /**
     * Fields are listed bottom-first, but constructors and set() take left, right, top, bottom.
     */
    private float bottom;
    private float left;
    private float right;
    private float top;

    /**
     Initializes a new instance of the MarginsF class with default values.

     */
    public MarginsF() {
        this(0f, 0f, 0f, 0f);
    }

    /**     Initializes a new instance of the MarginsF class with values set.

     @param left Left margin
     @param right Right margin
     @param top Top margin
     @param bottom Bottom margin
     */
    public MarginsF(float left, float right, float top, float bottom) {
        // Goes through assign(), so a negative margin is rejected at construction.
        assign(left, right, top, bottom);
    }

    /**
     Set margins for all sides.

     */
    public void set(float margin) {
        assign(margin, margin, margin, margin);
    }

    /**
     Set margins for all sides.

     */
    public void set(float left, float right, float top, float bottom) {
        assign(left, right, top, bottom);
    }

    /**
     * All four values are validated before any field is written, so a rejected call leaves the
     * object unchanged.
     */
    private void assign(float left, float right, float top, float bottom) {
        validateMargin(left, "left");
        validateMargin(right, "right");
        validateMargin(top, "top");
        validateMargin(bottom, "bottom");

        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    private void validateMargin(float margin, String propertyName) {
        // Only values below zero are rejected; -0.0f and NaN pass this test.
        if (margin < 0) {
            throw new IllegalArgumentException(
                    StringHelper.format("Invalid {0} Margin, value : {1}", new Object[]{propertyName, margin}));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof MarginsF))
            return false;

        MarginsF targetObj = ((MarginsF) obj);
        // Float == is used, so 0.0f equals -0.0f, and a NaN margin never equals itself.
        return targetObj.left == left
                && targetObj.right == right
                && targetObj.top == top
                && targetObj.bottom == bottom;
    }

    @Override
    public int hashCode() {
        // The casts drop the fractional part, so 1.2f and 1.7f give the same bits. Values that are
        // equal always truncate alike, so this stays consistent with equals.
        long leftBits = (long) left;
        long rightBits = (long) right;
        long topBits = (long) top;
        // left is used as is, while right, top and bottom are rotated left by 13, 26 and 7 bits.
        // Example: (1,0,0,0) gives 1 and (0,1,0,0) gives 8192.
        long bottomBits = (long) bottom;
        // 32-bit rotations of the truncated values
        return (int) ((
                (leftBits & 0xFFFFFFFFL) ^
                        (((rightBits << 13) & 0xFFFFFFFFL) | ((rightBits & 0xFFFFFFFFL) >> 19)) ^
                        (((topBits << 26) & 0xFFFFFFFFL) | ((topBits & 0xFFFFFFFFL) >> 6)) ^
                        (((bottomBits << 7) & 0xFFFFFFFFL) | ((bottomBits & 0xFFFFFFFFL) >> 25))) & 0xFFFFFFFFL);
    }

    @Override
    public String toString() {
        return StringHelper.concatAll(new String[]{
                "[MarginsF Left=", IntConverter.toText(this.getLeft()),
                " Right=", IntConverter.toText(this.getRight()),
                " Top=", IntConverter.toText(this.getTop()),
                " Bottom=", IntConverter.toText(this.getBottom()),
                "]"});
    }

    /**
     Bottom margin

     */
    public float getBottom() {
        return bottom;
    }

    /**
     Bottom margin

     */
    public void setBottom(float value) {
        // The name in the error message is capitalized here, but lowercase when the check comes
        // from the constructors or set().
        validateMargin(value, "Bottom");
        bottom = value;
    }

    /**
     Left margin

     */
    public float getLeft() {
        return left;
    }

    /**
     Left margin

     */
    public void setLeft(float value) {
        validateMargin(value, "Left");
        left = value;
    }

    /**
     Right margin

     */
    public float getRight() {
        return right;
    }

    /**
     Right margin

     */
    public void setRight(float value) {
        validateMargin(value, "Right");
        right = value;
    }

    /**
     Top margin

     */
    public float getTop() {
        return top;
    }

    /**
     Top margin

     */
    public void setTop(float value) {
        validateMargin(value, "Top");
        top = value;
    }
}
