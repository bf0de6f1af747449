/*
 * Supplies the current UTC time and the zone to read it in.
 */
package eu.ralravik.javalib.utils.time;

public interface CurrentTime {

    long getCurrentTimeUTCMillis();

    TimeZoneProvider getCurrentTimeZoneProvider();
}
