/*
 * Base holder whose three flags are fixed at construction and tell the context which lists to load
 * and whether odds come with them. Subclasses implement onContextDestroyed and the data callbacks.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the list of followed games and/or the games of followed teams.
 */
public abstract class MyGamesContextHolder<T> implements ContextHolder<T> {

    private final boolean loadMyGames;
    private final boolean loadMyTeams;
    private final boolean hasOdds;

    /**
     * Both load flags may be false; nothing here requires at least one of them.
     */
    public MyGamesContextHolder(boolean loadMyGames, boolean loadMyTeams, boolean hasOdds) {
        this.loadMyGames = loadMyGames;
        this.loadMyTeams = loadMyTeams;
        this.hasOdds = hasOdds;
    }

    public boolean isLoadMyGames() {
        return loadMyGames;
    }

    public boolean isLoadMyTeams() {
        return loadMyTeams;
    }

    public boolean hasOdds() {
        return hasOdds;
    }
}
