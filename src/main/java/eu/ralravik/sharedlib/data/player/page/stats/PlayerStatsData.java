package eu.ralravik.sharedlib.data.player.page.stats;

import java.util.EnumMap;
import java.util.Map;

/**
 * A player's statistics in one match: either an absence text or counts of cards and goals and
 * the minutes played.
 */
public class PlayerStatsData {

    public enum Type {
        ABSENCE_TEXT,
        MINUTES,
        GOALS,
        CARDS_YELLOW,
        CARDS_YELLOW_RED,
        CARDS_RED
    }

    private final Map<Type, String> data = new EnumMap<>(Type.class);

    public void setData(Type type, String value) {
        data.put(type, value);
    }

    /**
     * Null when the value is unknown.
     */
    public String getData(Type type) {
        return data.get(type);
    }
}
