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
        assertEquals("18446744073709551615", text(DecimalValue.fromLong20Alias(-1L)));
        assertEquals(1L, DecimalValue.toUInt32Wrap(DecimalValue.fromInt64(4294967297L)));
    }

    @Test
    public void trailingZerosAreDroppedUnderACommaCulture() {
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
        DecimalValue.incrementPrefix(DecimalValue.multiply(DecimalValue.Zero, two));
        DecimalValue.incrementPrefix(DecimalValue.divide(DecimalValue.Zero, two));
        DecimalValue.incrementPrefix(DecimalValue.remainder(DecimalValue.Zero, two));
        assertEquals(0, DecimalValue.unwrap(DecimalValue.Zero).signum());
    }
}
