/*
 * A shared instance that wraps System.currentTimeMillis in a new Time on each call; nothing is
 * cached between calls.
 */
package eu.ralravik.sharedlib.utils.time;

/**
 * Current time from the device clock.
 */
public class TimeFactoryImpl {

    private static final TimeFactoryImpl INSTANCE = new TimeFactoryImpl();

    public static TimeFactoryImpl getInstance() {
        return INSTANCE;
    }

    public Time currentTimeUTC() {
        return new Time(System.currentTimeMillis());
    }
}
