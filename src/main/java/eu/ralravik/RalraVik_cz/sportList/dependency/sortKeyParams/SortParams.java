package eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams;

/**
 * How a list sorts its events.
 */
public interface SortParams {

    /**
     * True when top leagues do not go first (e.g. My Games, which is sorted by time only).
     */
    boolean isIgnorePopular();
}
