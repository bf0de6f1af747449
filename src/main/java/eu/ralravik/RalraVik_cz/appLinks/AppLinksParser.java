/*
 * Collects key/value pairs from a feed into one AppLinksModel for an entity whose id and type are
 * fixed at construction. The feed and row callbacks do nothing, so values from every row land in
 * the same fields, and a repeated key keeps its last value. getParsedModel() can be called at any
 * point and builds a new model from whatever has been parsed so far.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import eu.ralravik.sharedlib.parser.Parser;

/**
 * Parse params for action to intent model
 */
public final class AppLinksParser implements Parser<AppLinksModel> {
    /**
     * Is Model valid KEY
     */
    private static final String KEY_IS_VALID = "VVV";
    /**
     * Sport ID KEY
     */
    private static final String KEY_SPORT_ID = "SAI";

    /**
     * Event ID KEY
     */
    private static final String KEY_EVENT_ID = "SAE";

    /**
     * Tournament Template ID KEY
     */
    private static final String KEY_TOURNAMENT_TEMPLATE_ID = "SAT";

    /**
     * Tournament ID KEY
     */
    private static final String KEY_TOURNAMENT_ID = "SAU";

    public static final Companion Companion = new Companion();

    private int sportId;

    private final String entityId;

    private final AppLinksEntityType entityType;

    private String eventId;
    private String tournamentId;
    private String tournamentTemplateId;


    private boolean isValid;

    public AppLinksParser(String entityId, AppLinksEntityType entityType) {
        this.entityId = entityId;
        this.entityType = entityType;
        // These defaults stay when a key never arrives: sport id -1, empty ids, and isValid false.
        sportId = -1;
        eventId = "";
        tournamentId = "";
        tournamentTemplateId = "";
    }

    @Override
    public void startFeed() {
    }

    @Override
    public void endFeed() {
    }

    @Override
    public void startRow() {
    }

    @Override
    public void endRow() {
    }

    @Override
    public void parse(String key, String value) {
        switch (key) {
            case KEY_SPORT_ID:
                // A non-numeric value throws NumberFormatException out of parse() and leaves the
                // earlier sport id in place.
                sportId = Integer.parseInt(value);
                break;
            case KEY_EVENT_ID:
                eventId = value;
                break;
            case KEY_IS_VALID:
                isValid = "1".equals(value); // true if string is "1"
                break;
            case KEY_TOURNAMENT_ID:
                tournamentId=value;
                break;
            case KEY_TOURNAMENT_TEMPLATE_ID:
                tournamentTemplateId=value;
            // Unknown keys are ignored.
            default:
                break;
        }
    }

    @Override
    public AppLinksModel getParsedModel() {
        // The argument order puts the tournament template id before the tournament id.
        return new AppLinksModel(isValid, sportId, entityId, entityType, eventId, tournamentTemplateId, tournamentId);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
