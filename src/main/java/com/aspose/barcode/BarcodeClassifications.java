package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that specify classifications of one or more barcode symbologies.
 */
public final class BarcodeClassifications
{
	/**
	 None of the barcode symbology classification flags is applied to the target barcode type.
	 */
	public static final int None = 0;

	/**
	 One-dimensional barcode symbologies.
	 */
	public static final int Type1D = 1;

	/**
	 Two-dimensional barcode symbologies.
	 */
	public static final int Type2D = 2;

	/**
	 Postal barcode symbologies that encode postal codes.
	 */
	public static final int Postal = 3;

	/**
	 DataBar barcode symbologies.
	 */
	public static final int Databar = 4;

	/**
	 Coupon barcode symbologies.
	 */
	public static final int Coupon = 5;

	/**
	 * Holds constants only, so it is never instantiated.
	 */
	private BarcodeClassifications()
	{
	}

	static
	{
        // Values run 0 to 5 in sequence and are not bit flags. OR-ing them is ambiguous, because
        // Type1D | Type2D is 3, which is Postal.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(BarcodeClassifications.class, Integer.class){{addValue("None", (long)None);
	addValue("Type1D", (long)Type1D);
	addValue("Type2D", (long)Type2D);
	addValue("Postal", (long)Postal);
	addValue("Databar", (long)Databar);
	addValue("Coupon", (long)Coupon);
	}});
	}
}
