package com.aspose.barcode;

import com.aspose.barcode.internal.numeric.EnumBase;

/**
 Contains values that specify Extended Channel Interpretation encoding types.
 */
public final class ECIEncodings
{
	/**
	 ISO 8859-1.
	 */
	public static final int ISO_8859_1 = 3;

	/**
	 ISO 8859-2.
	 */
	public static final int ISO_8859_2 = 4;

	/**
	 ISO 8859-3.
	 */
	public static final int ISO_8859_3 = 5;

	/**
	 ISO 8859-4.
	 */
	public static final int ISO_8859_4 = 6;

	/**
	 ISO 8859-5.
	 */
	public static final int ISO_8859_5 = 7;

	/**
	 ISO 8859-6.
	 */
	public static final int ISO_8859_6 = 8;

	/**
	 ISO 8859-7.
	 */
	public static final int ISO_8859_7 = 9;

	/**
	 ISO 8859-8.
	 */
	public static final int ISO_8859_8 = 10;

	/**
	 ISO 8859-9.
	 */
	public static final int ISO_8859_9 = 11;

	/**
	 ISO 8859-10.
	 */
	public static final int ISO_8859_10 = 12;

	/**
	 ISO 8859-11.
	 */
	public static final int ISO_8859_11 = 13;

	/**
	 ISO 8859-13.
	 */
	public static final int ISO_8859_13 = 15;

	/**
	 ISO 8859-14.
	 */
	public static final int ISO_8859_14 = 16;

	/**
	 ISO 8859-15.
	 */
	public static final int ISO_8859_15 = 17;

	/**
	 ISO 8859-16.
	 */
	public static final int ISO_8859_16 = 18;

	/**
	 Shift_JIS.
	 */
	public static final int Shift_JIS = 20;

	/**
	 Windows 1250.
	 */
	public static final int Win1250 = 21;

	/**
	 Windows 1251.
	 */
	public static final int Win1251 = 22;

	/**
	 Windows 1252.
	 */
	public static final int Win1252 = 23;

	/**
	 Windows 1256.
	 */
	public static final int Win1256 = 24;

	/**
	 UTF16BE.
	 */
	public static final int UTF16BE = 25;

	/**
	 UTF8.
	 */
	public static final int UTF8 = 26;

	/**
	 US-ASCII.
	 */
	public static final int US_ASCII = 27;

	/**
	 Big5.
	 */
	public static final int Big5 = 28;

	/**
	 GB18030.
	 */
	public static final int GB18030 = 29;

	/**
	 EUC-KR.
	 */
	public static final int EUC_KR = 30;

	private ECIEncodings()
	{
	}

	static
	{
        // Values follow the Extended Channel Interpretation assignment numbers, not list
        // positions. That is why the list starts at 3 and has no 14 or 19. Each name registered
        // here is the Java field name exactly, such as "Win1252" or "ISO_8859_1", not a charset
        // name. A value outside these numbers has no registered name.
        EnumBase.register(new EnumBase.PlainEnumDescriptor(ECIEncodings.class, Integer.class){{addValue("ISO_8859_1", (long)ISO_8859_1);
	addValue("ISO_8859_2", (long)ISO_8859_2);
	addValue("ISO_8859_3", (long)ISO_8859_3);
	addValue("ISO_8859_4", (long)ISO_8859_4);
	addValue("ISO_8859_5", (long)ISO_8859_5);
	addValue("ISO_8859_6", (long)ISO_8859_6);
	addValue("ISO_8859_7", (long)ISO_8859_7);
	addValue("ISO_8859_8", (long)ISO_8859_8);
	addValue("ISO_8859_9", (long)ISO_8859_9);
	addValue("ISO_8859_10", (long)ISO_8859_10);
	addValue("ISO_8859_11", (long)ISO_8859_11);
	addValue("ISO_8859_13", (long)ISO_8859_13);
	addValue("ISO_8859_14", (long)ISO_8859_14);
	addValue("ISO_8859_15", (long)ISO_8859_15);
	addValue("ISO_8859_16", (long)ISO_8859_16);
	addValue("Shift_JIS", (long)Shift_JIS);
	addValue("Win1250", (long)Win1250);
	addValue("Win1251", (long)Win1251);
	addValue("Win1252", (long)Win1252);
	addValue("Win1256", (long)Win1256);
	addValue("UTF16BE", (long)UTF16BE);
	addValue("UTF8", (long)UTF8);
	addValue("US_ASCII", (long)US_ASCII);
	addValue("Big5", (long)Big5);
	addValue("GB18030", (long)GB18030);
	addValue("EUC_KR", (long)EUC_KR);
	}});
	}
}
