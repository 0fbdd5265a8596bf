package com.aspose.barcode;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.internal.annotations.Accessible;
import com.aspose.barcode.internal.numeric.StringHelper;

/**
 Represents barcode caption options.
 */
public class Caption
{
	private String text;
	private boolean visible = true;
	
	private float space;
	
	private int textAlign;
	
	private int foreColor = Color.BLACK;

	private TextPaint font;


	/**
	 * The copy shares the same TextPaint object, so changing that paint through one caption
	 * affects the other.
	 */
	public Caption copy()
	{
		return new Caption(this.text, this.visible, this.textAlign, this.space, this.foreColor, this.font);
	}




	/**
	 Initializes a new instance of the {@link Caption} class with empty caption text, the default font and black foreground.
	*/
	public Caption()
	{
		// Defaults are visible, alignment 0 and space 1.0. Routing through the full constructor
		// applies the space check.
		this("", true, 0, 1.0f,
		Color.BLACK,
		BarcodeDefaults.createTextPaint());
	}

	/**
	 Initializes a new instance of the Caption class. Takes the caption text as an argument.
	 
	 @param text caption text.
	*/
	public Caption(String text)
	{
		this(text, true, 0, 1.0f, Color.BLACK, BarcodeDefaults.createTextPaint());
	}
	
	public Caption(String text, boolean visible, int alignment, float space, int color, TextPaint font ) {
        // Zero is allowed. Only a negative space throws, and this runs before any field is
        // assigned.
        checkNonNegative(space, "Space");
  
        this.text = text;
        this.visible = visible;
        this.textAlign = alignment;
        this.space = space;
        this.font = font;
        this.foreColor = color;

	}


	private static TextPaint createDefaultPaint()
	{
		TextPaint textPaint = new TextPaint();
		textPaint.setTypeface(Typeface.create("GenericSansSerif", Typeface.NORMAL));
		textPaint.setTextSize(8);
		return textPaint;
	}

	private static TextPaint createPaint(float size)
	{
		TextPaint textPaint = new TextPaint();
		textPaint.setTypeface(Typeface.create("GenericSansSerif", Typeface.NORMAL));
		textPaint.setTextSize(size);
		return textPaint;

	}

	/** 
	 Gets or sets the value specifying whether caption of barcode needs to draw.
	*/
	@Accessible(enabled = true)
	public boolean getVisible()
	{
		return visible;
	}
	@Accessible(enabled = true)
	public void setVisible(boolean value)
	{
		visible = value;
	}

	/** 
	 Gets or sets the color of the caption text.
	*/
	public int getForeColor()
	{
		return foreColor;
	}
	
	public void setForeColor(int value)
	{
		foreColor = value;
	}

    /**
     * Gets or sets the font of the caption text.
     */
    public TextPaint getFont()
    {
        return font;
    }

    public void setFont(TextPaint value)
    {
        font = value;
    }

	/** 
	 Gets or sets the reserved space between barcode and caption.
	*/
	@Accessible(enabled = true)
	public float getSpace()
	{
		return space;
	}

	@Accessible(enabled = true)
	public void setSpace(float value)
	{
		// Checked the same way as in the constructor, so space cannot be set negative through
		// either path.
		checkNonNegative(value, "Space");
		space = value;
	}

	/** 
	 Gets or sets the spatial location of the caption text.
	*/
	@Accessible(enabled = true)
	public int getTextAlign()
	{
		return textAlign;
	}
	public String getTextAlignName()
	{
		return StringAlignment.getStringAlignmentName(getTextAlign());
	}
	@Accessible(enabled = true)
	public void setTextAlign(int value)
	{
		textAlign = value;
	}

	/** 
	 Gets or sets the caption text.
	*/
	@Accessible(enabled = true)
	public String getText()
	{
		return text;
	}

	@Accessible(enabled = true)
	public void setText(String value)
	{
		text = value;
	}

	private void checkNonNegative(float value, String paramName)
	{
		// The comparison is false for NaN, so NaN passes this check.
		if (value < 0)
		{
			// For example, -1 for "Space" gives the message "Space cannot be negative".
			throw new IllegalArgumentException(StringHelper.format("{0} cannot be negative", new Object[]{paramName}));
		}
	}

	public void dispose()
	{
		// Only drops the reference, so getFont returns null afterwards. Copies made earlier still
		// hold the same TextPaint.
		if (font != null)
		{
			font = null;
		}
	}
}
