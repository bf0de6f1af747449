package eu.ralravik.javalib.data.event.lineup;

/**
 * Player types by the feed's ids; an unknown id counts as a field player.
 */
public enum PlayerType {
    PLAYER(1),
    GOALKEEPER(2),
    COACH(3);

    private final int id;

    PlayerType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static PlayerType getById(int id) {
        for (PlayerType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return PLAYER;
    }
}
