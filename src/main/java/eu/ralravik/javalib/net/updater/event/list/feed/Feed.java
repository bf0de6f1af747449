package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * Identity of a feed that an event list loads. Feeds are compared by value.
 */
public interface Feed {

    /**
     * @return true when loading the given feed also loads the data of this one
     */
    boolean canBeLoadedByFeed(Feed feed);
}
