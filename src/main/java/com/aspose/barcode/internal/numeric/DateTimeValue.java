package com.aspose.barcode.internal.numeric;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * A date and time of day as written in text data, where a year, month or day of 0 is absent (a
 * value may hold only a month and day, for example). Ticks count 100 ns from 0001-01-01T00:00;
 * an absent part counts as 1 there.
 */
public final class DateTimeValue {
    private static final LocalDateTime EPOCH = LocalDateTime.of(1, 1, 1, 0, 0);

    private final int year;
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;
    private final int nanos;

    public DateTimeValue(int year, int month, int day) {
        this(year, month, day, 0, 0, 0, 0);
    }

    public DateTimeValue(int year, int month, int day, int hour, int minute, int second, int nanos) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.nanos = nanos;
    }

    public DateTimeValue(long ticks) {
        this(EPOCH.plus(ticks / 10, ChronoUnit.MICROS).plusNanos(ticks % 10 * 100));
    }

    private DateTimeValue(LocalDateTime t) {
        this(t.getYear(), t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond(),
                t.getNano());
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * The same date at midnight.
     */
    public DateTimeValue getDate() {
        return new DateTimeValue(year, month, day);
    }

    public long getTicks() {
        return ChronoUnit.MICROS.between(EPOCH, toLocalDateTime()) * 10 + nanos % 1000 / 100;
    }

    /**
     * The moment this value names, read as UTC.
     */
    public Date getInstant() {
        return Date.from(toLocalDateTime().toInstant(ZoneOffset.UTC));
    }

    public DateTimeValue copy() {
        return new DateTimeValue(year, month, day, hour, minute, second, nanos);
    }

    private LocalDateTime toLocalDateTime() {
        return LocalDateTime.of(Math.max(year, 1), Math.max(month, 1), Math.max(day, 1), hour, minute, second, nanos);
    }
}
