package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that specify the different modes of symbol encoding in the Aztec barcode symbology.
 */
public final class AztecSymbolMode
{
	/**
	 Automatically determine the most efficient encoding mode.
	 */
	public static final int Auto = 0;

	/**
	 Set symbol mode to &quot;compact&quot;.
	 */
	public static final int Compact = 1;

	/**
	 Fullrange encoding mode.
	 */
	public static final int FullRange = 2;

	/**
	 &quot;Rune&quot; encoding mode.
	 */
	public static final int Rune = 3;

	private AztecSymbolMode()
	{
	}

	static
	{
        // Registers each name with its value in EnumBase. The name and value lookups below only
        // know constants registered here, so a new constant needs its own addValue line.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(AztecSymbolMode.class, Integer.class){{addValue("Auto", (long)Auto);
	addValue("Compact", (long)Compact);
	addValue("FullRange", (long)FullRange);
	addValue("Rune", (long)Rune);
	}});
	}

	/** 
	 Returns name of passed constant.
	 
	 @param aztecSymbolMode .
	 @return Returns name of passed constant.
	*/
	public static String getAztecSymbolModeName(int aztecSymbolMode)
	{
		// Any int not registered above, for example 4, throws instead of returning a name.
		if (EnumBase.isDefined(TypeUtils.getType(AztecSymbolMode.class), aztecSymbolMode))
			return EnumBase.getName(AztecSymbolMode.class, aztecSymbolMode);

		throw new IllegalArgumentException("Passed incorrect value \"" + aztecSymbolMode + "\"");
	}

	/** 
	 Converts string to constant.
	 
	 @param aztecSymbolMode .
	 @return Returns constant.
	*/
	public static int getAztecSymbolModeValue(String aztecSymbolMode)
	{
		try
		{
			// The value passes through short before widening back to int. The registered values 0
			// to 3 come through unchanged.
			return (short)((int)EnumBase.getValue(AztecSymbolMode.class, aztecSymbolMode));
		}
		catch (ArgumentException ex)
		{
			// An ArgumentException from the lookup is rethrown with the rejected text quoted.
			throw new IllegalArgumentException("Passed incorrect value \"" + aztecSymbolMode + "\"");
		}
		catch (Exception ex)
		{
			// Any other failure keeps only its message, and its cause is dropped.
			throw new IllegalArgumentException(ex.getMessage());
		}

	}
}
