package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventResultType;

public interface GamesPartModel {
    /**
     * Null when the part has no result yet.
     */
    String getHomeResult(EventResultType type);

    String getAwayResult(EventResultType type);

    /**
     * Whether the current game score is shown at all (live events only).
     */
    boolean isGameScoreVisible();
}
