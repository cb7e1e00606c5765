/*
 * Checks the static time helpers in Methods, with no activity involved: XMLTV times with an offset
 * become local stamps, EZ server times become stamps, stamps compare, and 12- and 24-hour
 * formatting works.
 */
package com.synolix.dhmstreamsxc;

import static org.junit.Assert.assertEquals;

import com.synolix.dhmstreamsxc.util.Methods;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

// The time rules the EPG rests on.
public class MethodsTest {
    @Test
    public void xmltvTimesBecomeLocalTimes() {
        // 14:30 at +0100 is 13:30 UTC, shown in this machine's zone.
        String local = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(Date.UTC(126, 11, 10, 13, 30, 0)));
        // Date.UTC counts the year from 1900 and the month from zero, and the expected value is
        // formatted in the default zone, so the test holds on any machine.
        assertEquals(local, Methods.xmltvTimeToLocal("20261210143000 +0100"));
        // A time with no offset, and text that does not parse, both come back unchanged.
        assertEquals("20261210143000", Methods.xmltvTimeToLocal("20261210143000"));
        assertEquals("not a time", Methods.xmltvTimeToLocal("not a time"));
    }

    @Test
    public void ezServerTimesBecomeStamps() {
        assertEquals("20261210143005", Methods.panelTimeToStamp("2026/12/10 14:30:05"));
    }

    @Test
    public void comparesStamps() {
        assertEquals("larger", Methods.compareStamps("20261210143001", "20261210143000"));
        // The pair crossing midnight still compares as "smaller".
        assertEquals("smaller", Methods.compareStamps("20261209235959", "20261210000000"));
        assertEquals("equal", Methods.compareStamps("20261210143000", "20261210143000"));
    }

    @Test
    public void formatsTimesIn12And24Hours() {
        assertEquals("2:30 PM", Methods.to12HourTime("20261210143000"));
        // Hour 00 is shown as 12 AM.
        assertEquals("12:05 AM", Methods.to12HourTime("20261210000500"));
        assertEquals("14:30", Methods.reformat(null, "20261210143000", "yyyyMMddHHmmss", "H:mm"));
        // Text that is not a time passes through reformat unchanged, and null is accepted as the
        // first argument.
        assertEquals("Unavailable", Methods.reformat(null, "Unavailable", "yyyyMMddHHmmss", "H:mm"));
    }
}
