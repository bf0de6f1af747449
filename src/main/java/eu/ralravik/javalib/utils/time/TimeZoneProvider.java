/*
 * Source of the zone used by the formatters and the offset helpers.
 */
package eu.ralravik.javalib.utils.time;

import java.util.TimeZone;

public interface TimeZoneProvider {

    TimeZone getTimeZone();
}
