package com.aspose.barcode.generation;

import com.aspose.barcode.internal.drawing.DefaultColor;
import com.aspose.barcode.internal.validation.ArgumentValidator;

/**
 * Properties that are specific to the barcode code text
 */
public final class CodeTextStyle
{
    private int location;

    /**
     * Gets the location of barcode code text.
     */
    public int getLocation()
    {
        return this.location;
    }

    /**
     * Sets the location of barcode code text.
     */
    public void setLocation(int value)
    {
        this.location = value;
    }

    private int alignment;

    /**
     * Gets the alignment of barcode code text.
     */
    public int getAlignment()
    {
        return this.alignment;
    }

    /**
     * Sets the alignment of barcode code text.
     */
    public void setAlignment(int value)
    {
        this.alignment = value;
    }

    /**
     * Always overwritten by the constructor, which is the only one and always assigns color.
     */
    private int color = new DefaultColor().getValue();

    /**
     * Gets the color of barcode code text in ARGB format.
     */
    public int getColor()
    {
        return this.color;
    }

    /**
     * Sets the color of barcode code text in ARGB format.
     */
    public void setColor(int value)
    {
        this.color = value;
    }

    private final Unit space;

    /**
     * Gets the space between barcode and code text.
     */
    public Unit getSpace()
    {
        return this.space;
    }

    private final FontUnit font;

    /**
     * Gets the font of barcode code text.
     */
    public FontUnit getFont()
    {
        return this.font;
    }

    public CodeTextStyle(int codeLocation, int alignment, Unit space, int color, FontUnit font)
    {
        // location and alignment are stored unchecked.
        this.location = codeLocation;
        this.alignment = alignment;
        // The passed Unit is stored itself, so the generator's resolution changes rescale this
        // same object. A null space throws NullPointerException on the next line.
        this.space = space;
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

    /**
     * Zero spacing is allowed; only negative values throw.
     */
    @SuppressWarnings("unused")
    private boolean checkSpace(float value)
    {
        ArgumentValidator.requireNonNegative(value, "Space");
        return true;
    }
}
