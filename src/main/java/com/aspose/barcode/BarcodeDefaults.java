/*
 * Holds shared default constants for barcode generation: colors as signed ARGB ints, sizes,
 * ratios, flags and one shared text paint. It also has factory methods that build a new Unit,
 * Margins, FontUnit, Caption, CodeTextStyle or TextPaint on each call. Most fields are static
 * final, but DEFAULT_ENABLED, DEFAULT_COUNTER and DEFAULT_COUNTER_B are plain statics, so any
 * change to them is seen by every reader. Every Unit built here uses the same unit code 6.
 */
package com.aspose.barcode;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.CodeTextStyle;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Margins;
import com.aspose.barcode.generation.Unit;

/// <summary>
/// Contains default values used by the library.
/// </summary>
public class BarcodeDefaults
{
	/// <summary>
	/// String of available digits for a barcode.
	/// </summary>
	public static final String DIGITS = "0123456789";

	/// <summary>
	/// Default barcode symbology.
	/// </summary>
	public static final BaseEncodeType DEFAULT_SYMBOLOGY = EncodeTypes.CODE_39_STANDARD;

	public static final float DEFAULT_WIDE_RATIO = 0.6f;
	public static final float DEFAULT_SPACE_RATIO = 2.0f;

	public static final int DEFAULT_QUIET_ZONE = 15;
	public static final int DEFAULT_SPACING = 6;
	public static final int DEFAULT_STROKE_WIDTH = 1;

	/// <summary>
	/// Color black coded in ARGB.
	/// </summary>
	/// <value>Value is 0xFF000000.</value>
	public static final int BLACK = -16777216;

	/// <summary>
	/// Default color of a barcode text.
	/// </summary>
	/// <remarks>
	/// Black by default.
	/// </remarks>
	public static final int BLACK_TEXT_COLOR = -16777216;

	/// <summary>
	/// Color black coded in ARGB.
	/// </summary>
	/// <value>Value is 0xFF000000.</value>
	public static final int BLACK_BORDER_COLOR = -16777216;

	/// <summary>
	/// Color white coded in ARGB.
	/// </summary>
	/// <value>Value 0xFFFFFFFF.</value>
	public static final int WHITE = -1;

	public static final int DEFAULT_BORDER_WIDTH = 2;

	public static final float DEFAULT_ANGLE = 0.0f;

	/// <summary>
	/// Default resolution in dots per inch (DPI).
	/// </summary>
	public static final float DEFAULT_DPI = 96f;

	public static final float DEFAULT_BORDER_MARGIN = 0.6f;

	public static final boolean DEFAULT_AUTO_SIZE = false;
	public static final int DEFAULT_AUTO_SIZE_MODE = 0;

	public static final int DEFAULT_ROTATION = 0;

	/**
	 * A char literal stored in a short; 'A' fits the short range, so the field holds 65.
	 */
	public static final short DEFAULT_ESCAPE_CHAR = 'A';

	public static final int DEFAULT_CHECKSUM_MODE = 0;

	public static final float DEFAULT_SCALE = 1.0f;

	public static final int DEFAULT_ALIGNMENT = 0;
	public static final int DEFAULT_CODE_LOCATION = 0;
	public static final int DEFAULT_CAPTION_ALIGNMENT = 0;
	public static final int DEFAULT_UNIT_TYPE = 0;
	public static final boolean DEFAULT_SHOW_TEXT = false;

	public static final int DEFAULT_TEXT_ALIGNMENT = 0;

	/**
	 * Evaluates to 23 at compile time, three less than MAX_CHAR.
	 */
	public static final int DEFAULT_CHAR_LIMIT = 25 - 2;

	public static final float DEFAULT_GAP = 0.0f;

	public static final int DEFAULT_BAR_MULTIPLIER = 1;

	public static final boolean DEFAULT_FLAG = false;
	public static final int DEFAULT_LINE_COUNT = 1;

	/**
	 * Default text paint: Arial, size 8.
	 */
	public static final TextPaint DEFAULT_TEXT_PAINT = new TextPaint() {
		{
			// The initializer of this anonymous subclass runs once when the class loads. All users
			// therefore share this one TextPaint, and a setter called on it changes it for
			// everyone; createTextPaint returns a separate instance instead.
			setTypeface(Typeface.create("Arial", Typeface.NORMAL));
			// Paint text size is in pixels, so this value does not depend on DEFAULT_DPI.
			setTextSize(8.0f);
		}
	};

	public static final int DEFAULT_ERROR_LEVEL = 2;
	public static final int DEFAULT_MODE = 0;

	public static final int DEFAULT_INDEX = 0;
	public static final int NO_VALUE = -1;

	/// <summary>
	/// Max number of characters.
	/// </summary>
	public static final int MAX_CHAR = 26;

	public static final int DEFAULT_OFFSET = 0;

	public static final int DEFAULT_DIGITS = 6;
	
	public static final int DEFAULT_LENGTH = 60;

	public static final int DEFAULT_WIDTH = 100;

	/**
	 * The same -1 as NO_VALUE, as a float.
	 */
	public static final float UNSET_FLOAT = -1.0f;

	public static final int DEFAULT_COUNT = 2;

	public static final int DEFAULT_START = -1;

	public static final int DEFAULT_END = 0;

	public static final int DEFAULT_MARGIN = 0;

	public static final int DEFAULT_LEFT = 4;

	public static final int DEFAULT_SIZE_A = 0;
	public static final int DEFAULT_SIZE_B = 0;

	public static final int DEFAULT_VALUE_A = 5;

	public static final int DEFAULT_VALUE_B = 5;

	public static final boolean DEFAULT_VALUE_C_FLAG = false;

	public static final int DEFAULT_VALUE_C = 0;

	public static final int DEFAULT_VALUE_A_UNUSED = 1;

	public static final int DEFAULT_STATE = 0;

	public static final String EMPTY_STRING = "";

	public static final int DEFAULT_VALUE_D = 4;

	public static final boolean DEFAULT_FLAG_C = false;

	public static final float DEFAULT_SCALE_FACTOR = 3.0f;

	public static final int DEFAULT_LEVEL = 1;

	/**
	 * Not final, so any code can reassign this flag, and every later read in the process sees the
	 * new value.
	 */
	public static boolean DEFAULT_ENABLED = true;

	/**
	 * Mutable static counters that start at zero and are shared by every caller in the process.
	 */
	public static int DEFAULT_COUNTER = 0;
	public static int DEFAULT_COUNTER_B = 0;

	@SuppressWarnings("unused")
	private static final int DEFAULT_RESERVED = 0;

	/**
	 * The platform's built-in monospace face; getDefaultCaption and createTextPaint use it, and
	 * getDefaultFontUnit uses the same face directly.
	 */
	public static final Typeface MONOSPACE_TYPEFACE = Typeface.MONOSPACE;

	public static final int DEFAULT_VALUE_E = 0;
	/**
	 * Default font size.
	 */
	public static final float DEFAULT_FONT_SIZE = 8f;
	public static final int DEFAULT_VALUE_F = 0;

	public static com.aspose.barcode.internal.text.TextEncoding getDefaultSettings()
	{
		return com.aspose.barcode.internal.text.TextEncoding.getDefault();
	}

	public static FontUnit getDefaultFontUnit() {
		// Each call builds a new FontUnit with monospace, size DEFAULT_FONT_SIZE (8), resolution
		// DEFAULT_DPI (96) and normal style, so the caller owns the result.
		return new FontUnit(Typeface.MONOSPACE, DEFAULT_FONT_SIZE, 3, DEFAULT_DPI, Typeface.NORMAL);
	}

	public static com.aspose.barcode.generation.Caption getDefaultCaption() {
		// Returns a new Caption with a fixed text, a false flag, a zero Unit, black text and
		// monospace at size 8.
		return new com.aspose.barcode.generation.Caption("Acme Demo", false, 0, getZeroUnit(), BLACK_TEXT_COLOR,
				BarcodeDefaults.MONOSPACE_TYPEFACE, BarcodeDefaults.DEFAULT_FONT_SIZE, 0);
	}

	public static CodeTextStyle getDefaultCodeTextStyle() {
		// Gets its own FontUnit from getDefaultFontUnit, so no two styles share a font object.
		return new CodeTextStyle(1, 1, new Unit(1.0f, 6), BLACK_TEXT_COLOR, getDefaultFontUnit());
	}

	public static Margins getDefaultMargins() {
		// The first two margins are 4 and the last two are 1, each a freshly created Unit.
		return new Margins(getFourUnit(), getFourUnit(), new Unit(1.0f, 6), new Unit(1.0f, 6));
	}

	public static Unit getMinusOneUnit() {
		return new Unit(-1f, 6);
	}

	public static Unit getFiveUnit() {
		return new Unit(5f, 6);
	}

	public static Unit getFourUnit() {
		return new Unit(4f, 6);
	}

	public static Unit getBarUnit() {
		// Has the same 0.6 magnitude as getGapUnit, but takes it from DEFAULT_BORDER_MARGIN, so it
		// follows that constant if the constant changes.
		return new Unit(DEFAULT_BORDER_MARGIN, 6);
	}

	public static Unit getFifteenUnit() {
		// Widens the int DEFAULT_QUIET_ZONE (15) to a float magnitude.
		return new Unit(DEFAULT_QUIET_ZONE, 6);
	}

	public static Unit getGapUnit() {
		return new Unit(0.6f, 6);
	}

	public static Unit getZeroUnit() {
		return new Unit(0f, 6);
	}

	public static Unit getOffsetUnit() {
		// Equal in value to getZeroUnit because DEFAULT_OFFSET is 0, but each call returns a new
		// object.
		return new Unit(DEFAULT_OFFSET, 6);
	}

	public static TextPaint createTextPaint() {
		TextPaint textPaint = new TextPaint();
		// Unlike the Arial-based DEFAULT_TEXT_PAINT, this uses monospace, and each call returns a
		// new paint that the caller may change freely.
		textPaint.setTypeface(Typeface.create(MONOSPACE_TYPEFACE, Typeface.NORMAL));
		textPaint.setTextSize(DEFAULT_FONT_SIZE);
		return textPaint;
	}
}
