package com.aspose.barcode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 Keeps properties for access to build version information.
 */
public class BuildVersionInfo
{
	/**
	 Keeps library version information.
	 */
	public final static String AssemblyVersion = "18.4";

	/**
	 Keeps library name.
	 */
	public final static String Product = "Aspose.BarCode for Android via Java";

	/**
	 Keeps library release date information.
	 */
	public static Date ReleaseDate;
	static
	{
		// Locale.US makes parsing the pattern independent of the device locale.
		final DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
		try
		{
			ReleaseDate = dateFormat.parse("2018.02.06");
		}
		catch (ParseException e)
		{
			// A parse failure is only printed, and ReleaseDate then stays null.
			e.printStackTrace();
		}
	}
}
