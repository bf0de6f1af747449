package eu.ralravik.javalib.utils.time;

import java.util.TimeZone;

/**
 * The device time zone, read on every call so that a change in the system settings applies at
 * once.
 */
public final class TimeZoneProviderImpl implements TimeZoneProvider {

    private static final TimeZoneProviderImpl instance = new TimeZoneProviderImpl();

    private TimeZoneProviderImpl() {
    }

    public static TimeZoneProviderImpl getInstance() {
        return instance;
    }

    @Override
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
}
