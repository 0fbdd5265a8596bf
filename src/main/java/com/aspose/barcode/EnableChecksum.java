package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that specify whether to include checksum to encoded barcode or not.
 */
public final class EnableChecksum
{
	/**
	 Checksum is included automatically depending on the symbol length.
	 */
	public static final int Default = 0;

	/**
	 Checksum is guaranteed to be included.
	 */
	public static final int Yes = 1;

	/**
	 Checksum is guaranteed to be not included.
	 */
	public static final int No = 2;

	private EnableChecksum()
	{
	}

	static
	{
        // Default is 0, so a zero-initialised field means the checksum is decided automatically,
        // not No.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(EnableChecksum.class, Integer.class){{addValue("Default", (long)Default);
	addValue("Yes", (long)Yes);
	addValue("No", (long)No);
	}});
	}
}
