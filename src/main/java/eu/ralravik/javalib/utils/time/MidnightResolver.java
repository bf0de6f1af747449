/*
 * Finds the start of the day containing a UTC instant, in the zone given by a TimeZoneProvider. It
 * shifts UTC seconds into zone-local seconds and truncates them to a whole day of 86400 seconds.
 * The getMidnight methods return that local midnight still in zone-shifted seconds. getUTCMidnight
 * methods subtract the zone offset again to give the real UTC instant of the local midnight.
 */
package eu.ralravik.javalib.utils.time;

public class MidnightResolver {

    public static int getMidnightSecondsFromCurrentTime(CurrentTime time) {
        return getMidnightSecondsFromUTC(time.getCurrentTimeZoneProvider(),
                TimeUtils.getSecondsFromMillis(time.getCurrentTimeUTCMillis()));
    }

    public static long getMidnightMillisFromCurrentTime(CurrentTime time) {
        // The int seconds are widened to long before multiplying, so the millisecond value does
        // not overflow.
        return TimeUtils.getMillisFromSeconds(getMidnightSecondsFromCurrentTime(time));
    }

    public static int getMidnightSecondsFromUTC(TimeZoneProvider tzProvider, int unixTimeSecondsUTC) {
        final int secondsInTz = TimeResolver.convertSecondsFromUTCtoCurrentTZ(tzProvider, unixTimeSecondsUTC);
        return TimeUtils.getMidnightSecondsFromTimestamp(secondsInTz);
    }

    public static long getMidnightMillisFromUTC(TimeZoneProvider tzProvider, int unixTimeSecondsUTC) {
        return TimeUtils.getMillisFromSeconds(getMidnightSecondsFromUTC(tzProvider, unixTimeSecondsUTC));
    }

    public static int getUTCMidnightSecondsFromCurrentTime(CurrentTime time) {
        return TimeUtils.getSecondsFromMillis(
                getUTCMidnightMillisInTimezoneFromUTC(
                        time.getCurrentTimeZoneProvider(), time.getCurrentTimeUTCMillis()));
    }

    public static long getUTCMidnightMillisInTimezoneFromUTC(TimeZoneProvider tzProvider, long unixTimeUTCMilis) {
        int currentSeconds = TimeUtils.getSecondsFromMillis(unixTimeUTCMilis);
        int currentSecondsInTimezone = getMidnightSecondsFromUTC(tzProvider, currentSeconds);
        // For example, for a zone whose offset is 7200 seconds, local midnight minus 7200 is 22:00
        // UTC on the previous day. The offset is looked up at the shifted midnight seconds.
        return TimeUtils.getMillisFromSeconds(currentSecondsInTimezone - TimeZoneResolver.getTimeZoneOffsetSeconds(
                tzProvider, currentSecondsInTimezone));
    }
}
