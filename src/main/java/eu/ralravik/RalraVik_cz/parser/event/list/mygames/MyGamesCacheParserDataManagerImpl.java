package eu.ralravik.RalraVik_cz.parser.event.list.mygames;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores rows of followed matches from the feeds that create entries (full lists); update feeds
 * hold only changes and are not stored. A match whose row is invalid when it ends (a names value
 * that could not be replaced) is left out.
 */
public class MyGamesCacheParserDataManagerImpl implements MyGamesCacheParserDataManager {

    private final Validator validator;
    private final Map<String, String> rows = new HashMap<>();
    private final Map<String, String> updatedEvents = new HashMap<>();

    public MyGamesCacheParserDataManagerImpl(Validator validator) {
        this.validator = validator;
    }

    @Override
    public void startFeed() {
        rows.clear();
    }

    @Override
    public void onEndRow(EventEntity event, String parsedRow, EventListFeeds feeds) {
        if (!feeds.isCreatingNewEntries() || !MyGames.contains(event.getId()) || !validator.isValid(event)) {
            return;
        }
        LeagueEntity league = event.getLeague();
        String leagueRow = league == null || league.getParsedData() == null ? "" : league.getParsedData();
        rows.put(event.getId(), leagueRow + parsedRow);
    }

    @Override
    public void endFeed() {
        rows.clear();
    }

    /**
     * Read before endFeed. The validator reads the parser's current row, so rows are validated as
     * they end, not here.
     */
    @Override
    public Map<String, String> getUpdatedEvents() {
        updatedEvents.clear();
        updatedEvents.putAll(rows);
        return Collections.unmodifiableMap(updatedEvents);
    }
}
