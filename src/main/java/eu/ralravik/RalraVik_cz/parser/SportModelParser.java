package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.SportModel;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Fills a SportModel from a sport row of the sport list feed (after its "SA" sport id key):
 * SP popular (1/0), SO order among popular sports, SE today's matches, SL live matches.
 */
public final class SportModelParser {

    private enum ParsedKeys implements IdentAble<String> {
        POPULAR("SP"),
        ORDER("SO"),
        TODAY_EVENTS_COUNT("SE"),
        LIVE_EVENTS_COUNT("SL");

        private static final ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(values(), null);
        private final String ident;

        ParsedKeys(String ident) {
            this.ident = ident;
        }

        @Override
        public String getIdent() {
            return ident;
        }
    }

    private SportModelParser() {
    }

    /**
     * @param context the feed context, unused by sport rows
     */
    public static void parse(String key, String value, Object context, SportModel model) {
        ParsedKeys parsedKey = ParsedKeys.keysByIdent.getKey(key);
        if (parsedKey == null) {
            return;
        }
        switch (parsedKey) {
            case POPULAR:
                model.feedIsPopular = "1".equals(value);
                break;
            case ORDER:
                model.feedOrderInList = NumberUtils.parseIntSafe(value);
                break;
            case TODAY_EVENTS_COUNT:
                model.setTodayEventsCount(NumberUtils.parseIntSafe(value));
                break;
            case LIVE_EVENTS_COUNT:
                model.setLiveEventsCount(NumberUtils.parseIntSafe(value));
                break;
        }
    }
}
