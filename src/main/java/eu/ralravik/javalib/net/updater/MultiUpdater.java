package eu.ralravik.javalib.net.updater;

import java.util.Collection;

/**
 * Loads a set of feeds together and reports them together.
 */
public interface MultiUpdater<T> extends Updater<T> {

    /**
     * Makes the set of loaded feeds equal to feeds: feeds no longer in it are dropped, new ones
     * are added and loaded.
     */
    void rebuild(Collection<FeedType> feeds);

    /**
     * Loads the given feeds again.
     */
    void refresh(Collection<FeedType> feeds);
}
