/*
 * Shared stateless instance that turns an epoch-millisecond Number into a string that changes once
 * per local calendar day.
 */
package ad;

import java.util.Calendar;

public final class DayOfYearKey extends xb.g_2 implements wb.l_2 {
    public static final DayOfYearKey INSTANCE = new DayOfYearKey();

    public DayOfYearKey() {
        super(1);
    }

    // Builds a "dayOfYear_year" key from a timestamp in milliseconds.
    @Override
    public final Object k(Object o) {
        long timeMillis = ((Number) o).longValue();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Fields 6 and 1 are Calendar.DAY_OF_YEAR (1 to 366) and Calendar.YEAR in the default time
        // zone, so day 32 gives "32_" followed by the year.
        return calendar.get(6) + "_" + calendar.get(1);
    }
}
