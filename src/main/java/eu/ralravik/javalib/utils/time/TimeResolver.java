package eu.ralravik.javalib.utils.time;

public final class TimeResolver {

    private TimeResolver() {
    }

    /**
     * Shifts a UTC timestamp by the zone's offset, so that day arithmetic on the result follows
     * local days; e.g. 23:30 UTC in a +1 zone gives 00:30 of the next day.
     */
    public static int convertSecondsFromUTCtoCurrentTZ(TimeZoneProvider tzProvider, int unixTimeSecondsUTC) {
        return unixTimeSecondsUTC + TimeZoneResolver.getTimeZoneOffsetSeconds(tzProvider, unixTimeSecondsUTC);
    }
}
