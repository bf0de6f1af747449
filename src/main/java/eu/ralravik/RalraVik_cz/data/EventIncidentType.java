package eu.ralravik.RalraVik_cz.data;

/**
 * Incident kinds of the summary and lineup feeds, by the feed's incident type id. Sub-incidents
 * (assists, the player coming in, the penalty that led to a goal) describe their main incident and
 * are not listed on their own.
 */
public enum EventIncidentType {
    YELLOW_CARD(1, true),
    RED_CARD(2, true),
    GOAL(3, true),
    OWN_GOAL(4, true),
    PENALTY_KICK(5, true),
    SUBSTITUTION_OUT(6, true),
    SUBSTITUTION_IN(7, false),
    ASSISTANCE(8, false),
    ASSISTANCE_SECOND(9, false),
    PENALTY_SCORED(10, false),
    PENALTY_MISSED(11, false),
    MISSED_PENALTY(12, true),
    NOT_ON_PITCH(13, false),
    YELLOW_RED_CARD(14, true),
    MINOR_PENALTY(15, true),
    MAJOR_PENALTY(16, true),
    PERSONAL_FOUL(17, true),
    GAME_MISCONDUCT(18, true),
    PENALTY_SHOT(19, true),
    TOUCH_DOWN(20, true),
    MISSED_CONVERSION(21, true),
    MISSED_DROP_GOAL(22, true),
    MISSED_FIELD_GOAL(23, true),
    MISSED_EXTRA_POINT(24, true),
    TWO_POINT_CONVERSION_FAILED(25, true),
    BEHIND(26, true),
    BEHIND_RUSHED(27, true),
    INJURY(28, true),
    CORNER(29, false),
    LINEUP(30, false);

    private final int id;
    private final boolean summaryIncident;

    EventIncidentType(int id, boolean summaryIncident) {
        this.id = id;
        this.summaryIncident = summaryIncident;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null for an unknown id.
     */
    public static EventIncidentType getById(int id) {
        for (EventIncidentType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * Whether an incident of this type id gets its own row in the summary.
     */
    public static boolean validateSummaryIncident(int id) {
        EventIncidentType type = getById(id);
        return type != null && type.summaryIncident;
    }
}
