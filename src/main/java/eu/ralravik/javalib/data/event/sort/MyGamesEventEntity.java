package eu.ralravik.javalib.data.event.sort;

/**
 * An event that can be followed in My Games.
 */
public interface MyGamesEventEntity {

    String getId();

    int getSportId();

    /**
     * Start time in seconds since the epoch.
     */
    int getStartTime();

    /**
     * End time in seconds since the epoch, 0 when not known.
     */
    int getEndTime();

    /**
     * Id of the tournament the event is played in, null when not known.
     */
    String getTournamentId();
}
