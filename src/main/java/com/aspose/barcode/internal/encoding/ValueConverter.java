/*
 * Holds stateless static conversions between DateTimeValue, DurationValue, DecimalValue, Java
 * primitives, strings and byte arrays. It also has a table that maps a type code to its parent
 * code. Most methods are one-line calls into TextConvert, DecimalConverter or TypeUtils, so parse
 * rules, rounding and failure on bad input come from those helpers. The class has no fields, so
 * calls share no state.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.numeric.DateTimeValue;
import com.aspose.barcode.internal.numeric.DecimalValue;
import com.aspose.barcode.internal.numeric.DurationValue;
import com.aspose.barcode.internal.util.TypeUtils;

class ValueConverter {

    /**
     * The private constructor blocks instantiation; every other member is static.
     */
    private ValueConverter() {
    }

    // Returns the parent code of a type code, or 0 when it has none.
    public static int mapCategory(int arg) {
        // Cases 31 to 39 fall through to a single return of 12. Example: calling again on each
        // result walks 52 to 47, then to 14, then to 0, since 14 has no case.
        switch (arg) {
            case 10:
                return 1;
            case 11:
                return 12;
            case 30:
                return 29;
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                return 12;
            case 41:
                return 14;
            case 42:
                return 41;
            case 43:
                return 40;
            case 45:
                return 44;
            case 46:
                return 44;
            case 47:
                return 14;
            case 48:
                return 47;
            case 49:
                return 40;
            case 50:
                return 44;
            case 51:
                return 50;
            case 52:
                return 47;
            default:
                return 0;
        }
    }

    /**
     * Returns the same reference, so null comes back as null; formatDecimalAsText goes through it.
     */
    public static String passThrough(String arg) {
        return arg;
    }

    /**
     * Encodes the bytes to text with DecimalConverter.encodeBytes and decodes that text with
     * TextConvert.toBytes, returning what the second step produces.
     */
    public static byte[] roundTripBytes(byte[] arg) {
        return TextConvert.toBytes(com.aspose.barcode.internal.numeric.DecimalConverter.encodeBytes(arg));
    }

    /**
     * Encodes with DecimalConverter.encodeBytes, the class whose decodeBytes textToBytes uses.
     */
    public static String bytesToText(byte[] arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.encodeBytes(arg);
    }

    /**
     * This and the next three methods box the flag with Boolean.valueOf and let DecimalConverter
     * choose the number for true and false.
     */
    public static DecimalValue booleanToValue(boolean arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toDecimal(Boolean.valueOf(arg));
    }

    public static double booleanToDouble(boolean arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toDouble(Boolean.valueOf(arg));
    }

    public static float booleanToFloat(boolean arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toFloat(Boolean.valueOf(arg));
    }

    public static int booleanToInt(boolean arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toInt(Boolean.valueOf(arg));
    }

    public static long booleanToLong(boolean arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toLong(Boolean.valueOf(arg));
    }

    public static String booleanToText(boolean arg) {
        return arg ? "true" : "false";
    }

    /**
     * Calls copy on the argument, so a null argument throws NullPointerException; cloneValue does
     * the same.
     */
    public static DateTimeValue copyOf(DateTimeValue arg) {
        return arg.copy();
    }

    /**
     * This group rebuilds a value from only some of its three parts and sets the others to 0.
     * keepZ keeps the day, keepY the month, keepX the year, and the pairs keep two parts. Example:
     * a value with month 7 and day 15 gives (0, 7, 15) from keepYZ and (0, 0, 15) from keepZ.
     */
    public static DateTimeValue keepZ(DateTimeValue arg) {
        return new DateTimeValue(0, 0, arg.getDay());
    }

    public static DateTimeValue keepY(DateTimeValue arg) {
        return new DateTimeValue(0, arg.getMonth(), 0);
    }

    public static DateTimeValue keepYZ(DateTimeValue arg) {
        return new DateTimeValue(0, arg.getMonth(), arg.getDay());
    }

    public static DateTimeValue keepX(DateTimeValue arg) {
        return new DateTimeValue(arg.getYear(), 0, 0);
    }

    public static DateTimeValue keepXY(DateTimeValue arg) {
        return new DateTimeValue(arg.getYear(), arg.getMonth(), 0);
    }

    /**
     * Takes the day from getDate() instead of from the value itself, and uses the one-argument
     * constructor.
     */
    public static DateTimeValue fromInnerZ(DateTimeValue arg) {
        return new DateTimeValue(arg.getDate().getDay());
    }

    public static DateTimeValue cloneValue(DateTimeValue arg) {
        return arg.copy();
    }

    /**
     * The Copy variants build the same results as keepZ, keepY, keepYZ, keepX and keepXY.
     */
    public static DateTimeValue keepZCopy(DateTimeValue arg) {
        return new DateTimeValue(0, 0, arg.getDay());
    }

    public static DateTimeValue keepYCopy(DateTimeValue arg) {
        return new DateTimeValue(0, arg.getMonth(), 0);
    }

    public static DateTimeValue keepYZCopy(DateTimeValue arg) {
        return new DateTimeValue(0, arg.getMonth(), arg.getDay());
    }

    public static DateTimeValue keepXCopy(DateTimeValue arg) {
        return new DateTimeValue(arg.getYear(), 0, 0);
    }

    public static DateTimeValue keepXYCopy(DateTimeValue arg) {
        return new DateTimeValue(arg.getYear(), arg.getMonth(), 0);
    }

    /**
     * Formats getInstant with TextConvert's default format; formatTimeOfDay passes an explicit
     * pattern instead.
     */
    public static String formatDateTime(DateTimeValue arg) {
        return TextConvert.format(arg.getInstant());
    }

    public static String formatDateTimeCopy(DateTimeValue arg) {
        return TextConvert.format(arg.getInstant());
    }

    /**
     * Turns the duration into text with toText and then passes that text through
     * TextConvert.format; formatDecimalAsText returns the toText result unchanged.
     */
    public static String formatDecimal(DurationValue arg) {
        return TextConvert.format(arg.toText());
    }

    public static String formatDecimalAsText(DurationValue arg) {
        return passThrough(arg.toText());
    }

    public static boolean equalsZero(DecimalValue arg) {
        return DecimalValue.notEquals(arg, TypeUtils.toDecimal(Integer.valueOf(0), 9));
    }

    /**
     * These four hand a copy of the argument to DecimalConverter, which converts it, not the
     * caller's object.
     */
    public static double bigToDouble(DecimalValue arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toDouble(arg.copy());
    }

    public static float bigToFloat(DecimalValue arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toFloat(arg.copy());
    }

    public static int bigToInt(DecimalValue arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toInt(arg.copy());
    }

    public static long bigToLong(DecimalValue arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toLong(arg.copy());
    }

    /**
     * This and the next two methods all format a copy of the argument through TextConvert.format.
     */
    public static String bigToText(DecimalValue arg) {
        return TextConvert.format(arg.copy());
    }

    public static String bigToTextCopy(DecimalValue arg) {
        return TextConvert.format(arg.copy());
    }

    public static String bigToTextAlt(DecimalValue arg) {
        return TextConvert.format(arg.copy());
    }

    /**
     * Only 0.0 and -0.0 give false; NaN gives true, because NaN != 0.0 holds.
     */
    public static boolean doubleToBoolean(double arg) {
        return arg != 0.0d;
    }

    /**
     * The second argument to TypeUtils.toDecimal changes with the source type: 14 here, 13 for
     * float, 11 for long, 9 for int.
     */
    public static DecimalValue doubleToBig(double arg) {
        return TypeUtils.toDecimal(arg, 14);
    }

    public static float doubleToFloat(double arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toFloat(Double.valueOf(arg));
    }

    public static int doubleToInt(double arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toInt(Double.valueOf(arg));
    }

    public static long doubleToLong(double arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toLong(Double.valueOf(arg));
    }

    public static String doubleToText(double arg) {
        return TextConvert.format(arg);
    }

    /**
     * textToDecimalAlt, parseDecimal and parseDecimalAlt make the same TextConvert.toDuration
     * call.
     */
    public static DurationValue textToDecimal(String arg) {
        return TextConvert.toDuration(arg);
    }

    /**
     * Parses and then reformats, so the text comes back in TextConvert's form, and text it cannot
     * parse fails before any formatting.
     */
    public static String textToDecimalText(String arg) {
        return TextConvert.format(TextConvert.toDuration(arg).toText());
    }

    public static DurationValue textToDecimalAlt(String arg) {
        return TextConvert.toDuration(arg);
    }

    /**
     * Widening to double keeps the exact value, so 0.0f and -0.0f give false and NaN gives true.
     */
    public static boolean floatToBoolean(float arg) {
        return ((double) arg) != 0.0d;
    }

    public static DecimalValue floatToBig(float arg) {
        return TypeUtils.toDecimal(arg, 13);
    }

    public static double floatToDouble(float arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toDouble(Float.valueOf(arg));
    }

    public static int floatToInt(float arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toInt(Float.valueOf(arg));
    }

    public static long floatToLong(float arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toLong(Float.valueOf(arg));
    }

    public static String floatToText(float arg) {
        return TextConvert.format(arg);
    }

    /**
     * Turns the day count into a double, builds a DurationValue with fromDouble and formats its
     * toText output.
     */
    public static String formatZAsDecimal(DateTimeValue arg) {
        return TextConvert.format(DurationValue.fromDouble((double) arg.getDay()).toText());
    }

    /**
     * Passes day, hour, minute and second to the DurationValue constructor and formats the result
     * directly, without toText.
     */
    public static String formatAsDecimalRecord(DateTimeValue arg) {
        return TextConvert.format(new DurationValue(arg.getDay(), arg.getHour(), arg.getMinute(), arg.getSecond()));
    }

    public static String formatYAsDecimal(DateTimeValue arg) {
        return TextConvert.format(new DurationValue(0, arg.getMonth(), 0));
    }

    public static String formatXYAsDecimal(DateTimeValue arg) {
        return TextConvert.format(new DurationValue(arg.getYear(), arg.getMonth(), 0));
    }

    /**
     * Keeps only the year in a new DateTimeValue, takes its getTicks and wraps that count in a
     * DurationValue before formatting.
     */
    public static String formatXAsDecimal(DateTimeValue arg) {
        return TextConvert.format(new DurationValue(new DateTimeValue(arg.getYear(), 0, 0).getTicks()));
    }

    /**
     * Uses TextConvert.format's byte-array overload, not DecimalConverter.encodeBytes as
     * bytesToText does.
     */
    public static String encodeBytes(byte[] arg) {
        return TextConvert.format(arg);
    }

    /**
     * Returns the same array, so the caller and the result share one array and changes to either
     * show in both.
     */
    public static byte[] bytesPassThrough(byte[] arg) {
        return arg;
    }

    /**
     * Any non-zero value, negative ones too, gives true.
     */
    public static boolean longToBoolean(long arg) {
        return arg != 0;
    }

    public static DecimalValue longToBig(long arg) {
        return TypeUtils.toDecimal(arg, 11);
    }

    /**
     * The long conversions use DecimalConverter's long-specific methods, not the general ones the
     * other types use.
     */
    public static double longToDouble(long arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.longToDouble(Long.valueOf(arg));
    }

    public static float longToFloat(long arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.longToFloat(Long.valueOf(arg));
    }

    public static int longToInt(long arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.longToInt(Long.valueOf(arg));
    }

    public static String longToText(long arg) {
        return TextConvert.format(arg);
    }

    public static boolean intToBoolean(int arg) {
        return arg != 0;
    }

    public static DecimalValue intToBig(int arg) {
        return TypeUtils.toDecimal(arg, 9);
    }

    public static double intToDouble(int arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toDouble(Integer.valueOf(arg));
    }

    public static float intToFloat(int arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.toFloat(Integer.valueOf(arg));
    }

    /**
     * Widening from int is exact for every int value.
     */
    public static long intToLong(int arg) {
        return arg;
    }

    public static String intToText(int arg) {
        return TextConvert.format(arg);
    }

    public static DateTimeValue passThroughAz(DateTimeValue arg) {
        return arg;
    }

    /**
     * Formats getInstant with an explicit pattern that holds only time-of-day fields and a zone
     * marker.
     */
    public static String formatTimeOfDay(DateTimeValue arg) {
        return TextConvert.format(arg.getInstant(), "HH:mm:ssZ");
    }

    public static String formatDecimalCopy(DurationValue arg) {
        return TextConvert.format(arg.toText());
    }

    /**
     * Sends toText output through textToDecimalText, so the value is parsed again and reformatted.
     */
    public static String formatDecimalViaText(DurationValue arg) {
        return textToDecimalText(arg.toText());
    }

    public static String passThroughText(String arg) {
        return arg;
    }

    /**
     * Decodes with DecimalConverter.decodeBytes, the same class bytesToText encodes with.
     */
    public static byte[] textToBytes(String arg) {
        return com.aspose.barcode.internal.numeric.DecimalConverter.decodeBytes(arg);
    }

    /**
     * Returns the result of parsing the text with TextConvert.toBoolean.
     */
    public static boolean isValidText(String arg) {
        return TextConvert.toBoolean(arg);
    }

    /**
     * This method and every parseVector variant below call TextConvert.toDateTime on the text.
     */
    public static DateTimeValue parseVector(String arg) {
        return TextConvert.toDateTime(arg);
    }

    public static DateTimeValue parseVectorCopy(String arg) {
        return TextConvert.toDateTime(arg);
    }

    public static DurationValue parseDecimal(String arg) {
        return TextConvert.toDuration(arg);
    }

    /**
     * parseBigAlt and parseBigB make the same TextConvert.toDecimal call.
     */
    public static DecimalValue parseBig(String arg) {
        return TextConvert.toDecimal(arg);
    }

    public static double parseDouble(String arg) {
        return TextConvert.toDouble(arg);
    }

    /**
     * Does the same parse-and-format round trip as textToDecimalText.
     */
    public static String normalizeDecimalText(String arg) {
        return TextConvert.format(TextConvert.toDuration(arg).toText());
    }

    public static float parseFloat(String arg) {
        return TextConvert.toFloat(arg);
    }

    public static DateTimeValue parseVectorAlt(String arg) {
        return TextConvert.toDateTime(arg);
    }

    public static DateTimeValue parseVectorB(String arg) {
        return TextConvert.toDateTime(arg);
    }

    public static DateTimeValue parseVectorC(String arg) {
        return TextConvert.toDateTime(arg);
    }

    public static DateTimeValue parseVectorD(String arg) {
        return TextConvert.toDateTime(arg);
    }

    public static DateTimeValue parseVectorE(String arg) {
        return TextConvert.toDateTime(arg);
    }

    public static byte[] parseBytes(String arg) {
        return TextConvert.toBytes(arg);
    }

    public static int parseInt(String arg) {
        return TextConvert.toInt(arg);
    }

    public static long parseLong(String arg) {
        return TextConvert.toLong(arg);
    }

    public static DecimalValue parseBigAlt(String arg) {
        return TextConvert.toDecimal(arg);
    }

    public static DecimalValue parseBigB(String arg) {
        return TextConvert.toDecimal(arg);
    }

    public static DateTimeValue parseVectorF(String arg) {
        return TextConvert.toDateTime(arg);
    }

    /**
     * Parses as an unsigned int, then hands it to TypeUtils.toLong with 10; the next two methods
     * do the same with unsigned long and 12, and unsigned short and 8.
     */
    public static long parseLongScaled(String arg) {
        return TypeUtils.toLong(TextConvert.toUnsignedInt(arg), 10);
    }

    public static DecimalValue parseBigScaled(String arg) {
        return TypeUtils.toDecimal(TextConvert.toUnsignedLong(arg), 12);
    }

    public static int parseIntScaled(String arg) {
        return TypeUtils.toInt(TextConvert.toUnsignedShort(arg), 8);
    }

    public static DurationValue parseDecimalAlt(String arg) {
        return TextConvert.toDuration(arg);
    }
}
