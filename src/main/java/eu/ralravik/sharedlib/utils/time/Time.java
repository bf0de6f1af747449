/*
 * An immutable millisecond timestamp; getSecondsUTC divides by 1000, truncating toward zero, so
 * 1999 ms gives 1.
 */
package eu.ralravik.sharedlib.utils.time;

/**
 * A moment in UTC.
 */
public final class Time {

    private final long millisUTC;

    public Time(long millisUTC) {
        this.millisUTC = millisUTC;
    }

    public long getMillisUTC() {
        return millisUTC;
    }

    public long getSecondsUTC() {
        return millisUTC / 1000;
    }
}
