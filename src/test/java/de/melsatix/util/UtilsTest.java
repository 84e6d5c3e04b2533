package de.melsatix.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * Checks that Utils.getDate writes day.month.year without zero padding, and that its no-argument
 * form uses the current time.
 */
class UtilsTest {
    @Test
    void dateIsDayMonthYearUnpadded() {
        assertEquals("9.3.2005", Utils.getDate(new GregorianCalendar(2005, Calendar.MARCH, 9).getTimeInMillis()));
        assertEquals(Utils.getDate(System.currentTimeMillis()), Utils.getDate());
    }
}
