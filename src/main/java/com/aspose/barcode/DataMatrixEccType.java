package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that specify the error correction type of the DataMatrix barcode symbology.
 */
public final class DataMatrixEccType
{
	/**
	 To be calculated depending on newly built datamatrix content.
	 */
	public static final int EccAuto = 0;

	/**
	 ECC 000.
	 */
	public static final int Ecc000 = 1;

	/**
	 ECC 050.
	 */
	public static final int Ecc050 = 2;

	/**
	 ECC 080.
	 */
	public static final int Ecc080 = 3;

	/**
	 ECC 100.
	 */
	public static final int Ecc100 = 4;

	/**
	 ECC 140.
	 */
	public static final int Ecc140 = 5;

	/**
	 ECC 200.
	 */
	public static final int Ecc200 = 6;

	private DataMatrixEccType()
	{
	}

	static
	{
        // EccAuto takes 0, so each level's value is not the number in its name. Ecc200, for
        // example, is 6.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(DataMatrixEccType.class, Integer.class){{addValue("EccAuto", (long)EccAuto);
	addValue("Ecc000", (long)Ecc000);
	addValue("Ecc050", (long)Ecc050);
	addValue("Ecc080", (long)Ecc080);
	addValue("Ecc100", (long)Ecc100);
	addValue("Ecc140", (long)Ecc140);
	addValue("Ecc200", (long)Ecc200);
	}});
	}
}
