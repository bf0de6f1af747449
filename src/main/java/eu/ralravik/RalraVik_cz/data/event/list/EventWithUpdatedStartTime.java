package eu.ralravik.RalraVik_cz.data.event.list;

/**
 * An event whose start moved, as a list feed reports it: the event and sport ids, then the new
 * start and end times (seconds) once the feed's time key follows.
 */
public class EventWithUpdatedStartTime {

    public final String eventId;
    public final int sportId;
    public int startTime;
    public int endTime;

    public EventWithUpdatedStartTime(String eventId, int sportId) {
        this.eventId = eventId;
        this.sportId = sportId;
    }
}
