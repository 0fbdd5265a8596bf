/*
 * Supplies localized texts by key from one lazily created resource manager. Design-time property
 * descriptions use keys beginning "Design_Descr_", and exception messages use keys beginning
 * "Exception_". Every getter goes through getResourceManager, so the first lookup of any kind
 * creates the manager. Every lookup passes the static culture, which is null until setCulture is
 * called. Because the culture is shared across the process, changing it affects all later lookups.
 */
package com.aspose.barcode;

class LocalizedStrings
{
	/**
	 * Created on the first getResourceManager call and reused after that.
	 */
	private static com.aspose.barcode.internal.resources.ResourceManager resourceManager;

	/**
	 * Null by default; every getter passes it to getString unchanged.
	 */
	private static com.aspose.barcode.internal.globalization.CultureInfo culture;

	@com.aspose.barcode.internal.annotations.MemberKind(kind = 2)
	public static com.aspose.barcode.internal.resources.ResourceManager getResourceManager()
	{
		// Only the first call builds the manager from the bundle name and this class's assembly;
		// later calls return that same instance.
		if (com.aspose.barcode.internal.numeric.ObjectHelper.referenceEquals(LocalizedStrings.resourceManager, null))
		{
			LocalizedStrings.resourceManager = new com.aspose.barcode.internal.resources.ResourceManager("Aspose.BarCode.Default", com.aspose.barcode.internal.util.TypeUtils.typeOf(LocalizedStrings.class).getAssembly());
		}
		return LocalizedStrings.resourceManager;
	}

	@com.aspose.barcode.internal.annotations.MemberKind(kind = 2)
	public static com.aspose.barcode.internal.globalization.CultureInfo getCulture()
	{
		return LocalizedStrings.culture;
	}
	/**
	 * Takes effect for every later lookup by any caller; strings already returned keep their old
	 * language.
	 */
	@com.aspose.barcode.internal.annotations.MemberKind(kind = 2)
	public static void setCulture(com.aspose.barcode.internal.globalization.CultureInfo value)
	{
		LocalizedStrings.culture = value;
	}


	/**
	 * The resource key is the method name with the prefix written as "Design_Descr_", a pattern
	 * all description getters follow.
	 */
	public static String getDesignDescrAutoSize()
	{
		return getResourceManager().getString("Design_Descr_AutoSize", LocalizedStrings.culture);
	} 

	/**
	 * Each call asks the manager again, since this class caches no strings.
	 */
	public static String getDesignDescrBackColor()
	{
		return getResourceManager().getString("Design_Descr_BackColor", LocalizedStrings.culture);
	} 

	/**
	 * Fetched with the current shared culture, like every getter below.
	 */
	public static String getDesignDescrBarCodeCreator()
	{
		return getResourceManager().getString("Design_Descr_BarCodeCreator", LocalizedStrings.culture);
	} 

	public static String getDesignDescrBarColor()
	{
		return getResourceManager().getString("Design_Descr_BarColor", LocalizedStrings.culture);
	} 

	/**
	 * Same lookup path as the other descriptions; only the key differs.
	 */
	public static String getDesignDescrBarHeight()
	{
		return getResourceManager().getString("Design_Descr_BarHeight", LocalizedStrings.culture);
	} 

	/**
	 * Description for the bitmap image setting; compare getDesignDescrMetafileImage for the
	 * metafile counterpart.
	 */
	public static String getDesignDescrBitmapImage()
	{
		return getResourceManager().getString("Design_Descr_BitmapImage", LocalizedStrings.culture);
	} 

	public static String getDesignDescrBorderColor()
	{
		return getResourceManager().getString("Design_Descr_BorderColor", LocalizedStrings.culture);
	} 

	/**
	 * The key names the dash style of the border, separate from its color, margins, visibility and
	 * width keys.
	 */
	public static String getDesignDescrBorderDashStyle()
	{
		return getResourceManager().getString("Design_Descr_BorderDashStyle", LocalizedStrings.culture);
	} 

	public static String getDesignDescrBorderMargins()
	{
		return getResourceManager().getString("Design_Descr_BorderMargins", LocalizedStrings.culture);
	} 

	public static String getDesignDescrBorderVisible()
	{
		return getResourceManager().getString("Design_Descr_BorderVisible", LocalizedStrings.culture);
	} 

	public static String getDesignDescrBorderWidth()
	{
		return getResourceManager().getString("Design_Descr_BorderWidth", LocalizedStrings.culture);
	} 

	/**
	 * The caption-above getters use keys grouped under "Design_Descr_CaptionAbove"; alignment,
	 * color, font, space and visibility follow.
	 */
	public static String getDesignDescrCaptionAbove()
	{
		return getResourceManager().getString("Design_Descr_CaptionAbove", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionAboveAlignment()
	{
		return getResourceManager().getString("Design_Descr_CaptionAboveAlignment", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionAboveColor()
	{
		return getResourceManager().getString("Design_Descr_CaptionAboveColor", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionAboveFont()
	{
		return getResourceManager().getString("Design_Descr_CaptionAboveFont", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionAboveSpace()
	{
		return getResourceManager().getString("Design_Descr_CaptionAboveSpace", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionAboveVisible()
	{
		return getResourceManager().getString("Design_Descr_CaptionAboveVisible", LocalizedStrings.culture);
	} 

	/**
	 * Mirror of the caption-above group under "Design_Descr_CaptionBelow".
	 */
	public static String getDesignDescrCaptionBelow()
	{
		return getResourceManager().getString("Design_Descr_CaptionBelow", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionBelowAlignment()
	{
		return getResourceManager().getString("Design_Descr_CaptionBelowAlignment", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionBelowColor()
	{
		return getResourceManager().getString("Design_Descr_CaptionBelowColor", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionBelowFont()
	{
		return getResourceManager().getString("Design_Descr_CaptionBelowFont", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionBelowSpace()
	{
		return getResourceManager().getString("Design_Descr_CaptionBelowSpace", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionBelowVisible()
	{
		return getResourceManager().getString("Design_Descr_CaptionBelowVisible", LocalizedStrings.culture);
	} 

	/**
	 * Caption font, space, text, alignment and visibility keys carry no above or below qualifier.
	 */
	public static String getDesignDescrCaptionFont()
	{
		return getResourceManager().getString("Design_Descr_CaptionFont", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionSpace()
	{
		return getResourceManager().getString("Design_Descr_CaptionSpace", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionText()
	{
		return getResourceManager().getString("Design_Descr_CaptionText", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionTextAlign()
	{
		return getResourceManager().getString("Design_Descr_CaptionTextAlign", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCaptionVisible()
	{
		return getResourceManager().getString("Design_Descr_CaptionVisible", LocalizedStrings.culture);
	} 

	/**
	 * Description for showing the checksum; getDesignDescrEnableDefaultCheckSum below covers
	 * enabling it.
	 */
	public static String getDesignDescrCheckSumVisible()
	{
		return getResourceManager().getString("Design_Descr_CheckSumVisible", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCodeAlignment()
	{
		return getResourceManager().getString("Design_Descr_CodeAlignment", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCodeColor()
	{
		return getResourceManager().getString("Design_Descr_CodeColor", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCodeFont()
	{
		return getResourceManager().getString("Design_Descr_CodeFont", LocalizedStrings.culture);
	} 

	/**
	 * The code location description key; the other code text settings follow under
	 * "Design_Descr_Code".
	 */
	public static String getDesignDescrCodeLocation()
	{
		return getResourceManager().getString("Design_Descr_CodeLocation", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCodeSet()
	{
		return getResourceManager().getString("Design_Descr_CodeSet", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCodeText()
	{
		return getResourceManager().getString("Design_Descr_CodeText", LocalizedStrings.culture);
	} 

	public static String getDesignDescrCodeTextSpace()
	{
		return getResourceManager().getString("Design_Descr_CodeTextSpace", LocalizedStrings.culture);
	} 

	public static String getDesignDescrEnableDefaultCheckSum()
	{
		return getResourceManager().getString("Design_Descr_EnableDefaultCheckSum", LocalizedStrings.culture);
	} 

	/**
	 * Escape handling has two keys: this one for enabling it and getDesignDescrUseEscapeChar for
	 * the character.
	 */
	public static String getDesignDescrEnableEscape()
	{
		return getResourceManager().getString("Design_Descr_EnableEscape", LocalizedStrings.culture);
	} 

	/**
	 * The image settings keys cover margins, origin, quality and unit.
	 */
	public static String getDesignDescrImageMargins()
	{
		return getResourceManager().getString("Design_Descr_ImageMargins", LocalizedStrings.culture);
	} 

	public static String getDesignDescrImageOrigin()
	{
		return getResourceManager().getString("Design_Descr_ImageOrigin", LocalizedStrings.culture);
	} 

	public static String getDesignDescrImageQuality()
	{
		return getResourceManager().getString("Design_Descr_ImageQuality", LocalizedStrings.culture);
	} 

	public static String getDesignDescrImageUnit()
	{
		return getResourceManager().getString("Design_Descr_ImageUnit", LocalizedStrings.culture);
	} 

	/**
	 * The four margin keys use "MarginsF" followed by the side name.
	 */
	public static String getDesignDescrMarginsFBottom()
	{
		return getResourceManager().getString("Design_Descr_MarginsFBottom", LocalizedStrings.culture);
	} 

	public static String getDesignDescrMarginsFLeft()
	{
		return getResourceManager().getString("Design_Descr_MarginsFLeft", LocalizedStrings.culture);
	} 

	public static String getDesignDescrMarginsFRight()
	{
		return getResourceManager().getString("Design_Descr_MarginsFRight", LocalizedStrings.culture);
	} 

	public static String getDesignDescrMarginsFTop()
	{
		return getResourceManager().getString("Design_Descr_MarginsFTop", LocalizedStrings.culture);
	} 

	public static String getDesignDescrMetafileImage()
	{
		return getResourceManager().getString("Design_Descr_MetafileImage", LocalizedStrings.culture);
	} 

	public static String getDesignDescrPrinterName()
	{
		return getResourceManager().getString("Design_Descr_PrinterName", LocalizedStrings.culture);
	} 

	/**
	 * General resolution description; the per-axis DPI and mode keys follow.
	 */
	public static String getDesignDescrResolution()
	{
		return getResourceManager().getString("Design_Descr_Resolution", LocalizedStrings.culture);
	} 

	public static String getDesignDescrResolutionDpiX()
	{
		return getResourceManager().getString("Design_Descr_ResolutionDpiX", LocalizedStrings.culture);
	} 

	public static String getDesignDescrResolutionDpiY()
	{
		return getResourceManager().getString("Design_Descr_ResolutionDpiY", LocalizedStrings.culture);
	} 

	public static String getDesignDescrResolutionMode()
	{
		return getResourceManager().getString("Design_Descr_ResolutionMode", LocalizedStrings.culture);
	} 

	public static String getDesignDescrRotationAngle()
	{
		return getResourceManager().getString("Design_Descr_RotationAngle", LocalizedStrings.culture);
	} 

	/**
	 * This key has no trailing underscore; getDesignDescrSupplementDataTrailing reads a separate
	 * key that ends with one.
	 */
	public static String getDesignDescrSupplementData()
	{
		return getResourceManager().getString("Design_Descr_SupplementData", LocalizedStrings.culture);
	} 

	public static String getDesignDescrSupplementDataTrailing()
	{
		// Reads "Design_Descr_SupplementData_", with the trailing underscore, which is a different
		// entry from getDesignDescrSupplementData.
		return getResourceManager().getString("Design_Descr_SupplementData_", LocalizedStrings.culture);
	} 

	public static String getDesignDescrSymbologyCode()
	{
		return getResourceManager().getString("Design_Descr_SymbologyCode", LocalizedStrings.culture);
	} 

	/**
	 * The key keeps the uppercase "UPC" exactly as written.
	 */
	public static String getDesignDescrUPCNumberSystem()
	{
		return getResourceManager().getString("Design_Descr_UPCNumberSystem", LocalizedStrings.culture);
	} 

	public static String getDesignDescrUseEscapeChar()
	{
		return getResourceManager().getString("Design_Descr_UseEscapeChar", LocalizedStrings.culture);
	} 

	/**
	 * Description for the wide-to-narrow ratio setting.
	 */
	public static String getDesignDescrWidth2NarrowRatio()
	{
		return getResourceManager().getString("Design_Descr_Width2NarrowRatio", LocalizedStrings.culture);
	} 

	/**
	 * The key spells "xDimension" with a lowercase x, unlike the method name.
	 */
	public static String getDesignDescrXDimension()
	{
		return getResourceManager().getString("Design_Descr_xDimension", LocalizedStrings.culture);
	} 

	/**
	 * The exception message getters start here, one invalid-characters key per symbology, all
	 * under "Exception_InvalidCharacters_".
	 */
	public static String getExceptionInvalidCharactersCodabar()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Codabar", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersCode11()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Code11", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersCode39Extended()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Code39Extended", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersCode39Standard()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Code39Standard", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersCode93Extended()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Code93Extended", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersCode93Standard()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Code93Standard", LocalizedStrings.culture);
	} 

	/**
	 * The EAN-13 message; EAN-8, Interleaved 2 of 5, MSI, Standard 2 of 5, UPC-A and UPC-E follow.
	 */
	public static String getExceptionInvalidCharactersEAN13()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_EAN13", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersEAN8()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_EAN8", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersInterleaved2of5()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Interleaved2of5", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersMSI()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_MSI", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersStandard2of5()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_Standard2of5", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersUPCA()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_UPCA", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidCharactersUPCE()
	{
		return getResourceManager().getString("Exception_InvalidCharacters_UPCE", LocalizedStrings.culture);
	} 

	/**
	 * Message for an invalid error correction level, outside the per-symbology group.
	 */
	public static String getExceptionInvalidErrorCorrectionLevel()
	{
		return getResourceManager().getString("Exception_InvalidErrorCorrectionLevel", LocalizedStrings.culture);
	} 

	/**
	 * The argument-error keys end in "ArgumentEx"; this one covers a low bound.
	 */
	public static String getExceptionInvalidLowBoundArgumentEx()
	{
		return getResourceManager().getString("Exception_InvalidLowBoundArgumentEx", LocalizedStrings.culture);
	} 

	public static String getExceptionInvalidSupplementDataArgumentEx()
	{
		return getResourceManager().getString("Exception_InvalidSupplementDataArgumentEx", LocalizedStrings.culture);
	} 

	/**
	 * Message for an invalid UPC number system argument.
	 */
	public static String getExceptionInvalidUPCNumberSystemArgumentEx()
	{
		return getResourceManager().getString("Exception_InvalidUPCNumberSystemArgumentEx", LocalizedStrings.culture);
	} 

	/**
	 * Message for a failed text parse; the key ends in "FormatEx".
	 */
	public static String getExceptionTextParseFailedFormatEx()
	{
		return getResourceManager().getString("Exception_TextParseFailedFormatEx", LocalizedStrings.culture);
	} 

	/**
	 * Holds no state; all members are static, so an instance adds nothing.
	 */
	public LocalizedStrings()
	{
	} 
}
