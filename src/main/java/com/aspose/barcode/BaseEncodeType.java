package com.aspose.barcode;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.util.TypeUtils;
import com.aspose.barcode.internal.numeric.DataContract;
import com.aspose.barcode.internal.numeric.IEquatable;
import com.aspose.barcode.internal.numeric.StringHelper;

/** 
 Base class of the encode types.
*/
@DataContract
public class BaseEncodeType implements IEquatable<BaseEncodeType>
{
	/** 
	 The type index.
	*/
	private short typeIndex;

	/** 
	 the type name string.It is close to the used representation when encoding
	*/
	private String typeName;

	/** 
	 the classification that describes this type
	*/
	private final int classification;

	/**
	 * Only subclasses construct instances. typeName is stored without a null check, but hashCode
	 * dereferences it, so it must not be null.
	 */
	protected BaseEncodeType(short typeIndex, String typeName, int classification)
	{
		this.typeIndex = typeIndex;
		this.typeName = typeName;
		this.classification = classification;
	}

	/** 
	 Preventing defualt constructor execution
	*/
	private BaseEncodeType()
	{
		// classification is final, so this constructor must assign it too. It leaves typeIndex 0
		// and typeName null.
		this.classification = 0;
	}

    /**
     The type index.
     */
	public short getTypeIndex()
	{
		return typeIndex;
	}

    /**
     The type name string.It is close to the used representation when encoding
     */
	public String getTypeName()
	{
		return typeName;
	}

    /**
     the classification that describes this type
     */
	public int getClassification()
	{
		return classification;
	}


	@Override
	public String toString()
	{
		return typeName;
	}

	/**
	 It returns a string for use in text rendering in different languages
	 */
	public String getString()
	{
		// The invariant culture keeps the output independent of the device locale. Index 5 with
		// name "A" gives "Index:5; Name:A".
		return StringHelper.format(CultureInfo.getInvariantCulture(), "Index:{0}; Name:{1}", new Object[]{Short.valueOf(typeIndex), typeName});
	}

	/**
	 It returns a string for use in text rendering in different languages
	 
	 @param instance The instance is whatever object that inherite this class
	 		such as {@link SymbologyEncodeType} class. 
	 		It will return its text
	*/
	public static String getString(BaseEncodeType instance)
	{
		if (instance != null)
			return instance.getString();
		// A null instance yields an empty string rather than throwing.
		return StringHelper.EMPTY;
	}

	/**
	 It tries to parse a string to one of the BaseEncodeType derivatives.
	 This function could be helpful in enumerating and determine the type in partial cases.
	 
	 @param parsingType the expected {@link BaseEncodeType}'s string
	 @param result it is the output parameter, if it parsed or false if it didn't 
	 @return True if it parases or false if it doesn't
	*/
	public static boolean tryParse(String parsingType, BaseEncodeType[] result )
	{
		// parse is tried first, and tryParse only when parse returns false. result must have at
		// least one element.
		if (EncodeTypes.parse(parsingType, result))
			return true;
		return EncodeTypes.tryParse(parsingType, result );
	}

	public static boolean tryParse(String parsingType, SymbologyEncodeType[] result )
	{
		BaseEncodeType[] s = new BaseEncodeType[] {null};

		boolean r = EncodeTypes.tryParse(parsingType, s);
		// Class.cast throws ClassCastException if the parsed type is not a SymbologyEncodeType,
		// and null passes through. Unlike the overload above, parse is not tried first.
		result[0] = SymbologyEncodeType.class.cast(s[0]);

		return r;
	}

	/**
	 It indicates if two BaseEncodeType objects are equals by comparing its 
	 {@link #getTypeIndex()} and their {@link #getTypeName()}.
	 
	 @param other a BaseEncodeType object 
	 @return true if both are equals.
	*/
	public boolean equals(BaseEncodeType other)
	{
		// Equality needs both the index and the name, and classification is ignored.
		if(other != null)
			return this.getTypeIndex() == other.getTypeIndex()
			&& StringHelper.equals(getTypeName(), other.getTypeName());
		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		return equals(TypeUtils.cast(obj, BaseEncodeType.class));
	}

	@Override
	public int hashCode()
	{
		// Uses the same two fields as equals, so equal objects hash equally. A null typeName
		// throws NullPointerException here.
		return getTypeIndex() ^ 0x25 ^ getTypeName().hashCode();
	}

	/**
	 Parses a string to get the appropriate BaseEncodeType, just like Enum.Parse()
	 
	 @param stringEncodeType the expected {@link BaseEncodeType}'s string
	 @return the parsed BaseEncodeType
	*/
	public static BaseEncodeType parse(String stringEncodeType)
	{
		BaseEncodeType[] s = new BaseEncodeType[] {null};
		// The boolean result is ignored, so when parsing fails this returns whatever parse left in
		// s[0], which starts as null.
		EncodeTypes.parse(stringEncodeType, s);
		return s[0];
	}
}
