package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 * Enum of border types
 */
public final class ITF14BorderType {
	/// <summary>
	/// Doesn't draw border.
	/// </summary>
	public static final int None = 0;

	/// <summary>
	/// Standard ITF14 border frame.
	/// </summary>
	public static final int Frame = 1;

	/// <summary>
	/// Standard ITF14 border bar.
	/// </summary>
	public static final int Bar = 2;

	/// <summary>
	/// Standard ITF14 border frame. Frames drawn out of border bounds.
	/// </summary>
	public static final int FrameOut = 3;

	/// <summary>
	/// Standard ITF14 border bar. Bars drawn out of border bounds.
	/// </summary>
	public static final int BarOut = 4;

	static {
		EnumBase.register(new EnumBase.PlainEnumDescriptor(ITF14BorderType.class, Integer.class) {
			{
				addValue("None", (long) ITF14BorderType.None);
				addValue("Frame", (long) ITF14BorderType.Frame);
				addValue("Bar", (long) ITF14BorderType.Bar);
				addValue("FrameOut", (long) ITF14BorderType.FrameOut);
				addValue("BarOut", (long) ITF14BorderType.BarOut);
			}
		});
	}

	private ITF14BorderType() {
	}
}
