package eu.ralravik.javalib.data.event.Odds;

/**
 * Outcome of a bet; the id is the winner number the feed uses (1 home, 2 away, 3 draw).
 */
public enum Outcome {
    O_1(1),
    O_X(3),
    O_2(2);

    private final int id;

    Outcome(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Outcome getById(int id) {
        for (Outcome outcome : values()) {
            if (outcome.id == id) {
                return outcome;
            }
        }
        return null;
    }
}
