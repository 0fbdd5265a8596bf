/*
 * Holds a font description for barcode text (typeface, FontStyle bit flags and a size Unit) and
 * turns it into an Android TextPaint through FontHelper on each getFont call. The size Unit is
 * fixed at construction and gets a validator that calls requirePositive on each value its setters
 * receive.
 */
package com.aspose.barcode.generation;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.FontHelper;
import com.aspose.barcode.internal.validation.ArgumentValidator;

/// Defines font for the barcode.
public final class FontUnit {
    private Typeface familyName;

    /// Font family
    public Typeface getFamilyName() {
        return familyName;
    }

    public void setFamilyName(Typeface value) {
        familyName = value;
    }

    private int style = FontStyle.Regular;


    /// Font style

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        style = value;
    }

    /**
     * Final: the Unit can't be replaced, only changed through its own setters, which the validator
     * attached in the constructor guards.
     */
    private final Unit size;


    public Unit getSize() {
        return size;
    }

    /// Converts this object to a TextPaint and returns it.
    /// <returns>TextPaint instance.</returns>
    public TextPaint getFont() {
        // Computed from the current fields on each call, so changes to typeface, style or size
        // show up in later calls.
        return FontHelper.toTextPaint(familyName, size, style);
    }

    /**
     * Leaves style at Regular (0); the initial sizeValue isn't checked, because the validator only
     * runs inside Unit's setters.
     */
    FontUnit(Typeface familyName, float sizeValue, int graphicsUnit, float dpi) {
        this.familyName = familyName;
        this.size = new Unit(sizeValue, graphicsUnit);
        this.size.setValidator(
                new com.aspose.barcode.generation.Unit.Validator() {
                    @Override
                    public boolean validate(float value) {
                        return checkSize(value);
                    }

                });
    }

    public FontUnit(Typeface familyName, float sizeValue, int graphicsUnit, float dpi, int style) {
        this(familyName, sizeValue, graphicsUnit, dpi);
        this.style = style;

    }

    /**
     * Returns true whenever requirePositive returns normally, so a rejection comes from that call
     * and never as a false result.
     */
    private boolean checkSize(float value) {
        ArgumentValidator.requirePositive(value, "Size");
        return true;
    }

}
