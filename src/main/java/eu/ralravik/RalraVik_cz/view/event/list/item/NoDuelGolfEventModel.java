package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.Highlighter;

/**
 * A golf player row: shared no-duel parts, golf results, name and what changed in the last update.
 */
public interface NoDuelGolfEventModel {
    NoDuelEventModel getNoDuelEventModel();

    GolfResultsModel getGolfResultsModel();

    String getPlayerName();

    boolean isHighlighted(Highlighter.Type type);

    int getEventParticipantStatus();

    /**
     * Strokes to par of the current round, e.g. "-2"; null when unknown.
     */
    String getParDiff();
}
