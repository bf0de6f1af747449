package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Response;

import java.util.Collection;

public interface UpdaterFactory {

    Updater<Response> makeUpdater(FeedType feed);

    /**
     * One updater for all the given feeds, reporting their responses together (see
     * MultiUpdaterImpl).
     */
    MultiUpdater<Collection<Response>> makeUpdater(Collection<FeedType> feeds);
}
