package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.event.scratch.EventScratchProvider;
import eu.ralravik.RalraVik_cz.data.event.scratch.PlayersGroupImpl;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Parses the missing-player rows of a summary feed: PMG the group (1 sure to miss the match, 2
 * doubtful), PMS the side (1 home, 2 away), PMI the player's id, PMN the name, PMC the country.
 * Rows without a group belong to the feed's other parsers; no such row leaves no provider.
 */
public final class EventScratchParser {

    private final int sportId;
    private final Map<String, String> row = new HashMap<>();
    private EventScratchProvider provider;

    public EventScratchParser(int sportId) {
        this.sportId = sportId;
    }

    public void startRow() {
        row.clear();
    }

    public void parse(String key, String value) {
        row.put(key, value);
    }

    public void endRow() {
        PlayersGroupImpl group = row.containsKey("PMG") ? PlayersGroupImpl.getById(NumberUtils.parseIntSafe(row.get("PMG"))) : null;
        if (group != null) {
            if (provider == null) {
                provider = new EventScratchProvider(sportId);
            }
            provider.addPlayer(group, NumberUtils.parseIntSafe(row.get("PMS")) == 1,
                    new Player(row.get("PMI"), row.get("PMN"), NumberUtils.parseIntSafe(row.get("PMC"))));
        }
        row.clear();
    }

    public EventScratchProvider getProvider() {
        return provider;
    }
}
