package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.numeric.BitConverter;
import com.aspose.barcode.internal.numeric.IntConverter;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.util.TypedBase;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Represents a decimal number.
 */
public class DecimalValue extends TypedBase implements Formattable, Convertible, Comparable

{
	/**
	 * Represents the smallest possible value of DecimalValue. This field is constant.
	 */
	public static final DecimalValue MinValue = new DecimalValue("-79228162514264337593543950335");

	/**
	 * Represents the largest possible value of DecimalValue. This field is constant.
	 */
	public static final DecimalValue MaxValue = new DecimalValue("79228162514264337593543950335");

	// Note: The following fields must all be declared *after* the MinValue / MaxValue fields,
	// as the constructor checks against them during their initialisation.
	// This is because fields are initialised in declaration order.

	/**
	 * Represents the number -1. This field is constant.
	 */
	public static final DecimalValue NegativeOne = fromInt32(-1);

	/**
	 * Represents the number 1. This field is constant.
	 */
	public static final DecimalValue One = fromInt32(1);

	/**
	 * Represents the number 0. This field is constant.
	 */
	public static final DecimalValue Zero = fromInt32(0);

	/**
	 * This must stay after Zero. dividedBy calls isZero, which compares against Zero, and would
	 * throw a NullPointerException if Zero were not yet set.
	 */
	private static DecimalValue MaxValueDivTen = dividedBy(MaxValue, fromInt32(10));

	/**
	 * MAX_SCALE is the largest number of decimals. MAX_SCALE_EXT is the largest number of
	 * significant digits, which is the 29 digits of MaxValue.
	 */
	private static final int MAX_SCALE = 28;
	private static final int MAX_SCALE_EXT = MAX_SCALE + 1;
	private static final int SIGN_BIT = 0x8000_0000;
	private static final int DOUBLE_SIGNIFICANT_DIGITS = 16;

	private static final long SCALE_FLAG_MASK = 0x7F00FFFFL;
	private static final int FLOAT_DIGITS = 7;
	private static final int DOUBLE_DIGITS = 15;
	private static final int FLOAT_MIN_SCALE = 3;
	private static final int FLOAT_MAX_SCALE_BITS = 3;

	private static final int ROUND_SCALE_SMALL = 5;
	private static final int ROUND_SCALE_LARGE = 5;

	private static final int INT_DIGITS = 10;
	private static final int INT_DIGITS_ALT = 10;
	private static final int LONG_DIGITS = 19;
	private static final int ULONG_DIGITS = 20;

	/**
	 * Constructs a new instance
	 */
	public DecimalValue() {
		value_ = BigDecimal.ZERO;
	}

	private BigDecimal value_;

	/**
	 * Any scale is accepted as long as the value lies within [MinValue, MaxValue]. Outside that
	 * range, OverflowException is thrown. A null value fails in compareTo.
	 */
	public DecimalValue(java.math.BigDecimal value) {
		// Validation of the value
		if (value.compareTo(MaxValue.value_) <= 0 && value.compareTo(DecimalValue.MinValue.value_) >= 0)
			value_ = value;
		else
			throw new OverflowException();
	}

	/**
	 * Unlike the BigDecimal constructor, this one has no range check. That is what lets MinValue
	 * and MaxValue be built while those fields are still null. Text that BigDecimal cannot parse
	 * throws NumberFormatException.
	 */
	public DecimalValue(String value) {
		value_ = new BigDecimal(value);
	}

	/**
	 * Initialise a decimal value based on a 32-bit integer.
	 */
	public static DecimalValue fromInt32(int value) {
		BigDecimal result = new BigDecimal(value);

		if (result.scale() > (INT_DIGITS))
			result = result.setScale(INT_DIGITS, RoundingMode.HALF_UP);

		return new DecimalValue(result);
	}

	/**
	 * Initialise a decimal value based on a 64-bit integer.
	 */
	public static DecimalValue fromInt64(long value) {
		BigDecimal result = new BigDecimal(value & 0xFFFFFFFFFFFFFFFFL);

		// The scale should not exceed INT_DIGITS decimals.
		// Therefore, round this value with half up behaviour.
		if (result.scale() > (INT_DIGITS))
			result = result.setScale(INT_DIGITS, RoundingMode.HALF_UP);

		return new DecimalValue(result);
	}

	/**
	 * Initialise a decimal value based on a 64-bit integer.
	 */
	public static DecimalValue fromLong19Scale(long value) {
		BigDecimal result = new BigDecimal(value);

		// The scale should not exceed 19 decimals (here [LONG_DIGITS])
		// Therefore, round this value with half up behaviour.
		if (result.scale() > (LONG_DIGITS))
			result = result.setScale(LONG_DIGITS, RoundingMode.HALF_UP);

		return new DecimalValue(result);
	}

	/**
	 * Initialise a decimal value based on a 64-bit integer.
	 */
	public static DecimalValue fromLong20Scale(long value) {
		BigDecimal result = new BigDecimal(new BigInteger(Long.toUnsignedString(value)));

		// The scale should not exceed 20 decimals (here [ULONG_DIGITS])
		// Therefore, round this value with half up behaviour.
		if (result.scale() > (ULONG_DIGITS))
			result = result.setScale(ULONG_DIGITS, RoundingMode.HALF_UP);

		return new DecimalValue(result);
	}

	/**
	 * Initialize a decimal value from a float, keeping at most FLOAT_DIGITS significant digits.
	 */
	public static DecimalValue fromFloat(float value) {
		// Finite floats above MaxValue pass this test. The constructor below then rejects them
		// with an OverflowException that has no message.
		if (value >= Float.MAX_VALUE || value < -Float.MAX_VALUE || Float.isNaN(value)
				|| DoubleUtil.isNegativeInfinity(value) || DoubleUtil.isPositiveInfinity(value))
			throw new OverflowException(StringHelper.format(
					"Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue",
					new Object[] { Float.valueOf(value) }));

		// Widening to double is exact, so the full binary expansion is kept. For example, 0.1f
		// gives 0.100000001490116119384765625: 27 digits with scale 27, which the else branch cuts
		// to 7 decimals, giving 0.1000000 before normalize.
		BigDecimal result = new BigDecimal((double) value);

		// A scale larger than the digit count means there are zeros right after the dot, so the
		// magnitude is below 0.1. The new scale, FLOAT_DIGITS minus the integer digits, keeps 7
		// significant digits after those zeros, and is then capped at 28.
		if (result.scale() > digitCount(result)) {
			if (digitCount(result) > FLOAT_DIGITS) {
				result = result.setScale(FLOAT_DIGITS - (digitCount(result) - result.scale()), RoundingMode.HALF_UP);

				if (result.scale() > MAX_SCALE)
					result = result.setScale(MAX_SCALE, RoundingMode.HALF_UP);

			}
		} else {
			// This keeps 7 significant digits and may give a negative scale. For example,
			// 123456789f is exactly 123456792 as a float, and rounds to 1.234568E+8, that is
			// 123456800.
			if (digitCount(result) > FLOAT_DIGITS)
				result = result.setScale(FLOAT_DIGITS - (digitCount(result) - result.scale()), RoundingMode.HALF_UP);

		}

		return normalize(new DecimalValue(result));
	}

	/**
	 * Initialize a decimal value from a double
	 */
	public static DecimalValue fromDouble(double value) {
		if (Double.isNaN(value) || DoubleUtil.isNegativeInfinity(value) || DoubleUtil.isPositiveInfinity(value)
				|| value > Double.MAX_VALUE || value < -Double.MAX_VALUE)
			throw new OverflowException(StringHelper.format(
					"Value {0} is greater than Decimal.MaxValue or less than Decimal.MinValue",
					new Object[] { Double.valueOf(value) }));

		// For example, 0.1 becomes 0.1000000000000000055511151231257827021181583404541015625,
		// which has 55 digits and scale 55. The else branch cuts it to 15 decimals.
		BigDecimal result = new BigDecimal(value);

		if (result.scale() > digitCount(result)) {
			if (digitCount(result) > DOUBLE_DIGITS) {
				result = result.setScale(DOUBLE_DIGITS - (digitCount(result) - result.scale()), RoundingMode.HALF_UP);

				if (result.scale() > MAX_SCALE)
					result = result.setScale(MAX_SCALE, RoundingMode.HALF_UP);

			}
		} else {
			if (digitCount(result) > DOUBLE_DIGITS)
				result = result.setScale(DOUBLE_DIGITS - (digitCount(result) - result.scale()), RoundingMode.HALF_UP);

		}

		if (result.compareTo(MaxValue.value_) > 0 || result.compareTo(MinValue.value_) < 0)
			throw new OverflowException();

		return normalize(new DecimalValue(result));
	}

	/**
	 * Digit count is the total number of digits of the number, incl. preceding and trailing zeros and without dot.
	 */
	private static int digitCount(BigDecimal value) {
		BigInteger b = value.unscaledValue();

		// The minus sign is not counted as a digit
		int isNeg = b.signum() == -1 ? 1 : 0;

		String unscaledString = b.toString();
		int numDigitsT = unscaledString.length();

		if (isNeg == 1)
			numDigitsT--;

		return numDigitsT;
	}

	/**
	 * Construct a decimal value based on four 32-bit values
	 * 
	 * @param bits
	 */
	public DecimalValue(int[] bits) {
		if (bits == null)
			throw new NullArgumentException("Bits is a null reference");
		if (ArrayHelper.getLength(bits, 0) != 4)
			throw new ArgumentException("bits does not contain four values");

		byte[] valueBytes = new byte[12]; // 96 bits (big-endian)

		// Extract scale
		byte[] bytesOfScale = BitConverter.getBytes(bits[3]);
		// The byte is sign-extended to int before the shift. The result is therefore 1 exactly
		// when its top bit is set, and 0 otherwise.
		int isNegativeN = bytesOfScale[3] >>> 31; // non-zero means negative

		byte scaleT = bytesOfScale[2];
		if (scaleT > MAX_SCALE)
			throw new ArgumentException("Invalid bits[3]");

		// The mask covers every bit except the scale byte (bits 16-23) and the sign bit (bit 31).
		if ((bits[3] & SCALE_FLAG_MASK) != 0)
			throw new ArgumentException("Invalid bits[3]");

		// Extract the number
		byte[] aux = BitConverter.getBytes(bits[0]);
		byte[] mid = BitConverter.getBytes(bits[1]);
		byte[] hi = BitConverter.getBytes(bits[2]);

		// The low word goes into the last four bytes because BigInteger reads its magnitude
		// big-endian.
		valueBytes[11] = aux[0];
		valueBytes[10] = aux[1];
		valueBytes[9] = aux[2];
		valueBytes[8] = aux[3];

		valueBytes[7] = mid[0];
		valueBytes[6] = mid[1];
		valueBytes[5] = mid[2];
		valueBytes[4] = mid[3];

		valueBytes[3] = hi[0];
		valueBytes[2] = hi[1];
		valueBytes[1] = hi[2];
		valueBytes[0] = hi[3];

		// Create real BigDecimal using BigInteger and scale
		BigInteger intR = new BigInteger((isNegativeN == 0) ? 1 : -1, (byte[]) valueBytes);
		value_ = new BigDecimal(intR, (int) scaleT);

	}

	/**
	 * Convert a long integer divided by 10000 to a decimal
	 */
	public static DecimalValue fromLongDivBy10000(long value) {
		// For example, 12345 gives 1.2345. Dividing by 10^4 is exact within 28 decimals.
		DecimalValue b = fromInt32(10000);
		DecimalValue v = fromLong19Scale(value);
		DecimalValue res = dividedBy(v, b);

		return res;
	}

	/**
	 * Returns the four 32-bit values representing the decimal: the low, middle and high part of the 96-bit integer and
	 * the flags holding scale and sign.
	 */
	public static int[] toBits(DecimalValue value) {

		int[] bits = new int[4];

		byte[] b = new byte[4];
		byte[] d = new byte[4];
		byte[] e = new byte[4];

		boolean isNegativeN = false;

		DecimalValue c = value;

		if (lessThan(value, Zero)) {
			isNegativeN = true;
			c = negate(value);
		}

		BigDecimal bigDecimal = c.value_;
		int scale = bigDecimal.scale();
		// The four-int form has no negative scale. A value such as 1.234568E+8 is written as
		// 123456800 with scale 0.
		if (scale < 0) {
			scale = 0;
			bigDecimal = bigDecimal.setScale(0);
		}

		byte[] bytesqq = bigDecimal.unscaledValue().toByteArray();

		byte[] bytesV = new byte[12];

		// Bytes are copied from the least significant end, and at most 12 are taken. The leading
		// zero byte that toByteArray adds when a 12-byte magnitude has its top bit set is dropped
		// this way.
		for (int srcI = bytesqq.length - 1, dstI = bytesV.length - 1; dstI >= 0; dstI--) {
			bytesV[dstI] = bytesqq[srcI--];

			if (srcI < 0) {
				// No more source bytes
				break;
			}
		}

		byte[] scaleBytes = new byte[4];
		if (scale > 0)
			scaleBytes[1] = (byte) scale;

		if (isNegativeN)
			scaleBytes[0] = (byte) 0x80;

		// b receives the lowest four bytes, so bits[0] is the low word, bits[1] the middle word
		// and bits[2] the high word.
		b[3] = bytesV[11];
		b[2] = bytesV[10];
		b[1] = bytesV[9];
		b[0] = bytesV[8];
		d[3] = bytesV[7];
		d[2] = bytesV[6];
		d[1] = bytesV[5];
		d[0] = bytesV[4];
		e[3] = bytesV[3];
		e[2] = bytesV[2];
		e[1] = bytesV[1];
		e[0] = bytesV[0];

		bits[0] = BitConverter.toInt32(b, 0, false);
		bits[1] = BitConverter.toInt32(d, 0, false);
		bits[2] = BitConverter.toInt32(e, 0, false);
		bits[3] = BitConverter.toInt32(scaleBytes, 0, false);

		return bits;
	}

	/**
	 * Normalize by eliminating trailing zeros behind the dot. For this, the scale is decreased.
	 */
	public static DecimalValue normalize(DecimalValue value) {

		BigDecimal r = value.value_;
		String dottedValue = r.toPlainString();

		// Each pass lowers the scale by one. setScale without a rounding mode is exact here
		// because only a trailing zero is removed. The loop ends when no trailing zero remains, or
		// when the plain string has no dot.
		while ((dottedValue.endsWith("0") && dottedValue.indexOf('.') != -1)) {
			r = r.setScale(r.scale() - 1);
			dottedValue = r.toPlainString();
		}
		return new DecimalValue(r);
	}

	/**
	 * Determines whether the decimal value represents 0.
	 * 
	 * @return A value indicating whether the decimal value represents 0.
	 */
	public boolean isZero() {
		return this.equalsValue(Zero);
	}

	/**
	 * 
	 * Unary negation.
	 * 
	 * @param value The value to negate.
	 * @return The value of negating the specified instance.
	 */
	public static DecimalValue negate(DecimalValue value) {
		return new DecimalValue(value.value_.negate());
	}

	/**
	 * Adds two specified decimal values.
	 * 
	 * @param d1 The first value to add.
	 * @param d2 The second value to add.
	 * @return The sum of d1 and d2.
	 */
	public static DecimalValue add(DecimalValue d1, DecimalValue d2) {
		// A null operand gives null rather than throwing. The sum is capped by fromBigDecimal and
		// then range-checked by the constructor.
		if (d1 == null || d2 == null)
			return null;
		return fromBigDecimal(d1.value_.add(d2.value_));
	}

	/**
	 * Subtracts two specified decimal values.
	 * 
	 * @param d1 The minuend.
	 * @param d2 The subtrahend.
	 * @return The result of subtracting d2 from d1.
	 */
	public static DecimalValue subtract(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return null;
		return fromBigDecimal(d1.value_.subtract(d2.value_));
	}

	@Override
	public int hashCode() {
		// Trailing zeros are stripped so that 12.01 and 12.010, which equals treats as equal, get
		// the same hash.
		return this.value_.stripTrailingZeros().hashCode();
	}

	/**
	 * Adds two decimal values.
	 */
	public static DecimalValue addAlias(DecimalValue x, DecimalValue y) {
		return add(x, y);
	}

	/**
	 * Decrement the value (prefix).
	 * 
	 * @param value The value to decrement.
	 * @return A copy of the value after it was decremented.
	 */
	public static DecimalValue decrementPrefix(DecimalValue value) {
		// This changes the argument's own value, so every holder of that instance sees the
		// decrement. The returned copy does not follow later changes.
		value.value_ = fromBigDecimal(value.value_.subtract(BigDecimal.ONE)).value_;
		return value.copy();
	}

	/**
	 * Decrement the value (postfix).
	 * 
	 * @param value The value to decrement.
	 * @return A copy of the value before it was decremented.
	 */
	public static DecimalValue decrementPostfix(DecimalValue value) {
		// The copy is taken before the change, so the caller gets the old value.
		DecimalValue r = value.copy();
		value.value_ = fromBigDecimal(value.value_.subtract(BigDecimal.ONE)).value_;
		return r;
	}

	/**
	 * Increment the value (prefix).
	 * 
	 * @param value The value to increment.
	 * @return A copy of the value after it was incremented.
	 */
	public static DecimalValue incrementPrefix(DecimalValue value) {
		value.value_ = fromBigDecimal(value.value_.add(BigDecimal.ONE)).value_;
		return value.copy();
	}

	/**
	 * Increment the value (postfix).
	 * 
	 * @param value The value to increment.
	 * @return A copy of the value before it was incremented.
	 */
	public static DecimalValue incrementPostfix(DecimalValue value) {
		DecimalValue r = value.copy();
		value.value_ = fromBigDecimal(value.value_.add(BigDecimal.ONE)).value_;
		return r;
	}

	/**
	 * Subtracts one decimal number from another decimal number.
	 * 
	 * @param d1 The minuend.
	 * @param d2 The subtrahend.
	 * @return The result of d2 subtracted from d1.
	 */
	public static DecimalValue minus(DecimalValue d1, DecimalValue d2) {
		return subtract(d1, d2);
	}

	/**
	 * Unary negation (returns -a).
	 * 
	 * @param a The decimal to negate.
	 * @return The result of a multiplied by -1.
	 */
	public static DecimalValue unaryMinus(DecimalValue a) {
		return negate(a);
	}

	/**
	 * Unary plus (returns a).
	 * 
	 * @param a The decimal.
	 * @return The same instance.
	 */
	public static DecimalValue unaryPlus(DecimalValue a) {
		return a;
	}

	/**
	 * Absolute value preserving trailing zeroes.
	 * 
	 * @param a The value whose absolute value to compute.
	 * @return The absolute value of argument a.
	 */
	public static DecimalValue abs(DecimalValue a) {
		return new DecimalValue(a.value_.abs());
	}

	/**
	 * Multiplies two decimal numbers.
	 * 
	 * @param d1 The first decimal number to multiply.
	 * @param d2 The second decimal number to multiply.
	 * @return The product of d1 and d2.
	 */
	public static DecimalValue times(DecimalValue d1, DecimalValue d2) {
		return multiply(d1, d2);
	}

	/**
	 * Divides one decimal number by another.
	 * 
	 * @param d1 The dividend.
	 * @param d2 The divisor.
	 * @return The result of dividing d1 by d2.
	 */
	public static DecimalValue dividedBy(DecimalValue d1, DecimalValue d2) {
		return divide(d1, d2);
	}

	/**
	 * Returns the remainder resulting from dividing two decimal numbers.
	 * 
	 * @param d1 The dividend.
	 * @param d2 The divisor.
	 * @return The remainder resulting from dividing d1 by d2.
	 */
	public static DecimalValue mod(DecimalValue d1, DecimalValue d2) {
		return remainder(d1, d2);
	}

	/**
	 * Converts a Decimal to a 64-bit signed integer.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal number.
	 */
	private static long truncateToLongLow(DecimalValue value) {
		return truncateToLong(value);
	}

	/**
	 * Converts a Decimal to a 64-bit signed integer.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal number.
	 */
	private static long truncateToLong(DecimalValue value) {
		return value.value_.longValue();
	}

	/**
	 * Converts a Decimal to an unsigned byte, keeping only the low 8 bits of the truncated value.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	public static short toShortWrap(DecimalValue value) {
		// The value is truncated toward zero and then only its low 8 bits are kept. For example,
		// 300.7 gives 44.
		return (short) (truncateToLongLow(value) & 0xff);
	}

	/**
	 * Converts a Decimal to a signed byte. Truncates the Decimal to an integer before doing the conversion.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	@ClsCompliant(value = false)
	public static byte toByteWrap(DecimalValue value) {
		// For example, 300 gives 44 and 200 gives -56.
		return (byte) truncateToLong(value);
	}

	/**
	 * Converts a Decimal to a char. Truncates the Decimal to an integer before doing the conversion.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	public static char toCharChecked(DecimalValue value) {

		// The bounds are checked before truncation, so both 65535.5 and -0.5 throw.
		if (DecimalValue.greaterThan(value, DecimalValue.fromInt32(0xFFFF))
				|| lessThan(value, DecimalValue.fromLong19Scale(0L))) {
			throw new OverflowException("Value was either too large or too small for an Char.");
		}
		return (char) truncateToLongLow(value);
	}

	/**
	 * Converts a decimal to a short. Truncates the decimal value to an integer before doing the conversion.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted short value.
	 */
	public static short toShortUnchecked(DecimalValue value) {
		return (short) truncateToLong(value);
	}

	/**
	 * Converts a Decimal to an unsigned short. Truncates the Decimal to an integer before doing the conversion.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	@ClsCompliant(value = false)
	public static int toUInt16Wrap(DecimalValue value) {
		// For example, 70000 gives 4464.
		return (int) (truncateToLongLow(value) & 0xffff);
	}

	/**
	 * Converts a decimal to an integer. Truncates the decimal value to an integer before doing the conversion.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted passed value.
	 */
	public static int toInt32Unchecked(DecimalValue value) {
		return (int) truncateToLong(value);
	}

	/**
	 * 
	 * Converts a Decimal to a 32-bit unsigned integer.
	 * 
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	@ClsCompliant(value = false)
	public static long toUInt32Wrap(DecimalValue value) {
		return truncateToLongLow(value) & 0xffff_ffffL;
	}

	/**
	 * Converts a decimal to a long. Truncates the decimal value to an integer before doing the conversion.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted passed value.
	 */
	public static long toInt64Exact(DecimalValue value) {
		// The bounds are checked before truncation, so Long.MAX_VALUE + 0.5 throws.
		if (DecimalValue.greaterThan(value, DecimalValue.fromLong19Scale(Long.MAX_VALUE))) {
			throw new OverflowException("Value was either too large or too small for an Int64.");
		}
		if (DecimalValue.lessThan(value, DecimalValue.fromLong19Scale(Long.MIN_VALUE))) {
			throw new OverflowException("Value was either too large or too small for an Int64.");
		}
		return truncateToLong(value);
	}

	/**
	 * Converts a decimal to an unsigned long. Drops the decimal value to an integer and converts the integer to an
	 * unsigned long.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	@ClsCompliant(value = false)
	public static long toUInt64Wrap(DecimalValue value) {
		return truncateToLongLow(value) & 0xffff_ffff_ffff_ffffL;
	}

	/**
	 * Converts a Decimal to a single-precision floating-point number.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	public static float toFloat(DecimalValue value) {
		return value.value_.floatValue();
	}

	/**
	 * Converts a Decimal to a double-precision floating-point number.
	 * 
	 * @param value The decimal number to convert.
	 * @return The converted decimal value.
	 */
	public static double toDouble(DecimalValue value) {
		return value.value_.doubleValue();
	}

	/**
	 * Converts a byte to a Decimal.
	 * 
	 * @param value The byte to convert to a decimal.
	 * @return A converted Decimal.
	 */
	public static DecimalValue fromByte(byte value) {
		// Treat byte as unsigned
		return fromInt32(value & 0xFF);
	}

	/**
	 * Converts a signed byte to a Decimal.
	 * 
	 * @param value The signed byte to convert to a decimal.
	 * @return A converted Decimal.
	 */
	@ClsCompliant(value = false)
	public static DecimalValue fromByteWrap(byte value) {
		return fromInt32(value);
	}

	/**
	 * Converts a short to a Decimal.
	 * 
	 * @param value The short to convert to a decimal.
	 * @return A converted Decimal.
	 */
	public static DecimalValue fromShort(short value) {
		return fromInt32(value);
	}

	/**
	 * Converts an unsigned short to a Decimal.
	 * 
	 * @param value The unsigned short to convert to a decimal.
	 * @return A converted Decimal.
	 */
	@ClsCompliant(value = false)
	public static DecimalValue fromUInt16Wrap(int value) {
		return fromInt32(value & 0xFFFF);
	}

	/**
	 * Converts a char to a Decimal.
	 * 
	 * @param value The char to convert to a decimal.
	 * @return A converted Decimal.
	 */
	public static DecimalValue fromChar(char value) {
		return fromInt32(value);
	}

	/**
	 * Converts an integer to a Decimal.
	 * 
	 * @param value The integer to convert to a decimal.
	 * @return A converted Decimal.
	 */
	public static DecimalValue fromInt32Alias(int value) {
		return fromInt32(value);
	}

	/**
	 * 
	 * Converts a long to a Decimal.
	 * 
	 * @param value The long to convert to a decimal.
	 * 
	 * @return A converted Decimal.
	 */
	@ClsCompliant(value = false)
	public static DecimalValue fromInt64Alias(long value) {
		return fromInt64(value);
	}

	/**
	 * 
	 * Converts a signed long to a Decimal.
	 * 
	 * @param value The long to convert to a decimal.
	 * @return A converted Decimal.
	 */
	public static DecimalValue fromLongScale19Alias(long value) {
		return fromLong19Scale(value);
	}

	/**
	 * Converts an unsigned long to a Decimal.
	 * 
	 * @param value The long to convert to a decimal.
	 * @return A converted Decimal.
	 */
	@ClsCompliant(value = false)
	public static DecimalValue fromLong20Alias(long value) {
		return fromLong20Scale(value);
	}

	/**
	 * 
	 * Converts a float to a Decimal.
	 * 
	 * @param value The float to convert to a decimal.
	 * @return A converted Decimal.
	 */
	public static DecimalValue fromFloatAlias(float value) {
		return fromFloat(value);
	}

	/**
	 * Converts a raw double to a Decimal.
	 * 
	 * @param value The double to convert to a decimal.
	 * @return A converted Decimal.
	 */
	public static DecimalValue fromDoubleAlias(double value) {
		return fromDouble(value);
	}

	/**
	 * Decides if two decimals are not equal.
	 * 
	 * @return false if d1 is equal to d2.
	 */
	public static boolean notEquals(DecimalValue d1, DecimalValue d2) {
		// This returns true when either argument is null.
		return !isEqual(d1, d2);
	}

	/**
	 * Decides if two decimals are equal.
	 * 
	 * @return If d1 is equal to d2; false if either is null.
	 */
	public static boolean isEqual(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return false;
		return valueEquals(d1, d2);
	}

	/**
	 * Decides if two decimals are greater than.
	 * 
	 * @return If d1 is greater than d2.
	 */
	public static boolean greaterThan(DecimalValue d1, DecimalValue d2) {
		// Every ordering test returns false when either side is null. So lessThan and
		// greaterOrEqual can both be false for the same pair.
		if (d1 == null || d2 == null)
			return false;

		return compare(d1, d2) > 0;
	}

	/**
	 * Decides if two decimals are greater or equal..
	 * 
	 * @return If two decimals are greater or equal.
	 */
	public static boolean greaterOrEqual(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return false;

		return compare(d1, d2) >= 0;
	}

	/**
	 * Decides if two decimals are less than.
	 * 
	 * @return If d1 is less than d2.
	 */
	public static boolean lessThan(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return false;
		return compare(d1, d2) < 0;
	}

	/**
	 * Decides if two decimals are less or equal..
	 * 
	 * @return If two decimals are less or equal.
	 */
	public static boolean lessOrEqual(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return false;

		return compare(d1, d2) <= 0;
	}

	/**
	 * 
	 * Compares two decimal instances for value equality.
	 * 
	 * @param d1 The decimal instance to compare.
	 * @param d2 The decimal instance to compare.
	 * @return true if the values are equal, for example 12.01m == 12.010m
	 */
	public static boolean valueEquals(DecimalValue d1, DecimalValue d2) {
		// compare is numeric and ignores scale, so 12.01 equals 12.010. A null argument throws a
		// NullPointerException here; isEqual checks for null first.
		return compare(d1, d2) == 0 || bitsEqual(d1, d2);
	}

	/**
	 * Compares two decimals for bit equality, which includes scale.
	 * 
	 * @return Bit equal.
	 */
	private static boolean bitsEqual(DecimalValue d1, DecimalValue d2) {
		int[] d1Bits = toBits(d1);
		int[] d2Bits = toBits(d2);
		return (d1Bits[0] == d2Bits[0] && d1Bits[1] == d2Bits[1] && d1Bits[2] == d2Bits[2]
				&& d1Bits[3] == d2Bits[3]);
	}

	/**
	 * Tests whether value is equal to this instance.
	 * 
	 * @param value The decimal instance to compare.
	 * @return true if value is equal to this; otherwise, false.
	 */
	@Override
	public boolean equals(Object value) {
		// Boxed Integer, Long and Double values are compared by their numeric value. Any other
		// type, including Float and Short, gives false. A Double that is NaN or infinite makes
		// fromDouble throw OverflowException.
		if (!(value instanceof DecimalValue)) {
			if (value instanceof Integer)
				return this.equalsValue(fromInt32(DecimalConverter.toInt32(value)));
			if (value instanceof Long)
				return this.equalsValue(fromLong19Scale(DecimalConverter.toInt64(value)));
			if (value instanceof Double)
				return this.equalsValue(fromDouble(DecimalConverter.toDouble(value)));
			return false;
		}

		return valueEquals((DecimalValue) value, this);
	}

	/**
	 * Rounds a decimal down to the next lower whole number. For example:
	 * 
	 * 1.6 --> 1
	 * 
	 * -1.6 --> -2
	 * 
	 * @param value The decimal to convert.
	 * @return The converted decimal.
	 */
	public static DecimalValue truncateToInteger(DecimalValue value) {
		// Despite the name, this rounds toward negative infinity.
		BigDecimal result = value.value_.divide(BigDecimal.valueOf(1L), 0, RoundingMode.FLOOR);
		return new DecimalValue(result);
	}

	/**
	 * Truncates a decimal towards zero to a whole number.
	 * 
	 * @param value The decimal to convert.
	 * @return The converted decimal.
	 */
	public static DecimalValue toInteger(DecimalValue value) {

		// The floor is taken of the magnitude, so the result truncates toward zero. For example,
		// -1.6 becomes -1.
		if (greaterThan(value, Zero))
			return truncateToInteger(value);
		else
			return negate(truncateToInteger(negate(value)));
	}

	/**
	 * Rounds to the given number of decimals. Mode 0 rounds half to even, mode 1 rounds half away from zero.
	 */
	public static DecimalValue roundWithMidpoint(DecimalValue value, int decimals, short mode) {
		// Check the mode
		if (mode != 0 && mode != 1)
			throw new ArgumentException(StringHelper.concat(
					new String[] { "The value '", EnumBase.getName(MidpointRounding.class, mode),
							"' is not valid for this usage of the type MidpointRounding." }),
					"mode");

		if (decimals < 0 || decimals > 28)
			throw new ArgumentOutOfRangeException("decimals", "[0,28]");

		boolean isNegative = false;
		if (value.value_.signum() < 0) {
			// Only the local reference is replaced, so the caller's instance keeps its sign.
			value = negate(value);
			isNegative = true;
		}

		// fromDouble keeps 15 significant digits. A double that is within that precision of
		// 10^decimals therefore becomes exactly 10^decimals, even above 10^22, where the double
		// itself is inexact.
		DecimalValue scaleFactor = DecimalValue.fromDouble(DecimalMath.pow(10.0, decimals));

		// Retrieve integer part
		DecimalValue tempRes = truncateToInteger(value);
		DecimalValue rem = minus(value, tempRes);

		DecimalValue scale = new DecimalValue("10000000000000000000000000000");
		DecimalValue scaledRem = multiply(rem, scale);

		// This is 10^(28 - decimals), so decimals 0 gives 10^28.
		DecimalValue multiplier = dividedBy(scale, scaleFactor);
		// Fraction digits beyond the 28th are cut off here, before any rounding happens.
		DecimalValue newRem = truncateToInteger(scaledRem);
		newRem = divide(newRem, multiplier);

		// At 0 decimals the parity that rounding to even needs is the integer part's, so it is added
		// before rounding and taken off again; at more decimals it adds an even number.
		DecimalValue parity = multiply(remainder(tempRes, fromInt32(2)), scaleFactor);
		newRem = minus(DecimalMath.round(addAlias(newRem, parity), mode), parity);

		newRem = divide(newRem, scaleFactor);

		tempRes = addAlias(tempRes, newRem);

		int mode2 = (mode == 1) ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_HALF_EVEN;
		// tempRes is a fresh instance from addAlias, so setting its field changes no shared value.
		// The result always has exactly decimals places, so 2 becomes 2.00 when decimals is 2.
		tempRes.value_ = tempRes.value_.setScale(decimals, mode2);

		if (isNegative) {
			tempRes = negate(tempRes);
		}

		return tempRes;
	}

	/**
	 * 
	 * Rounds a Decimal upwards towards positive infinity.
	 * 
	 * 
	 * @param valueDec The decimal number to be rounded.
	 * @return The smallest whole number greater than or equal to the value.
	 */
	public static DecimalValue ceiling(DecimalValue valueDec) {
		return DecimalMath.ceiling(valueDec);
	}

	/**
	 * Rounds the value using the given midpoint rounding mode.
	 */
	public static DecimalValue roundWithMode(DecimalValue value, short mode) {
		return DecimalMath.round(value, mode);
	}

	public static DecimalValue roundToDecimals(DecimalValue value, int decimals) {
		if (decimals < 0)
			throw new ArgumentOutOfRangeException("decimals");
		if (decimals > 28)
			throw new ArgumentOutOfRangeException("decimals");

		// This rounds half to even to exactly decimals places. For example, with 2 places, 2.345
		// becomes 2.34 and 2.355 becomes 2.36.
		return new DecimalValue(value.value_.divide(BigDecimal.valueOf(1L), decimals, BigDecimal.ROUND_HALF_EVEN));
	}

	/**
	 * Multiplies two specified decimal values.
	 * 
	 * @param d1 The multiplicand.
	 * @param d2 The multiplier.
	 * 
	 * @return The result of multiplying d1 by d2.
	 */
	public static DecimalValue multiply(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return null;

		// A new zero: the increment and decrement methods change the value they are given.
		if (d1.isZero() || d2.isZero()) {
			return fromInt32(0);
		}

		BigDecimal tmp = d1.value_.multiply(d2.value_);

		// Strip trailing zeroes (big number sizes can be huge if not done...)
		tmp = tmp.stripTrailingZeros();

		// stripTrailingZeros can give a negative scale, for example 100 becomes 1E+2. Setting
		// scale 0 turns it back into 100 exactly, so the rounding mode is never used.
		if (tmp.scale() < 0) {
			tmp = tmp.setScale(0, BigDecimal.ROUND_HALF_UP);
		}

		return fromBigDecimal(tmp);
	}

	/**
	 * Divides two specified decimal values.
	 * 
	 * @param d1 The dividend.
	 * @param d2 The divisor.
	 * @return The result of dividing d1by d2.
	 */
	public static DecimalValue divide(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return null;

		if (d2.isZero())
			throw new DivideByZeroException();

		if (d1.isZero()) {
			return fromInt32(0);
		}

		// The quotient is rounded half up to 28 decimals. For example, 2/3 gives
		// 0.6666666666666666666666666667.
		BigDecimal tmp = d1.value_.divide(d2.value_, MAX_SCALE, BigDecimal.ROUND_HALF_UP);

		// Strip trailing zeroes (big number sizes can be huge if not done...)
		tmp = tmp.stripTrailingZeros();

		if (tmp.scale() < 0) {
			tmp = tmp.setScale(0, BigDecimal.ROUND_HALF_UP);
		}

		return fromBigDecimal(tmp);
	}

	/**
	 * Returns the remainder resulting from dividing two specified decimal values.
	 * 
	 * @param d1 The dividend.
	 * @param d2 The divisor.
	 * @return s, a remainder, where s has the same sign as a dividend and whose absolute value is less than the absolute
	 *         value of divisor.
	 */
	public static DecimalValue remainder(DecimalValue d1, DecimalValue d2) {
		if (d1 == null || d2 == null)
			return null;

		if (d2.isZero())
			throw new DivideByZeroException();

		if (d1.isZero()) {
			return fromInt32(0);
		}

		// The result takes the sign of the dividend. For example, -7 and 3 give -1.
		BigDecimal tmp = d1.value_.remainder(d2.value_);

		return fromBigDecimal(tmp);
	}

	/**
	 * 
	 * Compares two decimal instances.
	 * 
	 * @param d1 The decimal instance to compare.
	 * @param d2 The decimal instance to compare.
	 * @return -1*(d1 < d2) 0*(d1 = d2) 1*(d1 > d2)
	 */
	public static int compare(DecimalValue d1, DecimalValue d2) {
		return d1.value_.compareTo(d2.value_);
	}

	/**
	 * Compares this instance to another decimal instance.
	 * 
	 * @param value The decimal instance to compare.
	 * @return -1*(this < value) 0*(this = value) 1*(this > value)
	 */
	public int compareValue(DecimalValue value) {
		return compare(this, value);
	}

	/**
	 * Tests whether value is equal to this instance.
	 * 
	 * @param value The decimal instance to compare.
	 * @return true if value is equal to this; otherwise, false.
	 */
	public boolean equalsValue(DecimalValue value) {
		return valueEquals(value, this);
	}

	/**
	 * Rounds a Decimal down towards negative infinity.
	 * 
	 * @param value The decimal number to be rounded.
	 * 
	 * @return The largest whole number less than or equal to the value.
	 */
	public static DecimalValue floor(DecimalValue value) {
		return DecimalMath.floor(value);
	}

	/**
	 * Converts the string representation of a number to its Decimal equivalent.
	 * 
	 * 
	 * @param s A string that represents the number to convert.
	 * 
	 * @return The converted number.
	 */
	public static DecimalValue parse(String s) {
		return parseStyled(s, 111, null);
	}

	/**
	 * Converts the string representation of a number to its Decimal equivalent using the specified style.
	 * 
	 * @param s A string that represents the number to convert.
	 * @param style A bitwise combination of enumeration values that indicates the style elements that can be present in
	 *        s for the parse to succeed and that defines the interpretation of the parsed string.
	 * @return The converted number.
	 */
	public static DecimalValue parseWithStyle(String s, int style) {
		return parseStyled(s, style, null);
	}

	/**
	 * Converts the string representation of a number to its Decimal equivalent using the specified culture-specific
	 * format information.
	 * 
	 * @param s A string that represents the number to convert.
	 * @param provider An object that supplies culture-specific formatting information about s.
	 * 
	 * @return The converted number.
	 */
	public static DecimalValue parseWithProvider(String s, FormatProvider provider) {
		return parseStyled(s, 111, provider);
	}

	/**
	 * Converts the string representation of a number to its Decimal equivalent using the specified style and culture
	 * specific format information.
	 * 
	 * @param s A string that represents the number to convert.
	 * @param style A bitwise combination of enumeration values that indicates the style elements that can be present in
	 *        s for the parse to succeed and that defines the interpretation of the parsed string.
	 * @param provider An object that supplies culture-specific formatting information about s.
	 * @return The converted number.
	 */
	public static DecimalValue parseStyled(String s, int style, FormatProvider provider) {
		if (s == null)
			throw new NullArgumentException("s");

		// 0x200: hex specifier
		if ((style & 0x200) != 0)
			throw new ArgumentException("Decimal.TryParse does not accept AllowHexSpecifier", "style");

		// The one-element array carries the parsed value back out of parseInternal.
		DecimalValue[] refDecimalValue = new DecimalValue[] { null };
		DecimalValue.parseInternal(s, style, provider, refDecimalValue, true);

		return refDecimalValue[0];
	}

	/**
	 * Tries to convert the string representation of a number to its Decimal equivalent value
	 * 
	 * @param s A string representing a number to convert.
	 * @param result Receives the converted value, or zero if the conversion failed.
	 * @return true if s was converted successfully; otherwise, false.
	 * 
	 */
	public static boolean tryParse(String s, DecimalValue[] result) {
		if (s == null) {
			result[0] = fromInt32(0);

			return false;
		}

		// Any exception at all turns into false, with result set to zero. result must be a
		// non-null array with at least one element.
		try {
			return parseInternal(s, 111, null, result, false);
		} catch (Exception exc) {
			result[0] = fromInt32(0);

			return false;
		}
	}

	/**
	 * Tries to convert the string representation of a number to its Decimal equivalent using the specified style and
	 * culture-specific format information. This method will not throw an exception if the conversion fails.
	 * 
	 * @param s A string representing a number to convert.
	 * @param style A bitwise combination of enumeration values that indicates the style elements that can be present in
	 *        s for the parse to succeed and that defines the interpretation of the parsed string.
	 * @param provider An object that supplies culture-specific formatting information about s.
	 * @param result When this method returns, contains the Decimal value equivalent to the number contained in s if the
	 *        conversion succeeded, or zero if the conversion failed. Any value originally supplied in result will be
	 *        overwritten.
	 * @return true if the s parameter was converted successfully; otherwise, false.
	 */
	public static boolean tryParseStyled(String s, int style, FormatProvider provider, DecimalValue[] result) {
		if (s == null || (style & 0x200) != 0) {
			result[0] = fromInt32(0);

			return false;
		}

		try {
			return parseInternal(s, style, provider, result, false);
		} catch (Exception exc) {
			result[0] = fromInt32(0);

			return false;
		}
	}

	static boolean parseInternal(String s, int style, FormatProvider provider, DecimalValue[] val, boolean exec) {

		NumberFormatInfo nfi;

		if (provider == null)
			nfi = NumberFormatInfo.getCurrentInfo();
		else
			nfi = NumberFormatInfo.getInstance(provider);

		// Null characters are removed before trimming, so whitespace they enclosed can also be
		// trimmed.
		if (StringHelper.contains(s, "\0"))
			s = StringHelper.replace(s, "\0", "");

		s = StringHelper.trim(s);

		// Adapt style as required
		switch (style) {
			case 7 :
			case 167 :
				if (StringHelper.indexOf(s, nfi.getNumberGroupSeparator()) != -1)
					s = StringHelper.replace(s, nfi.getNumberGroupSeparator(), "");
				break;
			case 111 :
				// Parentheses mark a negative value: the inner text gets the culture's negative
				// sign put in front.
				if (s.startsWith("(") && s.endsWith(")")) {
					// Reformat as it is a negative number
					s = StringHelper.trim(StringHelper.substring(s, 1, s.length() - 2));
					s = nfi.getNegativeSign() + s;
				}

				if (StringHelper.indexOf(s, nfi.getNumberGroupSeparator()) != -1) {
					if (nfi.getNumberGroupSeparator() != nfi.getNumberDecimalSeparator())
						s = StringHelper.replace(s, nfi.getNumberGroupSeparator(), "");
				}
				break;
			case 383 :
				// The currency symbol is removed first, so a symbol written outside the
				// parentheses does not stop the parentheses test from matching.
				if (StringHelper.indexOf(s, nfi.getCurrencySymbol()) != -1)
					s = StringHelper.trim(StringHelper.replace(s, nfi.getCurrencySymbol(), ""));

				if (s.startsWith("(") && s.endsWith(")")) {
					// Reformat as it is a negative number
					s = StringHelper.trim(StringHelper.substring(s, 1, s.length() - 2));
					s = nfi.getNegativeSign() + s;
				}

				if (StringHelper.indexOf(s, nfi.getNumberGroupSeparator()) != -1) {
					s = StringHelper.replace(s, nfi.getNumberGroupSeparator(), "");
				}
				break;
		}

		try {
			// 0x20: decimal point allowed, 0x100: currency symbol allowed
			if ((style & 0x20) == 0) {
				String decimalSeparator;
				if ((style & 0x100) != 0) {
					decimalSeparator = nfi.getCurrencyDecimalSeparator();
				} else {
					decimalSeparator = nfi.getNumberDecimalSeparator();
				}
				if (StringHelper.contains(s, decimalSeparator))
					throw new FormatException();
			} else {
				String decimalSeparator;
				if ((style & 0x100) != 0) {
					decimalSeparator = nfi.getCurrencyDecimalSeparator();
				} else {
					decimalSeparator = nfi.getNumberDecimalSeparator();
				}
				if (StringHelper.indexOf(s, decimalSeparator) != -1)
					s = StringHelper.replace(s, decimalSeparator, ".");
			}

			// BigDecimal accepts only '.' as the separator, which is why the culture separator was
			// replaced above. An exponent such as "1E3" is accepted too.
			BigDecimal b = new BigDecimal(s);

			if (b.compareTo(MaxValue.value_) > 0 || b.compareTo(MinValue.value_) < 0) {
				throw new OverflowException();
			}

			// fromBigDecimal may still round the value. For example,
			// "0.12345678901234567890123456789" has 29 decimals and becomes
			// 0.1234567890123456789012345679.
			val[0] = fromBigDecimal(b);

			return true;
		} catch (NumberFormatException e) {
			throw new FormatException(e.getMessage());
		}

	}

	@Override
	public int precision() {
		return 15;
	}

	/**
	 * Converts this instance to an equivalent to byte.
	 * 
	 * @return A byte equivalent to the value of this instance.
	 */
	@Override
	public byte toByte(FormatProvider provider) {
		return DecimalConverter.toByte(this);
	}

	/**
	 * Converts this instance to an equivalent of byte truncated to a within byte range.
	 * 
	 * @return A byte equivalent to the truncated (to a whole number) value of this instance.
	 */
	public static byte toByteChecked(DecimalValue value) {
		/*
		 * The .NET Byte type is unsigned.
		 */

		if (DecimalValue.greaterThan(value, DecimalValue.fromInt32(0xFF))
				|| DecimalValue.lessThan(value, DecimalValue.Zero)) {
			throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
		}

		// The bounds are checked before truncation, so 255.5 and -0.5 both throw. Java bytes are
		// signed, so 200 is returned as -56.
		DecimalValue integerValue = toInteger(value);

		BigDecimal bigDec = integerValue.value_;

		byte result = bigDec.byteValue();

		result = (byte) (result & 0xFF);

		return result;
	}

	public static byte toSByteChecked(DecimalValue value) {

		if (DecimalValue.greaterThan(value, DecimalValue.fromInt32(Byte.MAX_VALUE))
				|| DecimalValue.lessThan(value, DecimalValue.fromInt32(Byte.MIN_VALUE))) {
			throw new OverflowException("Value is greater than Byte.MaxValue or less than Byte.MinValue");
		}

		DecimalValue integerValue = toInteger(value);

		BigDecimal bigDec = integerValue.value_;

		byte result = bigDec.byteValue();

		return result;
	}

	/**
	 * Converts this instance to an equivalent to double.
	 * 
	 * @return A double equivalent to the value of this instance.
	 */
	public static double toDoubleDirect(DecimalValue value) {
		return (value.value_.doubleValue());
	}

	/**
	 * Converts this instance to an equivalent to double.
	 * 
	 * @return A double equivalent to the value of this instance.
	 */
	@Override
	public double toDoubleWithProvider(FormatProvider provider) {
		return DecimalConverter.toDouble(this);
	}

	/**
	 * Converts this instance to an equivalent to short.
	 * 
	 * @return A short equivalent to the truncated value of this instance.
	 */
	@Override
	public short toInt16(FormatProvider provider) {
		return DecimalConverter.toInt16(this);
	}

	/**
	 * Converts this instance to an equivalent of short truncated to a short range. The .NET Int16 is a signed 16-bit
	 * integer; UInt16 is the unsigned one.
	 * 
	 * @return The converted value of this instance.
	 */
	public static short toInt16Checked(DecimalValue value) {

		if (DecimalValue.greaterThan(value, DecimalValue.fromInt32(Short.MAX_VALUE))
				|| DecimalValue.lessThan(value, DecimalValue.fromInt32(Short.MIN_VALUE))) {
			throw new OverflowException("Value is greater than Int16.MaxValue or less than Int16.MinValue");
		}

		DecimalValue integerValue = toInteger(value);

		BigDecimal bigDec = integerValue.value_;

		return bigDec.shortValue();
	}

	/**
	 * Converts this instance to an equivalent of unsigned short truncated to a unsigned short range.
	 * 
	 * @return A unsigned short equivalent to the truncated value of this instance.
	 */
	public static int toUInt16Checked(DecimalValue value) {

		if (DecimalValue.greaterThan(value, DecimalValue.fromInt32(Short.MAX_VALUE * 2 + 1))
				|| DecimalValue.lessThan(value, DecimalValue.fromInt32(0))) {
			throw new OverflowException("Value is greater than UInt16.MaxValue or less than UInt16.MinValue");
		}

		DecimalValue integerValue = toInteger(value);

		short byteValue = integerValue.value_.shortValue();

		return byteValue & 0xFFFF;
	}

	/**
	 * Converts this instance to an equivalent integer with truncation.
	 * 
	 * @return A integer equivalent to the truncated value of this instance.
	 */
	@Override
	public int toInt32(FormatProvider provider) {
		return DecimalConverter.toInt32(this);
	}

	/**
	 * Converts this instance to an equivalent of integer truncated to a integer range.
	 * 
	 * @return The converted value of this instance.
	 */
	public static int toInt32Checked(DecimalValue value) {

		if (DecimalValue.greaterThan(value, DecimalValue.fromInt32(Integer.MAX_VALUE))
				|| DecimalValue.lessThan(value, DecimalValue.fromInt32(Integer.MIN_VALUE))) {
			throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
		}

		return toInteger(value).value_.intValue();
	}

	/**
	 * Converts this instance to an equivalent of unsigned integer truncated to an unsigned integer range.
	 * 
	 * @return The converted value of this instance.
	 */
	public static long toUInt32Checked(DecimalValue value) {

		if (DecimalValue.greaterThan(value, DecimalValue.fromInt64(0xFFFFFFFFL))
				|| DecimalValue.lessThan(value, DecimalValue.fromInt64(0L))) {
			throw new OverflowException("Value is greater than Int32.MaxValue or less than Int32.MinValue");
		}

		// Masking restores the unsigned value. For example, 4294967295 has intValue -1, which
		// masks back to 4294967295.
		return toInteger(value).value_.intValue() & 0xFFFFFFFFL;
	}

	/**
	 * Converts this instance to an equivalent long.
	 * 
	 * @return A long equivalent to the truncated value of this instance.
	 */
	@Override
	public long toInt64(FormatProvider provider) {
		return DecimalConverter.toInt64(this);
	}

	/**
	 * Converts this instance to an equivalent of long truncated to a long range.
	 * 
	 * @return The converted value of this instance.
	 */
	public static long toInt64Checked(DecimalValue value) {

		if (DecimalValue.greaterThan(value, DecimalValue.fromLong19Scale(Long.MAX_VALUE))
				|| DecimalValue.lessThan(value, DecimalValue.fromLong19Scale(Long.MIN_VALUE))) {
			throw new OverflowException("Value is greater than Int64.MaxValue or less than Int64.MinValue");
		}

		return toInteger(value).value_.longValue();
	}

	/**
	 * Converts this instance to an equivalent of unsigned long truncated to an unsigned long range.
	 * 
	 * @return The converted value of this instance.
	 */
	public static long toUInt64Checked(DecimalValue value) {

		if (DecimalValue.greaterThan(value, new DecimalValue("18446744073709551615"))
				|| DecimalValue.lessThan(value, DecimalValue.fromLong20Scale(0L))) {
			throw new OverflowException("Value is greater than UInt64.MaxValue or less than UInt64.MinValue");
		}

		// Values above Long.MAX_VALUE come back as negative longs with the same 64 bits. For
		// example, 18446744073709551615 gives -1.
		return toInteger(value).value_.longValue();
	}

	/**
	 * Multiplies the value by 10000 and truncates the result to a long.
	 * 
	 * @return The truncated value of this instance multiplied by 10000.
	 */
	public static long toThousandthsLong(DecimalValue dec) {
		// The fraction is truncated toward zero. For example, 1.23456 gives 12345, and -1.23456
		// gives -12345.
		DecimalValue decD = times(dec, fromInt32(10000));
		long r = decD.value_.longValue();

		return r;
	}

	/**
	 * Converts this instance to an equivalent Single.
	 * 
	 * @return A Single equivalent to the value of this instance.
	 */
	@Override
	public float toSingle(FormatProvider provider) {
		return DecimalConverter.toSingle(this);
	}

	/**
	 * Converts this instance to an equivalent float.
	 * 
	 * @return A float equivalent to the value of this instance.
	 */
	public static float toFloatChecked(DecimalValue value) {
		return DecimalConverter.toSingle(value);
	}

	/**
	 * Converts this instance to other value type.
	 * 
	 * @param type It is the type of result object.
	 * @param provider The format provider.
	 * @return Typed value.
	 */
	@Override
	public Object convertTo(Type type, FormatProvider provider) {
		if (type == null)
			throw new NullArgumentException("targetType");
		// A null type throws NullArgumentException, and every other type throws
		// NotSupportedException.
		throw new NotSupportedException();
	}

	/**
	 * Converts this instance to an equivalent boolean.
	 * 
	 * @param provider The format provider.
	 * @return Boolean value.
	 */
	@Override
	public boolean toBoolean(FormatProvider provider) {
		return DecimalConverter.toBoolean(this);
	}

	/**
	 * Always throws InvalidCastException.
	 * 
	 * @param provider The format provider.
	 * @return Never returns.
	 */
	@Override
	public char toChar(FormatProvider provider) {
		throw new InvalidCastException();
	}

	/**
	 * Always throws InvalidCastException.
	 * 
	 * @param provider The format provider.
	 * @return Never returns.
	 */
	@Override
	public DateTime toDateTime(FormatProvider provider) {
		throw new InvalidCastException();
	}

	/**
	 * Always returns this instance.
	 * 
	 * @param provider The format provider.
	 * @return Decimal value.
	 */
	@Override
	public DecimalValue toDecimal(FormatProvider provider) {
		return this;
	}

	public BigDecimal toBigDecimal(FormatProvider provider) {
		return value_.multiply(BigDecimal.ONE);
	}

	/**
	 * Converts this instance to an equivalent of signed byte.
	 * 
	 * @param provider The format provider.
	 * @return Byte type value.
	 */
	@Override
	public byte toSByte(FormatProvider provider) {
		return DecimalConverter.toSByte(this);
	}

	/**
	 * Converts this instance to an equivalent of unsigned short.
	 * 
	 * @param provider The format provider.
	 * @return Unsigned short value.
	 */
	@Override
	public int toUInt16(FormatProvider provider) {
		return DecimalConverter.toUInt16(this);
	}

	/**
	 * Converts this instance to an equivalent of long.
	 * 
	 * @param provider The format provider.
	 * @return long value.
	 */
	@Override
	public long toUInt64(FormatProvider provider) {
		return DecimalConverter.toUInt64(this);
	}

	/**
	 * Converts this instance to an equivalent of long.
	 * 
	 * @param provider The format provider.
	 * @return long value.
	 */
	@Override
	public long toUInt32(FormatProvider provider) {
		return DecimalConverter.toUInt32(this);
	}

	/**
	 * Converts the numeric value of this instance to its equivalent string representation, using the specified format
	 * and culture-specific format information.
	 * 
	 * @param format A Standard or Custom Numeric Format String.
	 * @param provider An object that supplies culture-specific formatting information.
	 * @return The string representation of the value of this instance in the specified format.
	 */
	@Override
	public String formatWith(String format, FormatProvider provider) {

		return IntConverter.format(format, this, provider);
	}

	/**
	 * Converts the numeric value of this instance to its equivalent string representation.
	 */
	@Override
	public String toString() {

		return formatWith("G", (FormatProvider) null);
	}

	/**
	 * Converts the numeric value of this instance to its equivalent string representation, using the specified
	 * format.
	 * 
	 * @param format A Standard or Custom Numeric Format String.
	 * @return The string representation of the value of this instance in the specified format.
	 */
	public String format(String format) {
		return formatWith(format, (FormatProvider) null);
	}

	@Override
	public String toStringWithProvider(FormatProvider provider) {
		return formatWith("G", provider);
	}

	public void copyTo(DecimalValue other) {
		// The BigDecimal is shared rather than copied. BigDecimal is immutable, so the two
		// instances cannot affect each other.
		other.value_ = this.value_;
	}

	public DecimalValue copy() {
		DecimalValue ret = new DecimalValue();
		copyTo(ret);

		return ret;
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * Creates a decimal from a BigDecimal, limited to 29 digits and normalised with at most 28 decimals right of dot
	 */
	public static DecimalValue fromBigDecimal(BigDecimal result1) {
		if (result1 == null)
			return new DecimalValue();

		BigDecimal result = result1;

		if ((digitCount(result) <= 0) || (digitCount(result) == result.scale() && result.scale() > MAX_SCALE)) {
			result = result.setScale(MAX_SCALE, RoundingMode.HALF_UP);
		} else {
			// More than 29 digits, with at most 29 of them before the dot, keeps 29 significant
			// digits. For example, 12345678901234567890123456789.5 has 30 digits and 29 before the
			// dot, so its scale becomes 0 and it rounds to 12345678901234567890123456790. Anything
			// with more integer digits falls through, and the constructor throws OverflowException
			// if it is beyond MaxValue.
			if (digitCount(result) > MAX_SCALE_EXT && result.scale() >= digitCount(result) - (MAX_SCALE_EXT)) {
				result = result.setScale(DecimalMath.min(MAX_SCALE, (MAX_SCALE_EXT) - (digitCount(result) - result.scale())),
						RoundingMode.HALF_UP);
			} else {
				if (result.scale() > MAX_SCALE)
					result = result.setScale(MAX_SCALE, RoundingMode.HALF_UP);
			}
		}

		return new DecimalValue(result);
	}

	public static BigDecimal unwrap(DecimalValue value) {
		if (value == null)
			return null;

		return value.value_;
	}

	/**
	 * Creates a clone of this object with same content.
	 */
	@Override
	public Object Clone() {
		return copy();
	}

	/**
	 * Copies the value of this object into the specified object. @param target
	 */
	@Override
	public void CloneTo(Object target) {
		// target must be a DecimalValue, or the cast throws ClassCastException.
		copyTo((DecimalValue) target);
	}

	/**
	 * Compares this instance to another decimal instance. A value < 0 means that this instance is lower than the
	 * object with which it is compared.
	 * 
	 * @param obj The decimal instance to compare.
	 * 
	 * @return A 32-bit integer relationship of this instance to the object with which it is compared.
	 */
	@Override
	public int compareTo(Object obj) {

		// obj must be a non-null DecimalValue.
		return compareValue((DecimalValue) obj);
	}
}
