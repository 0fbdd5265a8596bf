package com.aspose.barcode.generation;

import com.aspose.barcode.internal.drawing.DefaultColor;
import com.aspose.barcode.internal.validation.ArgumentValidator;

/**
 * Properties that are specific to the barcode border.
 */
public class BorderProperties
{
    private boolean visible;

    /**
     * Gets a value that defines whether the barcode border is visible or not. Default is {@code false}.
     */
    public boolean getVisible()
    {
        return this.visible;
    }

    /**
     * Sets a value that defines whether the barcode border is visible or not. Default is {@code false}.
     */
    public void setVisible(boolean value)
    {
        this.visible = value;
    }

    private Unit width;

    /**
     * Gets the width of barcode border.
     */
    public Unit getWidth()
    {
        return this.width;
    }

    /**
     * Sets the width of barcode border. A {@code null} value is ignored.
     */
    public void setWidth(Unit value)
    {
        // Null is ignored, so the width keeps its previous value, which is null until the first
        // non-null set. The passed Unit is stored itself, not copied, so later changes made
        // through the caller's reference are validated as the border width too.
        if (value != null)
        {
            this.width = value;
            this.width.setValidator(new Unit.Validator()
            {
                @Override
                public boolean validate(float value)
                {
                    return checkWidth(value);
                }
            });
        }
    }

    private int dashStyle;

    /**
     * Gets the dash style of barcode border.
     */
    public int getDashStyle()
    {
        return this.dashStyle;
    }

    /**
     * Sets the dash style of barcode border.
     */
    public void setDashStyle(int value)
    {
        this.dashStyle = value;
    }

    /**
     * Every instance starts with the DefaultColor value. BarCodeGenerator later overwrites it with
     * black.
     */
    private int color = new DefaultColor().getValue();

    /**
     * Gets the color of barcode border in ARGB format.
     */
    public int getColor()
    {
        return this.color;
    }

    /**
     * Sets the color of barcode border in ARGB format.
     */
    public void setColor(int value)
    {
        this.color = value;
    }

    /**
     * Zero is allowed here, unlike the generator's bar sizes, which must be strictly positive.
     */
    @SuppressWarnings("unused")
    private boolean checkWidth(float value)
    {
        ArgumentValidator.requireNonNegative(value, "Width");
        return true;
    }
}
