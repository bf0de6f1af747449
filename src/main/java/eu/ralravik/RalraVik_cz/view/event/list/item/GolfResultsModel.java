package eu.ralravik.RalraVik_cz.view.event.list.item;

public interface GolfResultsModel {
    /**
     * Score to par; null before the player starts.
     */
    String getCurrentResult();

    boolean isLive();

    /**
     * Holes played, tee time in seconds or a status text, as told by the info type.
     */
    String getEventParticipantHoleInfo();

    /**
     * 1 tee time in seconds, 2 finished round, 3 holes played, anything else plain text.
     */
    int getEventParticipantHoleInfoType();

    boolean canShowHolesPlayed();
}
