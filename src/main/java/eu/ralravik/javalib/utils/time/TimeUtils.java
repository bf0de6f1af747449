/*
 * Static helpers that convert between seconds and milliseconds and count whole days or years
 * between Unix-second timestamps.
 */
package eu.ralravik.javalib.utils.time;

import java.util.Calendar;

public class TimeUtils {

    public static final int SECONDS_PER_HOUR = 3600;
    public static final int SECONDS_PER_DAY = 86400;

    public static final long MILLIS_PER_SECOND = 1000;
    /**
     * The int constant is promoted to long in the multiplication, giving 3600000 without int
     * overflow.
     */
    public static final long MILLIS_PER_HOUR = SECONDS_PER_HOUR * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * MILLIS_PER_SECOND;

    public static int getYearsBetween(int startTimeSeconds, int endTimeSeconds) {

        //@formatter:off
        Calendar c1 = Calendar.getInstance();
             // Both calendars use the default time zone, so year, month and day are local values.
             c1.setTimeInMillis(getMillisFromSeconds(startTimeSeconds));

        Calendar c2 = Calendar.getInstance();
             c2.setTimeInMillis(getMillisFromSeconds(endTimeSeconds));
        //@formatter:on

        return getYearsBetween(c1, c2);
    }

    public static int getYearsBetween(Calendar startCalendar, Calendar endCalendar) {

        // For example, a start of 10 May 2000 and an end of 9 May 2010 give diff 10 and monthDiff
        // 0. The start day 10 is greater than 9, so the result is 9 completed years.
        int diff = endCalendar.get(Calendar.YEAR) - startCalendar.get(Calendar.YEAR);
        int monthDiff = endCalendar.get(Calendar.MONTH) - startCalendar.get(Calendar.MONTH);
        if (monthDiff < 0 || (monthDiff == 0 && startCalendar.get(Calendar.DAY_OF_MONTH) > endCalendar.get
                (Calendar.DAY_OF_MONTH))) {
            diff = diff - 1;
        }

        return diff;
    }

    public static int getDaysBetween(int fromSeconds, int toSeconds) {
        // Days are counted between truncated midnights, not by elapsed time: from 86399 to 86400
        // is one day although only a second apart.
        int days = (getMidnightSecondsFromTimestamp(toSeconds) - getMidnightSecondsFromTimestamp(fromSeconds))
                / SECONDS_PER_DAY;
        return days;
    }

    public static int getMidnightSecondsFromTimestamp(int timestamp) {
        // Java's % keeps the dividend's sign, so a negative timestamp truncates toward zero: -1
        // gives -1 - (-1) = 0.
        return (timestamp - ((timestamp) % SECONDS_PER_DAY));
    }

    public static int getSecondsFromMillis(long timestamp) {
        // Integer division drops the remainder, so 1999 ms gives 1 second. The int cast keeps only
        // values up to 2147483647 seconds.
        return (int) (timestamp / MILLIS_PER_SECOND);
    }

    public static long getMillisFromSeconds(long timestamp) {
        return (timestamp * MILLIS_PER_SECOND);
    }

}
