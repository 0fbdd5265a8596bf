package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/// <summary>
/// Specifies units of measure.
/// </summary>
public final class GraphicsUnit {
	/// <summary>
	/// Specifies world coordinate system unit of measure.
	/// </summary>
	public static final int World = 0;

	/// <summary>
	/// Specifies the unit of measure of the display device.
	/// </summary>
	public static final int Display = 1;

	/// <summary>
	/// Specifies a device pixel as the unit of measure.
	/// </summary>
	public static final int Pixel = 2;

	/// <summary>
	/// Specifies a printer's point (1/72 inch) as the unit of measure.
	/// </summary>
	public static final int Point = 3;

	/// <summary>
	/// Specifies the inch as the unit of measure.
	/// </summary>
	public static final int Inch = 4;

	/// <summary>
	/// Specifies the document unit (1/300 inch) as the unit of measure.
	/// </summary>
	public static final int Document = 5;

	/// <summary>
	/// Specifies the millimeter as the unit of measure.
	/// </summary>
	public static final int Millimeter = 6;

	/// <summary>
	/// Get [GraphicsUnit][] name by its [GraphicsUnit][] value. See [GraphicsUnit][]
	/// class constants.
	/// </summary>
	/// <param name="graphicsUnit"> value of [GraphicsUnit][] </param>
	/// <returns>name of [GraphicsUnit][] </returns>
	public static String getGraphicsUnitName(int graphicsUnit) {
		if (EnumBase.isDefined(com.aspose.barcode.internal.util.TypeUtils.typeOf(GraphicsUnit.class), graphicsUnit))
			return EnumBase.getName(GraphicsUnit.class, graphicsUnit);
		else
			throw new IllegalArgumentException("Passed incorrect value \"" + graphicsUnit + "\"");
	}

	static {
		EnumBase.register(new EnumBase.PlainEnumDescriptor(GraphicsUnit.class, Integer.class) {
			{
				addValue("World", (long) GraphicsUnit.World);
				addValue("Display", (long) GraphicsUnit.Display);
				addValue("Pixel", (long) GraphicsUnit.Pixel);
				addValue("Point", (long) GraphicsUnit.Point);
				addValue("Inch", (long) GraphicsUnit.Inch);
				addValue("Document", (long) GraphicsUnit.Document);
				addValue("Millimeter", (long) GraphicsUnit.Millimeter);

			}
		});

	}

}
