/*
 * Immutable interval that stores a millisecond count as a double and returns it unchanged.
 */
package com.aspose.barcode.internal.numeric;

/**
 * A time interval, held in milliseconds.
 */
public final class TimeSpan {
    private final double milliseconds;

    public TimeSpan(double milliseconds) {
        this.milliseconds = milliseconds;
    }

    public double getTotalMilliseconds() {
        return milliseconds;
    }
}
