package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Specifies the dash style of a border.
 */
public final class BorderDashStyle
{
	/**
	 A solid border.
	 */
	public static final int Solid = 0;

	/**
	 A series of dashes.
	 */
	public static final int Dash = 1;

	/**
	 A series of dots.
	 */
	public static final int Dot = 2;

	/**
	 A series of repeating dashes and dots.
	 */
	public static final int DashDot = 3;

	/**
	 A series of repeating dashes and two dots.
	 */
	public static final int DashDotDot = 4;

	private BorderDashStyle()
	{
	}

	static
	{
        // Registers each style with its int value. Solid is 0, and the values run in sequence up
        // to 4.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(BorderDashStyle.class, Integer.class){{addValue("Solid", (long)Solid);
	addValue("Dash", (long)Dash);
	addValue("Dot", (long)Dot);
	addValue("DashDot", (long)DashDot);
	addValue("DashDotDot", (long)DashDotDot);
	}});
	}
}
