package eu.ralravik.javalib.utils.time;

public final class TimeZoneResolver {

    private TimeZoneResolver() {
    }

    /**
     * The zone's offset from UTC at the given instant, daylight saving included; e.g. 3600 for
     * Prague in winter.
     */
    public static int getTimeZoneOffsetSeconds(TimeZoneProvider tzProvider, int unixTimeSeconds) {
        return tzProvider.getTimeZone().getOffset(TimeUtils.getMillisFromSeconds(unixTimeSeconds)) / (int) TimeUtils.MILLIS_PER_SECOND;
    }

    /**
     * The current offset in hours; half hours show as .5, e.g. 5.5 for India.
     */
    public static double getTimeZoneOffsetHoursNow(CurrentTime currentTime) {
        long now = currentTime.getCurrentTimeUTCMillis();
        return currentTime.getCurrentTimeZoneProvider().getTimeZone().getOffset(now) / (double) TimeUtils.MILLIS_PER_HOUR;
    }
}
