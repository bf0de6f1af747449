package eu.ralravik.RalraVik_cz.data;

/**
 * The scores an event has per side: the current score, the regular-time score, one score per part
 * (half, set, period...), tie-breaks of parts ("_EX"), the current game and the games of the last
 * set (tennis), and the scores after extra time and penalties.
 */
public enum EventResultType {
    CURRENT,
    FULL_TIME,
    PART_1,
    PART_2,
    PART_3,
    PART_4,
    PART_5,
    PART_1_EX,
    PART_2_EX,
    PART_3_EX,
    PART_4_EX,
    PART_5_EX,
    EXTRA_TIME,
    PENALTIES,
    GAME,
    GAMES_IN_LAST_SET;

    private static final EventResultType[] PARTS = {PART_1, PART_2, PART_3, PART_4, PART_5};
    private static final EventResultType[] PARTS_EX = {PART_1_EX, PART_2_EX, PART_3_EX, PART_4_EX, PART_5_EX};

    /**
     * The part of the given number (1 to 5), or null.
     */
    public static EventResultType getPart(int number) {
        return number >= 1 && number <= PARTS.length ? PARTS[number - 1] : null;
    }

    /**
     * The tie-break of the part of the given number (1 to 5), or null.
     */
    public static EventResultType getPartEx(int number) {
        return number >= 1 && number <= PARTS_EX.length ? PARTS_EX[number - 1] : null;
    }

    public boolean isPart() {
        return ordinal() >= PART_1.ordinal() && ordinal() <= PART_5.ordinal();
    }
}
