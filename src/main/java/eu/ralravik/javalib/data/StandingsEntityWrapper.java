package eu.ralravik.javalib.data;

import eu.ralravik.javalib.net.updater.FeedType;

import java.util.Collection;

/**
 * Standings entity as the standings updater sees it: the tables the signs feed lists and their
 * hashes.
 */
public interface StandingsEntityWrapper<T> {

    T getEntity();

    /**
     * Feeds of every table listed by the last signs feed.
     */
    Collection<FeedType> availableFeeds();

    /**
     * Feeds whose hash from the last signs feed differs from the hash applied before.
     */
    Collection<FeedType> feedsToUpdate();

    /**
     * Takes the hashes of the last signs feed as the loaded state.
     */
    void applyNewHashes();
}
