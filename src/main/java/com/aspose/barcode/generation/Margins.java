/*
 * Holds four Unit margins and attaches to each a validator that passes the value to
 * requireNonNegative under that side's name, so later setter calls on those Units are checked. The
 * Units passed in are kept, not copied, so the caller and this object share them.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.numeric.StringHelper;
import com.aspose.barcode.internal.validation.ArgumentValidator;

/// Defines the left, right, top and bottom margins.
public final class Margins {
    private Unit left;


    public Unit getLeft() {
        return left;
    }

    private Unit right;


    public Unit getRight() {
        return right;
    }

    private Unit top;


    public Unit getTop() {
        return top;
    }

    private Unit bottom;


    public Unit getBottom() {
        return bottom;
    }

    /**
     * All four arguments must be non-null: setAll calls setValidator on each, and a null throws
     * NullPointerException. Values already in the Units aren't checked.
     */
    public Margins(Unit left, Unit right, Unit top, Unit bottom) {
        setAll(left, right, top, bottom);
    }

    Margins() {
        // Package-private default of four zero margins in unit code 6, the code setMillimeters
        // stores.
        this(new Unit(0.0f, 6), new Unit(0.0f, 6), new Unit(0.0f, 6), new Unit(0.0f, 6));
    }

    /**
     * Assignment comes before validator attachment; each setValidator replaces any validator the
     * Unit already had, so a Unit shared by two sides or two Margins is checked only by the one
     * attached last.
     */
    private void setAll(Unit left, Unit right, Unit top, Unit bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.left.setValidator(new com.aspose.barcode.generation.Unit.Validator() {
            @Override
            public boolean validate(float value) {
                return checkLeft(value);
            }

        });
        this.top.setValidator(new com.aspose.barcode.generation.Unit.Validator() {
            @Override
            public boolean validate(float value) {
                return checkTop(value);
            }
        });
        this.right.setValidator(new com.aspose.barcode.generation.Unit.Validator() {
            @Override
            public boolean validate(float value) {
                return checkRight(value);
            }
        });
        this.bottom.setValidator(new com.aspose.barcode.generation.Unit.Validator() {
            @Override
            public boolean validate(float value) {
                return checkBottom(value);
            }
        });
    }

    @Override
    public String toString() {
        // Uses each Unit's toString, giving e.g. [Left=... Right=... Top=... Bottom=...]; a Unit
        // whose code has no case there throws NotSupportedException.
        return StringHelper.concat(new String[]{
                "[Left=",
                getLeft().toString(),
                " Right=",
                getRight().toString(),
                " Top=",
                getTop().toString(),
                " Bottom=",
                getBottom().toString(),
                "]"
        });
    }

    /**
     * Each of the four checks returns true or leaves through whatever requireNonNegative throws;
     * only the name passed differs.
     */
    private boolean checkBottom(float value) {
        ArgumentValidator.requireNonNegative(value, "Bottom");
        return true;
    }

    private boolean checkLeft(float value) {
        ArgumentValidator.requireNonNegative(value, "Left");
        return true;
    }

    private boolean checkRight(float value) {
        ArgumentValidator.requireNonNegative(value, "Right");
        return true;
    }

    private boolean checkTop(float value) {
        ArgumentValidator.requireNonNegative(value, "Top");
        return true;
    }

}
