/*
 * Checks DecimalValue conversions from float, double, unsigned long, long and BigDecimal, along
 * with multiplication precision, midpoint rounding modes, normalization under a comma-decimal
 * locale, and that increments on zero results leave Zero at zero.
 */
package com.aspose.barcode.internal.numeric;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;

public class DecimalValueTest {

    private static String text(DecimalValue value) {
        return DecimalValue.unwrap(value).toPlainString();
    }

    @Test
    public void conversionsKeepTheirSignificantDigitsAndRange() {
        assertEquals("0.01", text(DecimalValue.fromFloat(0.01f)));
        assertEquals("0.000000000931322574615479", text(DecimalValue.fromDouble(Math.pow(2, -30))));
        // The 64 bits of -1 are read as unsigned, giving 2^64 - 1.
        assertEquals("18446744073709551615", text(DecimalValue.fromLong20Alias(-1L)));
        // 4294967297 is 2^32 + 1, and only its low 32 bits survive, leaving 1.
        assertEquals(1L, DecimalValue.toUInt32Wrap(DecimalValue.fromInt64(4294967297L)));
        assertEquals("0.5", text(DecimalValue.fromBigDecimal(new BigDecimal("0.5"))));
        DecimalValue small = new DecimalValue("0.1234567890123456");
        // The exact square has 32 decimal places, and the result is kept to 28.
        assertEquals("0.0152415787532388172687092138", text(DecimalValue.multiply(small, small)));
    }

    @Test
    public void midpointsRoundToEvenOrAwayFromZero() {
        // Mode 0 sends midpoints to the even neighbour: 1.5 and 2.5 both give 2, -1.5 gives -2 and
        // 1.25 gives 1.2. Mode 1 rounds away from zero, so 2.5 gives 3.
        assertEquals("2", text(DecimalValue.roundWithMidpoint(new DecimalValue("1.5"), 0, (short) 0)));
        assertEquals("2", text(DecimalValue.roundWithMidpoint(new DecimalValue("2.5"), 0, (short) 0)));
        assertEquals("-2", text(DecimalValue.roundWithMidpoint(new DecimalValue("-1.5"), 0, (short) 0)));
        assertEquals("1.2", text(DecimalValue.roundWithMidpoint(new DecimalValue("1.25"), 1, (short) 0)));
        assertEquals("3", text(DecimalValue.roundWithMidpoint(new DecimalValue("2.5"), 0, (short) 1)));
    }

    @Test
    public void trailingZerosAreDroppedUnderACommaCulture() {
        // The default locale is saved and restored in finally, so later tests run under the locale
        // they started with.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals("1.5", text(DecimalValue.normalize(new DecimalValue(new BigDecimal("1.500")))));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void zeroResultsCanBeIncrementedWithoutChangingZero() {
        DecimalValue two = DecimalValue.fromInt32(2);
        // Results built from Zero, and the value tryParse leaves for unparsable text, are
        // incremented; the final check shows Zero still has sign zero.
        DecimalValue.incrementPrefix(DecimalValue.multiply(DecimalValue.Zero, two));
        DecimalValue.incrementPrefix(DecimalValue.divide(DecimalValue.Zero, two));
        DecimalValue.incrementPrefix(DecimalValue.remainder(DecimalValue.Zero, two));
        DecimalValue[] parsed = new DecimalValue[1];
        DecimalValue.tryParse("x", parsed);
        DecimalValue.incrementPrefix(parsed[0]);
        assertEquals(0, DecimalValue.unwrap(DecimalValue.Zero).signum());
    }
}
