package eu.ralravik.RalraVik_cz.parser.event.list.mygames;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;

import java.util.Map;

/**
 * Collects, while a list feed is parsed, the feed rows of the matches the user follows, so My
 * Games can show them before their day's feed is downloaded again.
 */
public interface MyGamesCacheParserDataManager {

    void startFeed();

    void onEndRow(EventEntity event, String parsedRow, EventListFeeds feeds);

    void endFeed();

    /**
     * Event id of each followed match seen in the feed, with its league row and its event row.
     */
    Map<String, String> getUpdatedEvents();

    /**
     * Whether an event's row may be stored (its values are complete, not names-data indexes).
     */
    interface Validator {
        boolean isValid(EventEntity event);
    }
}
