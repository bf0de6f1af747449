package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the league (stage) list of a sport and day.
 */
public abstract class LeagueListContextHolder<T> implements ContextHolder<T> {

    private final int sportId;
    private final int day;

    public LeagueListContextHolder(int sportId, int day) {
        this.sportId = sportId;
        this.day = day;
    }

    public int getSportId() {
        return sportId;
    }

    public int getDay() {
        return day;
    }
}
