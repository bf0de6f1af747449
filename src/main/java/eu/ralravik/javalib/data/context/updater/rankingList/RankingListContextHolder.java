/*
 * Base holder that names one ranking by its id, fixed at construction. Subclasses implement
 * onContextDestroyed and the data callbacks.
 */
package eu.ralravik.javalib.data.context.updater.rankingList;

import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Holder of one ranking list.
 */
public abstract class RankingListContextHolder<T> implements ContextHolder<T> {

    private final String rankingId;

    public RankingListContextHolder(String rankingId) {
        this.rankingId = rankingId;
    }

    public String getRankingId() {
        return rankingId;
    }
}
