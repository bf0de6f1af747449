package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyParams;

/**
 * Inputs of the sort key of a league (or of an event within the league order).
 */
public interface DefaultSortKeyParams extends SortKeyParams {

    int getSportOrder();

    /**
     * The feed's league sort text; its first two characters order the countries.
     */
    String getLeagueSort();

    /**
     * Start time in seconds since the epoch.
     */
    int getStartTime();

    SortBy getSortBy();

    boolean isTopLeague();

    /**
     * True when top (popular) leagues do not go first.
     */
    boolean isIgnorePopular();

    String getLeagueCategorySort();
}
