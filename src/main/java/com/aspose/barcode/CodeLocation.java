package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains and specifies values for the code text position.
 */
public final class CodeLocation
{
	/**
	 Place on the top of barcode.
	 */
	public static final int Above = 0;

	/**
	 Place at the bottom of barcode.
	 */
	public static final int Below = 1;

	/**
	 Do not draw code text.
	 */
	public static final int None = 2;

	/**
	 Place at the right of barcode.
	 */
	public static final int Right = 3;

	private CodeLocation()
	{
	}

	static
	{
        // Above is 0, and None is 2 rather than the zero value, so a zero-initialised int means
        // Above.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(CodeLocation.class, Integer.class){{addValue("Above", (long)Above);
	addValue("Below", (long)Below);
	addValue("None", (long)None);
	addValue("Right", (long)Right);
	}});
	}

	/** 
	 Returns name of passed constant.
	 
	 @param codeLocation Value of code location field.
	 @return Returns name of passed constant.
	*/
	public static String getCodeLocationName(int codeLocation)
	{
		// Unregistered ints throw IllegalArgumentException rather than returning null.
		if (EnumBase.isDefined(TypeUtils.getType(CodeLocation.class), codeLocation))
			return EnumBase.getName(CodeLocation.class, codeLocation);

		throw new IllegalArgumentException("Passed incorrect value \"" + codeLocation + "\"");
	}

	/** 
	 Converts string to constant.
	 
	 @param codeLocation Value of code location field.
	 @return Returns constant.
	*/
	public static int getCodeLocationValue(String codeLocation)
	{
		try
		{
			// Returns int with no narrowing through short.
			return (int)((int)EnumBase.getValue(CodeLocation.class, codeLocation));
		}
		catch (ArgumentException ex)
		{
			throw new IllegalArgumentException("Passed incorrect value \"" + codeLocation + "\"");
		}
		catch (Exception ex)
		{
			// Failures other than ArgumentException keep only their message, and their cause is
			// dropped.
			throw new IllegalArgumentException(ex.getMessage());
		}

	}
}
