/*
 * An immutable 2D transform: identity, translation, or rotation about a point. It is built only
 * through static factories and can be written out as SVG transform text. The factories turn no-op
 * input into identity: a zero translation, or a rotation angle that is a multiple of 360.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.StringHelper;

class Transform2D {

    /**
     * Tags for the three forms, registered with EnumBase by name; the kind field holds one of
     * them.
     */
    private final static class TransformType extends com.aspose.barcode.internal.numeric.EnumBase {
        public static final int IDENTITY = 0;
        public static final int TRANSLATE = 1;
        public static final int ROTATE = 2;
static {
com.aspose.barcode.internal.numeric.EnumBase.register(new com.aspose.barcode.internal.numeric.EnumBase.PlainEnumDescriptor(TransformType.class, Integer.class) {
{
addValue("Identity", IDENTITY);
addValue("Translate", TRANSLATE);
addValue("Rotate", ROTATE);
}
});
}
    }

    private final int kind;
    private final float angle;
    private final float offsetX;
    private final float offsetY;

    private Transform2D(int kind, float angle, float offsetX, float offsetY) {
        this.kind = kind;
        this.angle = angle;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public static Transform2D identity() {
        // Angle and both offsets are zero, which is also the value test in isIdentity.
        return new Transform2D(TransformType.IDENTITY, 0, 0.0f, 0.0f);
    }

    public static Transform2D rotate3(float angle, float x, float y) {
        // Java's % keeps the sign of the dividend, so -90 stays -90 and is lifted to 270. An angle
        // of 720 gives 0 and becomes identity.
        float normalizedAngle = angle % 360.0f;
        if (normalizedAngle < 0.0f) {
            normalizedAngle += 360.0f;
        }
        if (normalizedAngle == 0.0f) {
            return identity();
        }
        // x and y are the rotation centre, stored in the offset fields.
        return new Transform2D(TransformType.ROTATE, normalizedAngle, x, y);
    }

    public static Transform2D translate3(float x, float y) {
        // Only zero on both axes collapses to identity; -0.0f also compares equal to 0.0f here.
        if ((x == 0.0f) && (y == 0.0f)) {
            return identity();
        }
        return new Transform2D(TransformType.TRANSLATE, 0.0f, x, y);
    }

    /**
     * Throws for identity, so callers must check isIdentity first. For rotation, a centre at
     * the origin is left out of the text.
     */
    public String toSvg() {
        String result = null;
        if (this.isIdentity()) {
            throw new com.aspose.barcode.internal.numeric.InvalidOperationException("Can't create SVG text. Tranform is identity");
        }
        switch (kind) {
            case TransformType.TRANSLATE:
                result = StringHelper.format("translate({0}, {1})", new Object[] { FormatUtil.formatDouble(offsetX), FormatUtil.formatDouble(offsetY) });
                break;
            case TransformType.ROTATE:
                // A rotation centred at the origin uses the one-argument SVG form.
                if (offsetX == 0 && offsetY == 0) {
                    result = StringHelper.format("rotate({0})", new Object[] { FormatUtil.formatDouble(angle) });
                } else {
                    result = StringHelper.format("rotate({0}, {1}, {2})", new Object[] { FormatUtil.formatDouble(angle), FormatUtil.formatDouble(offsetX), FormatUtil.formatDouble(offsetY) });
                }
                break;
            // The identity kind is rejected above, so objects built by the factories never reach
            // this branch.
            default:
                break;
        }
        return result;
    }

    public boolean isIdentity() {
        // A ROTATE or TRANSLATE object with all-zero values would also pass this test, but the
        // factories never build one. A rotation angle is never 0 after normalizing, and a
        // translation never has both offsets at 0.
        return (this.kind == TransformType.IDENTITY) || ((angle == 0) && (offsetX == 0) && (offsetY == 0));
    }
}
