package eu.ralravik.javalib.data.ranking;

/**
 * Participant types by the feed's ids; null for an unknown id.
 */
public enum ParticipantType {
    TEAM(1),
    PLAYER(2);

    private final int id;

    ParticipantType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static ParticipantType getById(int id) {
        for (ParticipantType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
