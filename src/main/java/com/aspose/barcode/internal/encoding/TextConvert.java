/*
 * Converts between text and booleans, numbers, bytes, dates and durations. The format overloads
 * write text, and the to* readers parse it, most of them after trimming the input. The integer
 * readers share one range check: text that is not a number throws FormatException, and a number
 * outside the target range throws OverflowException.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numeric.DateTimeValue;
import com.aspose.barcode.internal.numeric.DecimalValue;
import com.aspose.barcode.internal.numeric.DurationValue;
import com.aspose.barcode.internal.numeric.FormatException;
import com.aspose.barcode.internal.numeric.OverflowException;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads and writes values in the culture-independent text forms of data files: "true"/"1",
 * "INF"/"NaN", base64 bytes, "2018-02-06T10:30:00" dates and "P1DT2H" durations. Text that does
 * not have the form throws FormatException.
 */
final class TextConvert {
    /**
     * Groups: 1 year (optional minus, four or more digits), 2 month, 3 day, 4 to 6 hour, minute
     * and second (the whole time part is optional), 7 fraction of up to nine digits, 8 zone "Z" or
     * ±hh:mm.
     */
    private static final Pattern DATE_TIME = Pattern.compile(
            "(-?\\d{4,})-(\\d{2})-(\\d{2})(?:T(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d{1,9}))?)?(Z|[+-]\\d{2}:\\d{2})?");

    private TextConvert() {
    }

    static String format(String text) {
        return text;
    }

    static String format(Date instant) {
        return format(instant, "yyyy-MM-dd'T'HH:mm:ss");
    }

    /**
     * Writes instant in UTC with a SimpleDateFormat pattern.
     */
    static String format(Date instant, String pattern) {
        // A new formatter is created on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe to share.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ROOT);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(instant);
    }

    static String format(DurationValue value) {
        return value.toText();
    }

    static String format(DecimalValue value) {
        // Trailing zeros are removed without switching to exponent form: 1.500 gives "1.5" and 100
        // stays "100".
        return DecimalValue.unwrap(value).stripTrailingZeros().toPlainString();
    }

    static String format(double value) {
        if (Double.isInfinite(value)) {
            return value > 0 ? "INF" : "-INF";
        }
        // Infinities and NaN get the data-file spellings "INF", "-INF" and "NaN" instead of Java's
        // "Infinity".
        return Double.isNaN(value) ? "NaN" : Double.toString(value);
    }

    static String format(float value) {
        if (Float.isInfinite(value)) {
            return value > 0 ? "INF" : "-INF";
        }
        return Float.isNaN(value) ? "NaN" : Float.toString(value);
    }

    static String format(long value) {
        return Long.toString(value);
    }

    static String format(byte[] value) {
        return Base64.getEncoder().encodeToString(value);
    }

    static boolean toBoolean(String text) {
        // The match is case-sensitive after trimming, so "TRUE" or "yes" throws FormatException.
        switch (text.trim()) {
            case "true":
            case "1":
                return true;
            case "false":
            case "0":
                return false;
            default:
                throw invalid(text, "boolean");
        }
    }

    static byte[] toBytes(String text) {
        try {
            // The MIME decoder ignores line breaks and other characters outside the base64
            // alphabet, so wrapped base64 text decodes.
            return Base64.getMimeDecoder().decode(text.trim());
        } catch (IllegalArgumentException e) {
            throw invalid(text, "base64");
        }
    }

    static DateTimeValue toDateTime(String text) {
        Matcher m = DATE_TIME.matcher(text.trim());
        if (!m.matches()) {
            throw invalid(text, "dateTime");
        }
        // The fraction is padded or cut to nine digits, so ".25" becomes 250000000 and a missing
        // fraction becomes 0.
        String fraction = m.group(7) == null ? "0" : (m.group(7) + "00000000").substring(0, 9);
        // When the time part is absent, number turns each missing hour, minute and second into 0,
        // so "2018-02-06" reads as midnight.
        DateTimeValue value = new DateTimeValue(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                Integer.parseInt(m.group(3)), number(m.group(4)), number(m.group(5)), number(m.group(6)),
                Integer.parseInt(fraction));
        String zone = m.group(8);
        if (zone == null || zone.equals("Z")) {
            return value;
        }
        // The value is taken as UTC, as format writes it: an offset of +02:00 is two hours ahead.
        long minutes = Long.parseLong(zone.substring(1, 3)) * 60 + Long.parseLong(zone.substring(4, 6));
        // One minute is 600,000,000 ticks, so "10:30:00+02:00" gives 120 minutes and stores
        // 08:30:00, while "-02:00" adds the minutes instead.
        return new DateTimeValue(value.getTicks() - (zone.charAt(0) == '-' ? -minutes : minutes) * 600_000_000L);
    }

    static DurationValue toDuration(String text) {
        return DurationValue.parse(text);
    }

    static DecimalValue toDecimal(String text) {
        try {
            return DecimalValue.fromBigDecimal(new BigDecimal(text.trim()));
        } catch (NumberFormatException e) {
            throw invalid(text, "decimal");
        }
    }

    static double toDouble(String text) {
        switch (text.trim()) {
            case "INF":
                return Double.POSITIVE_INFINITY;
            case "-INF":
                return Double.NEGATIVE_INFINITY;
            case "NaN":
                return Double.NaN;
            default:
                try {
                    return Double.parseDouble(text.trim());
                } catch (NumberFormatException e) {
                    throw invalid(text, "double");
                }
        }
    }

    /**
     * Parsed as double first, so the INF and NaN spellings work here too; values beyond float
     * range, such as "1e40", become infinity.
     */
    static float toFloat(String text) {
        return (float) toDouble(text);
    }

    static int toInt(String text) {
        return (int) integer(text, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    static long toLong(String text) {
        return integer(text, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /**
     * Accepts 0 to 65535 in an int; "70000" throws OverflowException.
     */
    static int toUnsignedShort(String text) {
        return (int) integer(text, 0, 0xFFFF);
    }

    /**
     * Accepts 0 to 4294967295, which does not fit an int, hence the long result.
     */
    static long toUnsignedInt(String text) {
        return integer(text, 0, 0xFFFFFFFFL);
    }

    /**
     * An unsigned 64-bit value, returned in the bits of a long.
     */
    static long toUnsignedLong(String text) {
        // Values above Long.MAX_VALUE come back negative: "18446744073709551615" returns -1.
        try {
            return Long.parseUnsignedLong(text.trim());
        } catch (NumberFormatException e) {
            throw invalid(text, "unsignedLong");
        }
    }

    /**
     * Text that is not a number, or that lies beyond the long range, throws FormatException from
     * parseLong. Only a long outside [min, max] throws OverflowException.
     */
    private static long integer(String text, long min, long max) {
        long value;
        try {
            value = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw invalid(text, "integer");
        }
        if (value < min || value > max) {
            throw new OverflowException("Value was either too large or too small for the type.");
        }
        return value;
    }

    /**
     * Optional regex groups arrive as null and count as 0.
     */
    private static int number(String digits) {
        return digits == null ? 0 : Integer.parseInt(digits);
    }

    private static FormatException invalid(String text, String type) {
        return new FormatException("The string '" + text + "' is not a valid " + type + " value.");
    }
}
