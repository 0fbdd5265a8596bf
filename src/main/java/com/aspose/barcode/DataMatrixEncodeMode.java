package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that determines the encodation mode for the DataMatrix barcode symbology.
 */
public final class DataMatrixEncodeMode
{
	/**
	 All modes are allowed.
	 */
	public static final int Auto = 0;

	/**
	 ASCII encoding mode.
	 */
	public static final int ASCII = 1;

	/**
	 &quot;Full ASCII&quot; encoding mode.
	 */
	public static final int Full = 6;

	/**
	 &quot;Custom&quot; mode. Uses custom characters to encode.
	 */
	public static final int Custom = 7;

	/**
	 C40 encoding mode.
	 */
	public static final int C40 = 8;

	/**
	 TEXT encoding mode.
	 */
	public static final int TEXT = 9;

	private DataMatrixEncodeMode()
	{
	}

	static
	{
        // Values are not contiguous. 2 to 5 are not registered, so Full is 6 and those numbers
        // name no mode.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(DataMatrixEncodeMode.class, Integer.class){{addValue("Auto", (long)Auto);
	addValue("ASCII", (long)ASCII);
	addValue("Full", (long)Full);
	addValue("Custom", (long)Custom);
	addValue("C40", (long)C40);
	addValue("TEXT", (long)TEXT);
	}});
	}
}
