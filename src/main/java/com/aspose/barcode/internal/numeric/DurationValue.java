/*
 * Holds a signed duration in calendar and clock parts and moves between part counts, a count of
 * 100 ns ticks and the text form. parse matches the whole text against one pattern, and any absent
 * part becomes 0. toText writes only the nonzero parts. The ticks constructor fills only days
 * through seconds, so a value built from ticks never has years or months.
 */
package com.aspose.barcode.internal.numeric;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A duration as written in text data ("P1Y2M3DT4H5M6.5S"): years, months, days, hours, minutes
 * and seconds, with a sign for the whole.
 */
public final class DurationValue implements ComparableValue {
    private static final long TICKS_PER_SECOND = 10000000L;
    /**
     * Groups are 1 sign, 2 years, 3 months and 4 days, then after T come 5 hours, 6 minutes and 7
     * seconds with an optional fraction; an M before T means months, and an M after T means
     * minutes.
     */
    private static final Pattern TEXT = Pattern.compile(
            "(-)?P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+(?:\\.\\d+)?)S)?)?");

    private final boolean negative;
    private final int years;
    private final int months;
    private final int days;
    private final int hours;
    private final int minutes;
    private final BigDecimal seconds;

    public DurationValue(int years, int months, int days) {
        this(false, years, months, days, 0, 0, BigDecimal.ZERO);
    }

    public DurationValue(int days, int hours, int minutes, int seconds) {
        this(false, 0, 0, days, hours, minutes, BigDecimal.valueOf(seconds));
    }

    /**
     * A duration of days, hours, minutes and seconds from a count of 100 ns ticks.
     */
    public DurationValue(long ticks) {
        // Every part is taken from the absolute tick count, so the sign lives only in negative.
        // For example, 900615000000 ticks gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute, and
        // 15000000 ticks at scale 7, which strips to 1.5 seconds.
        this(ticks < 0, 0, 0, (int) (Math.abs(ticks) / (86400 * TICKS_PER_SECOND)),
                (int) (Math.abs(ticks) / (3600 * TICKS_PER_SECOND) % 24),
                (int) (Math.abs(ticks) / (60 * TICKS_PER_SECOND) % 60),
                BigDecimal.valueOf(Math.abs(ticks) % (60 * TICKS_PER_SECOND), 7).stripTrailingZeros());
    }

    private DurationValue(boolean negative, int years, int months, int days, int hours, int minutes,
                          BigDecimal seconds) {
        this.negative = negative;
        this.years = years;
        this.months = months;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    /**
     * A duration of the given number of days.
     */
    public static DurationValue fromDouble(double days) {
        // Scales days to ticks and rounds to the nearest tick, so 1.5 becomes 1296000000000 ticks,
        // which is 1 day and 12 hours.
        return new DurationValue(Math.round(days * 86400 * TICKS_PER_SECOND));
    }

    /**
     * Reads the text form; anything else throws FormatException.
     */
    public static DurationValue parse(String text) {
        Matcher m = TEXT.matcher(text.trim());
        // Every part of the pattern is optional, so a bare "P" or "-P", or text ending in "T" such
        // as "P1DT", would still match; these endings are therefore rejected explicitly.
        if (!m.matches() || text.trim().endsWith("T") || text.trim().endsWith("P")) {
            throw new FormatException("The string '" + text + "' is not a valid duration value.");
        }
        return new DurationValue(m.group(1) != null, part(m.group(2)), part(m.group(3)), part(m.group(4)),
                part(m.group(5)), part(m.group(6)), m.group(7) == null ? BigDecimal.ZERO : new BigDecimal(m.group(7)));
    }

    private static int part(String digits) {
        return digits == null ? 0 : Integer.parseInt(digits);
    }

    /**
     * The text form; a zero duration is "PT0S".
     */
    public String toText() {
        StringBuilder sb = new StringBuilder(negative ? "-P" : "P");
        if (years != 0) {
            sb.append(years).append('Y');
        }
        if (months != 0) {
            sb.append(months).append('M');
        }
        if (days != 0) {
            sb.append(days).append('D');
        }
        boolean hasSeconds = seconds.signum() != 0;
        // A length of at most 2 means only "P" or "-P" has been written, so a duration with no
        // date part still gets a time section.
        if (hours != 0 || minutes != 0 || hasSeconds || sb.length() <= 2) {
            sb.append('T');
            if (hours != 0) {
                sb.append(hours).append('H');
            }
            if (minutes != 0) {
                sb.append(minutes).append('M');
            }
            // The builder ends in T only when hours and minutes were both zero, so zero seconds
            // are written out as "0S" to avoid a dangling T; stripTrailingZeros turns 1.500 into
            // "1.5".
            if (hasSeconds || sb.charAt(sb.length() - 1) == 'T') {
                sb.append(seconds.stripTrailingZeros().toPlainString()).append('S');
            }
        }
        return sb.toString();
    }
}
