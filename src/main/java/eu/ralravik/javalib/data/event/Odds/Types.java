package eu.ralravik.javalib.data.event.Odds;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Betting types of the feeds: 1X2 (home, draw, away), home/away, and to-win for no-duel events
 * (TWP; the race variant differs only in how the sport labels it).
 */
public enum Types implements Type {
    BT_1X2(1, Outcome.O_1, Outcome.O_X, Outcome.O_2),
    BT_HOME_AWAY(2, Outcome.O_1, Outcome.O_2),
    BT_TWP(3, Outcome.O_1),
    BT_TWP_RACE(4, Outcome.O_1);

    private final int id;
    private final List<Outcome> outcomes;

    Types(int id, Outcome... outcomes) {
        this.id = id;
        this.outcomes = Collections.unmodifiableList(Arrays.asList(outcomes));
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public List<Outcome> getOutcomes() {
        return outcomes;
    }

    public static Type getById(int id) {
        for (Types type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
