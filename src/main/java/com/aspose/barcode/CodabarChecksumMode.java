package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that specify checksum modes in the Codabar barcode symbology.
 */
public final class CodabarChecksumMode
{
	/**
	 Modulo 10 checksum mode.
	 */
	public static final int Mod10 = 0;

	/**
	 Modulo 16 checksum mode.
	 */
	public static final int Mod16 = 1;

	private CodabarChecksumMode()
	{
	}

	static
	{
        // Registers Mod10 as 0 and Mod16 as 1 for EnumBase name lookups.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(CodabarChecksumMode.class, Integer.class){{addValue("Mod10", (long)Mod10);
	addValue("Mod16", (long)Mod16);
	}});
	}
}
