/*
 * Formats event start times given in seconds since the epoch, in the time zone from
 * TimeZoneProviderImpl, as a short date for the date column and a time of day for the rank column.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

public class TimeFormatterImpl implements TimeFormatter {
    @Override
    public String getForDateCol(int startTime) {
        return TimeDateFormatter.DATE_SHORT.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), startTime);
    }

    @Override
    public String getForRankCol(int startTime) {
        return TimeDateFormatter.TIME.getInTZFromSeconds(TimeZoneProviderImpl.getInstance(), startTime);
    }
}
