package com.aspose.barcode;

import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that specify different types of Codabar barcode symbol to encode.
 */
public final class CodabarSymbol
{
	/**
	 A Codabar barcode symbol.
	 */
    public static final short A = (short)(char)'A';

	/**
	 B Codabar barcode symbol.
	 */
    public static final short B = (short)(char)'B';

	/**
	 C Codabar barcode symbol.
	 */
    public static final short C = (short)(char)'C';

	/**
	 D Codabar barcode symbol.
	 */
    public static final short D = (short)(char)'D';

	private CodabarSymbol()
	{
	}

	static
	{
        // Values are the letters' character codes, so A is 65 and D is 68. They are registered as
        // Short to match the field type.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(CodabarSymbol.class, Short.class){{addValue("A", (long)A);
	addValue("B", (long)B);
	addValue("C", (long)C);
	addValue("D", (long)D);
	}});
	}

	/** 
	 Returns name of passed constant.
	 
	 @param codabarSymbol Barcode symbol value: A, B, C or D.
	 @return Returns name of passed constant.
	*/
	public static String getCodabarSymbolName(short codabarSymbol)
	{
		// Any other short, such as 69 for 'E', throws instead of returning a name.
		if (EnumBase.isDefined(TypeUtils.getType(CodabarSymbol.class), codabarSymbol))
			return EnumBase.getName(CodabarSymbol.class, codabarSymbol);

		throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
	}

	/** 
	 Converts string to constant.
	 
	 @param codabarSymbol Barcode symbol values: A, B, C or D.
	 @return Returns constant.
	*/
	public static short getCodabarSymbolValue(String codabarSymbol)
	{
		try
		{
			// Narrowed to short to match the return type. Codes 65 to 68 fit unchanged.
			return (short)((int)EnumBase.getValue(CodabarSymbol.class, codabarSymbol));
		}
		catch (ArgumentException ex)
		{
			throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
		}
		catch (Exception ex)
		{
			// Failures other than ArgumentException keep only their message.
			throw new IllegalArgumentException(ex.getMessage());
		}

	}
}
