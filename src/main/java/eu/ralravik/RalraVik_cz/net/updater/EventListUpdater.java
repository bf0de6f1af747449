package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.javalib.net.updater.Updater;
import eu.ralravik.javalib.net.updater.event.list.feed.Feed;

import java.util.Set;

/**
 * Keeps an event list made of one or more list feeds current.
 */
public interface EventListUpdater extends Updater<EventListEntity> {

    EventListEntity getData();

    /**
     * The list as far as the shared event heap already knows it, without downloading.
     */
    EventListEntity prepare();

    /**
     * Which feeds make up a list.
     */
    interface Settings {
        Set<Feed> getFeeds();
    }
}
