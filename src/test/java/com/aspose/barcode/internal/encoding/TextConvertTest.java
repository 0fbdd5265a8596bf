/*
 * Checks that TextConvert.toDateTime converts an ISO 8601 time carrying a UTC offset into UTC
 * hours and minutes.
 */
package com.aspose.barcode.internal.encoding;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.numeric.DateTimeValue;

import org.junit.Test;

public class TextConvertTest {

    @Test
    public void dateTimeWithAnOffsetIsReadAsUtc() {
        DateTimeValue ahead = TextConvert.toDateTime("2018-02-06T10:30:00+02:00");
        assertEquals(8, ahead.getHour());
        assertEquals(30, ahead.getMinute());
        // At -01:00, 23:30 becomes 00:30 on the following day, so the day advances as well; Z
        // keeps 10 as the hour.
        DateTimeValue behind = TextConvert.toDateTime("2018-02-06T23:30:00-01:00");
        assertEquals(7, behind.getDay());
        assertEquals(0, behind.getHour());
        assertEquals(10, TextConvert.toDateTime("2018-02-06T10:30:00Z").getHour());
    }
}
