package eu.ralravik.RalraVik_cz.parser.event.list.mygames;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;

import java.util.Collections;
import java.util.Map;

/**
 * For parsing rows that came from the My Games cache itself: nothing is stored again.
 */
public class DummyMyGamesCacheParserDataManager implements MyGamesCacheParserDataManager {

    @Override
    public void startFeed() {
    }

    @Override
    public void onEndRow(EventEntity event, String parsedRow, EventListFeeds feeds) {
    }

    @Override
    public void endFeed() {
    }

    @Override
    public Map<String, String> getUpdatedEvents() {
        return Collections.emptyMap();
    }
}
