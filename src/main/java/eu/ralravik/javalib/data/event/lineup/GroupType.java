package eu.ralravik.javalib.data.event.lineup;

/**
 * Lineup groups by the feed's ids; an unknown id counts as a plain list of players.
 */
public enum GroupType {
    STARTING_LINEUPS(1),
    SUBSTITUTES(2),
    MISSING_PLAYERS(3),
    COACHES(4),
    PLAYERS(5);

    private final int id;

    GroupType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static GroupType getById(int id) {
        for (GroupType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return PLAYERS;
    }
}
