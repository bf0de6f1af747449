/*
 * Base holder keyed by a stage id and a sport id, plus whether odds are wanted. All three values
 * are final, so a holder asks for one stage for its whole life.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of the events of one tournament stage.
 */
public abstract class StageEventListContextHolder<T> implements ContextHolder<T> {

    private final String stageId;
    private final int sportId;
    private final boolean hasOdds;

    /**
     * The stage id is stored as given; null is not rejected here.
     */
    public StageEventListContextHolder(String stageId, int sportId, boolean hasOdds) {
        this.stageId = stageId;
        this.sportId = sportId;
        this.hasOdds = hasOdds;
    }

    public String getStageId() {
        return stageId;
    }

    public int getSportId() {
        return sportId;
    }

    public boolean hasOdds() {
        return hasOdds;
    }
}
