package com.aspose.barcode.internal.numeric;

import com.aspose.barcode.internal.globalization.CultureInfo;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoField;

/**
 * A date and time of day, read and written with custom patterns such as "ddMMyyyy" or
 * "dd MMM yyyy".
 */
public final class DateTime {
    private final LocalDateTime value;

    private DateTime(LocalDateTime value) {
        this.value = value;
    }

    /**
     * Reads the text, which must match the pattern exactly; fields the pattern lacks are zero.
     *
     * @throws FormatException when the text does not match the pattern or is no valid date
     */
    public static DateTime parseExact(String text, String pattern, CultureInfo culture) {
        DateTimeFormatter formatter = new DateTimeFormatterBuilder().appendPattern(pattern)
                .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
                .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
                .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
                .toFormatter(culture.getLocale());
        try {
            return new DateTime(LocalDateTime.parse(text, formatter));
        } catch (DateTimeParseException e) {
            throw new FormatException("String was not recognized as a valid DateTime.");
        }
    }

    public String format(String pattern, CultureInfo culture) {
        return value.format(DateTimeFormatter.ofPattern(pattern, culture.getLocale()));
    }
}
