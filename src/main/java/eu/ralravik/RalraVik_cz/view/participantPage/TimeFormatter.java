package eu.ralravik.RalraVik_cz.view.participantPage;

/**
 * Texts of event start times (seconds since the epoch) in the user's time zone.
 */
public interface TimeFormatter {
    /**
     * The day, for the date column.
     */
    String getForDateCol(int startTime);

    /**
     * The time of day, shown in the rank column of an event that has not started.
     */
    String getForRankCol(int startTime);
}
