package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.ArgumentException;
import com.aspose.barcode.internal.numeric.EnumBase;

/// <summary>
/// Specifies the rendering mode of a barcode image.
/// </summary>
public final class ImageQualityMode {
	/// <summary>
	/// Specifies the rendering mode with high speed and low image quality. No anti-aliasing and smoothing.
	/// </summary>
	public static final int Default = 0;

	/// <summary>
	/// Specifies the rendering mode with low speed and high image quality. Enable anti-aliasing and smoothing.
	/// </summary>
	public static final int AntiAlias = 1;

	static {
	EnumBase.register(new EnumBase.PlainEnumDescriptor(ImageQualityMode.class, Integer.class) {
		{
			addValue("Default", (long) ImageQualityMode.Default);
			addValue("AntiAlias", (long) ImageQualityMode.AntiAlias);
		}
	});
	}

	private ImageQualityMode() {
	}

	/**
	 * Get name of [ImageQualityMode] by it's value.
	 * @param imageQuality value of [ImageQualityMode] element. See [ImageQualityMode] constants.
	 * @return String Name of [ImageQualityMode] element.
	 */
	public static String getImageQualityModeName(int imageQuality)
	{
		if (EnumBase.isDefined(com.aspose.barcode.internal.util.TypeUtils.typeOf(ImageQualityMode.class), imageQuality))
			return EnumBase.getName(ImageQualityMode.class, imageQuality);
		else
			throw new IllegalArgumentException("Passed incorrect value \"" + imageQuality + "\"");
	}

	/**
	 * Get value of [ImageQualityMode] by it's name
	 * @param imageQuality name of [ImageQualityMode] element
	 * @return int - [ImageQualityMode] value. See [ImageQualityMode] constants.
	 */
	public static int getImageQualityModeValue(String imageQuality)
	{
		try {
			return (int) EnumBase.getValue(ImageQualityMode.class, imageQuality);
		} catch (ArgumentException exception) {
			throw new IllegalArgumentException("Passed incorrect value \"" + imageQuality + "\"");
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}
}
