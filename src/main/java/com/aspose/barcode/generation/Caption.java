package com.aspose.barcode.generation;

import android.graphics.Color;
import android.graphics.Typeface;

import com.aspose.barcode.BarcodeDefaults;
import com.aspose.barcode.internal.drawing.DefaultColor;
import com.aspose.barcode.internal.validation.ArgumentValidator;

/**
 * Properties that are specific to the barcode caption.
 */
public class Caption
{
    private boolean visible = true;

    /**
     * Gets a value that defines whether the barcode caption is visible or not.
     */
    public boolean getVisible()
    {
        return this.visible;
    }

    /**
     * Sets a value that defines whether the barcode caption is visible or not.
     */
    public void setVisible(boolean value)
    {
        this.visible = value;
    }

    /**
     * This initializer is always overwritten, because every constructor ends by assigning color.
     */
    private int color = new DefaultColor().getValue();

    /**
     * Gets the color of barcode caption font.
     */
    public int getColor()
    {
        return this.color;
    }

    /**
     * Sets the color of barcode caption font.
     */
    public void setColor(int value)
    {
        this.color = value;
    }

    private final FontUnit font;

    /**
     * Gets the font of barcode caption.
     */
    public FontUnit getFont()
    {
        return this.font;
    }

    private final Unit space;

    /**
     * Gets the space between the caption and barcode.
     */
    public Unit getSpace()
    {
        return this.space;
    }

    private int alignment;

    /**
     * Gets the caption alignment.
     */
    public int getAlignment()
    {
        return this.alignment;
    }

    /**
     * Sets the caption alignment.
     */
    public void setAlignment(int value)
    {
        this.alignment = value;
    }

    private String text;

    /**
     * Gets the caption text
     */
    public String getText()
    {
        return this.text;
    }

    /**
     * Sets the caption text
     */
    public void setText(String value)
    {
        this.text = value;
    }

    /**
     * The copy shares the same space Unit and FontUnit objects, not duplicates, so changing either
     * one through the copy also changes the original. The constructor attaches the non-negative
     * validator to the shared space again.
     */
    Caption copy()
    {
        return new Caption(this.text, this.visible, this.alignment, this.space, this.color, this.font);
    }

    Caption()
    {
        // Package-private; the caption starts with empty text.
        this("");
    }

    /**
     * Initialize caption with default parameters
     */
    public Caption(String text)
    {
        // Defaults are visible, alignment 0, black, monospace 8 normal, with the space Unit given
        // here. A fresh Unit is made for each caption, so captions never share spacing.
        this(text, true, 0, new Unit(1f, 6), Color.BLACK, BarcodeDefaults.MONOSPACE_TYPEFACE, 8, Typeface.NORMAL);
    }

    /**
     * Initialize caption with specified parameters
     */
    public Caption(String text, boolean visible, int alignment, Unit space, int color, Typeface fontFamilyName, float fontSize, int fontStyle)
    {
        // 96 matches the generator's default resolution. The FontUnit is built once here and kept
        // by reference.
        this(text, visible, alignment, space, color, new FontUnit(fontFamilyName, fontSize, 3, 96.0F, fontStyle));
    }

    /**
     * Initialize caption with specified parameters
     */
    public Caption(String text, boolean visible, int alignment, Unit space, int color, FontUnit font)
    {
        this.text = text;
        this.visible = visible;
        this.alignment = alignment;
        this.space = space;
        // space must be non-null, or this line throws NullPointerException. Zero spacing is
        // allowed.
        this.space.setValidator(new Unit.Validator()
        {
            @Override
            public boolean validate(float value)
            {
                return checkSpace(value);
            }
        });
        this.font = font;
        this.color = color;
    }

    @SuppressWarnings("unused")
    private boolean checkSpace(float value)
    {
        ArgumentValidator.requireNonNegative(value, "Space");
        return true;
    }
}
