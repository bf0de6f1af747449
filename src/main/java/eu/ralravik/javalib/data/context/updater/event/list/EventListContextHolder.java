package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the event list of a sport and day, optionally narrowed to one tournament template.
 */
public abstract class EventListContextHolder<T> implements ContextHolder<T> {

    private final int sportId;
    private final int day;
    private final boolean hasOdds;
    private final String tournamentTemplateId;

    public EventListContextHolder(int sportId, int day, boolean hasOdds, String tournamentTemplateId) {
        this.sportId = sportId;
        this.day = day;
        this.hasOdds = hasOdds;
        this.tournamentTemplateId = tournamentTemplateId;
    }

    public int getSportId() {
        return sportId;
    }

    public int getDay() {
        return day;
    }

    public boolean hasOdds() {
        return hasOdds;
    }

    /**
     * @return the template to show, or null for the whole list
     */
    public String getTournamentTemplateId() {
        return tournamentTemplateId;
    }
}
