/*
 * Maps the two-letter keys of event rows onto EventModel fields through the ParsedKeys enum, whose
 * ident lookup table is built once from all its constants. parse converts each value: ints through
 * NumberUtils, flags by comparing with "1", scores into the model's result slots, and odds
 * together with their direction of change. It also notes whether the event's place in a sorted
 * list may have moved. Such events are queued in the config's EventsToRebuildProvidersContainer,
 * and its rebuildProviders later drains the queue. isNameDataKey tells callers which keys may
 * carry shared name-data values.
 */
package eu.ralravik.RalraVik_cz.parser;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.javalib.data.event.Odds.Outcome;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.sharedlib.data.participant.ParticipantType;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Fills an EventModel from the event keys of the list, update and detail feeds. A value of an
 * event row, e.g. {@code AA÷g_1_abc¬AD÷1590000000¬AB÷2¬AC÷6¬AE÷Home¬AF÷Away¬AG÷1¬AH÷0¬GT÷23¬~},
 * is handed here key by key; unknown keys are ignored.
 */
public final class EventModelParser {

    private EventModelParser() {
    }

    /**
     * Constant order matters: the part and tiebreak cases in parse compute their number from
     * ordinal differences. The five PART and five TIEBREAK constants of each side must therefore
     * stay consecutive and in ascending order.
     */
    public enum ParsedKeys implements IdentAble<String> {
        START_TIME("AD", false),
        END_TIME("AP", false),
        STAGE_TYPE("AB", false),
        STAGE("AC", false),
        STAGE_START_TIME("AO", false),
        GAME_TIME("GT", false),
        HOME_NAME("AE", true),
        AWAY_NAME("AF", true),
        HOME_PARTICIPANT_IDS("AX", false),
        AWAY_PARTICIPANT_IDS("AY", false),
        HOME_EVENT_PARTICIPANT_ID("AI", false),
        AWAY_EVENT_PARTICIPANT_ID("AJ", false),
        HOME_IMAGE("IH", false),
        AWAY_IMAGE("IA", false),
        HOME_COUNTRY_ID("CH", false),
        AWAY_COUNTRY_ID("CA", false),
        HOME_SCORE_CURRENT("AG", false),
        AWAY_SCORE_CURRENT("AH", false),
        HOME_SCORE_FULL_TIME("AT", false),
        AWAY_SCORE_FULL_TIME("AU", false),
        HOME_SCORE_PART_1("BA", false),
        HOME_SCORE_PART_2("BB", false),
        HOME_SCORE_PART_3("BC", false),
        HOME_SCORE_PART_4("BD", false),
        HOME_SCORE_PART_5("BE", false),
        AWAY_SCORE_PART_1("BF", false),
        AWAY_SCORE_PART_2("BG", false),
        AWAY_SCORE_PART_3("BH", false),
        AWAY_SCORE_PART_4("BI", false),
        AWAY_SCORE_PART_5("BJ", false),
        HOME_TIEBREAK_1("DA", false),
        HOME_TIEBREAK_2("DB", false),
        HOME_TIEBREAK_3("DC", false),
        HOME_TIEBREAK_4("DD", false),
        HOME_TIEBREAK_5("DE", false),
        AWAY_TIEBREAK_1("DF", false),
        AWAY_TIEBREAK_2("DG", false),
        AWAY_TIEBREAK_3("DH", false),
        AWAY_TIEBREAK_4("DI", false),
        AWAY_TIEBREAK_5("DJ", false),
        HOME_SCORE_EXTRA_TIME("EE", false),
        AWAY_SCORE_EXTRA_TIME("EF", false),
        HOME_SCORE_PENALTIES("EG", false),
        AWAY_SCORE_PENALTIES("EI", false),
        HOME_GAME("AM", false),
        AWAY_GAME("AN", false),
        WINNER("AS", false),
        SERVICE("SV", false),
        HOME_RED_CARDS("RH", false),
        AWAY_RED_CARDS("RA", false),
        HAS_LIVE_CENTRE("LC", false),
        HAS_LIVE_BETTING("LB", false),
        NATIONAL_EVENT("NE", false),
        PLAYING_ON_SET("PS", false),
        ONLY_FINAL_RESULT("FR", false),
        HASH_TAG("HT", false),
        RANK("RK", false),
        INFO("IN", true),
        SORT_ORDER("OS", false),
        RACE_DISTANCE("RD", false),
        RACE_LAP("RL", false),
        RACE_POSITION("RS", false),
        RACE_TIME("RT", false),
        RACE_GAP("RG", false),
        GOLF_ON_COURSE("GC", false),
        GOLF_HOLE("GH", false),
        GOLF_PAR_DIFF("GP", false),
        STATS_RESULT("SR", false),
        ODDS_TYPE("OT", false),
        ODDS_1("OA", false),
        ODDS_X("OX", false),
        ODDS_2("OB", false),
        ODDS_WINNER("OW", false);

        /**
         * Built in the static initializer from every constant. parse treats a null lookup result
         * as an unknown key.
         */
        private static final ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(values(), null);
        private final String ident;
        /**
         * True only for HOME_NAME, AWAY_NAME and INFO.
         */
        private final boolean fillWithNameData;

        ParsedKeys(String ident, boolean fillWithNameData) {
            this.ident = ident;
            this.fillWithNameData = fillWithNameData;
        }

        @Override
        public String getIdent() {
            return ident;
        }

        public static ParsedKeys getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }

    /**
     * Whether the key's value may be a names-data index (a name shared by many rows).
     */
    public static boolean isNameDataKey(String key) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        // An unknown key gives false.
        return parsedKey != null && parsedKey.fillWithNameData;
    }

    /**
     * Writes one key into the model.
     *
     * @param entity the model's entity, null for detail feeds parsed into a bare model
     * @return false for a key this parser does not know
     */
    public static boolean parse(String key, String value, EventEntity entity, EventModel model, EventModelParserConfig config) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        if (parsedKey == null) {
            return false;
        }
        // Set by the keys that may move the event within a sorted list. After the switch it
        // decides whether the entity is queued for a provider rebuild.
        boolean orderChanged = false;
        switch (parsedKey) {
            case START_TIME: {
                // The current value is the fallback, so an unparsable start time leaves the field
                // as it was and flags no change.
                int startTime = NumberUtils.parseIntSafe(value, model.startTime);
                orderChanged = startTime != model.startTime;
                model.startTime = startTime;
                break;
            }
            case END_TIME:
                model.endTime = NumberUtils.parseIntSafe(value);
                break;
            case STAGE_TYPE: {
                int stageType = NumberUtils.parseIntSafe(value, model.stageType);
                orderChanged = stageType != model.stageType;
                model.stageType = stageType;
                break;
            }
            case STAGE: {
                int stage = NumberUtils.parseIntSafe(value, model.stage);
                // A stage id unknown to EventStage changes only the stage. A new stage within the
                // same type does not set orderChanged.
                EventStage eventStage = EventStage.getById(stage);
                model.stage = stage;
                // A stage always implies its type, so a feed that sends only the stage still moves
                // the event between scheduled, live and finished.
                if (eventStage != null && eventStage.getType().getId() != model.stageType) {
                    model.stageType = eventStage.getType().getId();
                    orderChanged = true;
                }
                break;
            }
            case STAGE_START_TIME:
                model.stageStartTime = NumberUtils.parseIntSafe(value);
                break;
            case GAME_TIME:
                // A game time that cannot be parsed becomes -1.
                model.gameTime = NumberUtils.parseIntSafe(value, -1);
                break;
            case HOME_NAME:
                model.homeName = value;
                // The raw name keeps the first value ever received, while homeName follows every
                // update. Each home name flags an order change, even when unchanged; an away name
                // never does.
                if (model.homeNameRaw == null) {
                    model.homeNameRaw = value;
                }
                orderChanged = true;
                break;
            case AWAY_NAME:
                model.awayName = value;
                if (model.awayNameRaw == null) {
                    model.awayNameRaw = value;
                }
                break;
            case HOME_PARTICIPANT_IDS:
                // Participant ids arrive joined by ';' and are split by splitIds.
                model.homeParticipantIds = splitIds(value);
                break;
            case AWAY_PARTICIPANT_IDS:
                model.awayParticipantIds = splitIds(value);
                break;
            case HOME_EVENT_PARTICIPANT_ID:
                model.homeEventParticipantId = value;
                break;
            case AWAY_EVENT_PARTICIPANT_ID:
                model.awayEventParticipantId = value;
                break;
            case HOME_IMAGE:
                model.homeImage = value;
                break;
            case AWAY_IMAGE:
                model.awayImage = value;
                break;
            case HOME_COUNTRY_ID:
                model.homeCountryId = NumberUtils.parseIntSafe(value);
                break;
            case AWAY_COUNTRY_ID:
                model.awayCountryId = NumberUtils.parseIntSafe(value);
                break;
            case HOME_SCORE_CURRENT:
                // Scores go through setResult, so an empty value clears the slot instead of
                // storing "".
                setResult(model, ParticipantType.HOME, EventResultType.CURRENT, value);
                break;
            case AWAY_SCORE_CURRENT:
                setResult(model, ParticipantType.AWAY, EventResultType.CURRENT, value);
                break;
            case HOME_SCORE_FULL_TIME:
                setResult(model, ParticipantType.HOME, EventResultType.FULL_TIME, value);
                break;
            case AWAY_SCORE_FULL_TIME:
                setResult(model, ParticipantType.AWAY, EventResultType.FULL_TIME, value);
                break;
            case HOME_SCORE_PART_1:
            case HOME_SCORE_PART_2:
            case HOME_SCORE_PART_3:
            case HOME_SCORE_PART_4:
            case HOME_SCORE_PART_5:
                // Example: HOME_SCORE_PART_3 sits two constants after PART_1, giving 2 + 1 = 3 and
                // so getPart(3).
                setPart(model, ParticipantType.HOME, EventResultType.getPart(parsedKey.ordinal() - ParsedKeys.HOME_SCORE_PART_1.ordinal() + 1), value);
                break;
            case AWAY_SCORE_PART_1:
            case AWAY_SCORE_PART_2:
            case AWAY_SCORE_PART_3:
            case AWAY_SCORE_PART_4:
            case AWAY_SCORE_PART_5:
                setPart(model, ParticipantType.AWAY, EventResultType.getPart(parsedKey.ordinal() - ParsedKeys.AWAY_SCORE_PART_1.ordinal() + 1), value);
                break;
            case HOME_TIEBREAK_1:
            case HOME_TIEBREAK_2:
            case HOME_TIEBREAK_3:
            case HOME_TIEBREAK_4:
            case HOME_TIEBREAK_5:
                // Tiebreaks use getPartEx and plain setResult, so unlike part scores they never
                // touch GAMES_IN_LAST_SET.
                setResult(model, ParticipantType.HOME, EventResultType.getPartEx(parsedKey.ordinal() - ParsedKeys.HOME_TIEBREAK_1.ordinal() + 1), value);
                break;
            case AWAY_TIEBREAK_1:
            case AWAY_TIEBREAK_2:
            case AWAY_TIEBREAK_3:
            case AWAY_TIEBREAK_4:
            case AWAY_TIEBREAK_5:
                setResult(model, ParticipantType.AWAY, EventResultType.getPartEx(parsedKey.ordinal() - ParsedKeys.AWAY_TIEBREAK_1.ordinal() + 1), value);
                break;
            case HOME_SCORE_EXTRA_TIME:
                setResult(model, ParticipantType.HOME, EventResultType.EXTRA_TIME, value);
                break;
            case AWAY_SCORE_EXTRA_TIME:
                setResult(model, ParticipantType.AWAY, EventResultType.EXTRA_TIME, value);
                break;
            case HOME_SCORE_PENALTIES:
                setResult(model, ParticipantType.HOME, EventResultType.PENALTIES, value);
                break;
            case AWAY_SCORE_PENALTIES:
                setResult(model, ParticipantType.AWAY, EventResultType.PENALTIES, value);
                break;
            case HOME_GAME:
                setResult(model, ParticipantType.HOME, EventResultType.GAME, value);
                break;
            case AWAY_GAME:
                setResult(model, ParticipantType.AWAY, EventResultType.GAME, value);
                break;
            case WINNER:
                // "1" is home and "2" is away; any other value, null included, clears the winner.
                model.winner = "1".equals(value) ? ParticipantType.HOME : ("2".equals(value) ? ParticipantType.AWAY : null);
                break;
            case SERVICE:
                model.service = NumberUtils.parseIntSafe(value);
                break;
            case HOME_RED_CARDS:
                model.homeRedCards = NumberUtils.parseIntSafe(value);
                break;
            case AWAY_RED_CARDS:
                model.awayRedCards = NumberUtils.parseIntSafe(value);
                break;
            case HAS_LIVE_CENTRE:
                // Only exactly "1" is true; "0", empty and null all give false.
                model.hasLiveCentre = "1".equals(value);
                break;
            case HAS_LIVE_BETTING:
                model.hasLiveBetting = "1".equals(value);
                break;
            case NATIONAL_EVENT:
                model.isNationalEvent = "1".equals(value);
                break;
            case PLAYING_ON_SET:
                model.playingOnSet = "1".equals(value);
                break;
            case ONLY_FINAL_RESULT:
                model.onlyFinalResult = "1".equals(value);
                break;
            case HASH_TAG:
                model.hashTag = value;
                break;
            case RANK:
                model.rank = value;
                // Rank and sort order always flag an order change, whether or not the value
                // differs.
                orderChanged = true;
                break;
            case INFO:
                model.info = value;
                break;
            case SORT_ORDER:
                model.sortOrder = NumberUtils.parseIntSafe(value);
                orderChanged = true;
                break;
            case RACE_DISTANCE:
                model.raceCurrentDistance = value;
                break;
            case RACE_LAP:
                // Race keys create the model's RaceResults on first use.
                raceResults(model).currentLap = value;
                break;
            case RACE_POSITION:
                // A race position that cannot be parsed becomes 9999.
                raceResults(model).sort = NumberUtils.parseIntSafe(value, 9999);
                orderChanged = true;
                break;
            case RACE_TIME:
                raceResults(model).time = value;
                break;
            case RACE_GAP:
                raceResults(model).gap = value;
                break;
            case GOLF_ON_COURSE:
                model.eventParticipantOnCourse = NumberUtils.parseIntSafe(value);
                break;
            case GOLF_HOLE:
                model.golfHole = value;
                break;
            case GOLF_PAR_DIFF:
                model.golfParDiff = value;
                break;
            case STATS_RESULT:
                parseStatsResult(model, value);
                break;
            case ODDS_TYPE:
                model.oddsBettingType = Types.getById(NumberUtils.parseIntSafe(value));
                break;
            case ODDS_1:
                setOdd(model, Outcome.O_1, value);
                break;
            case ODDS_X:
                setOdd(model, Outcome.O_X, value);
                break;
            case ODDS_2:
                setOdd(model, Outcome.O_2, value);
                break;
            case ODDS_WINNER:
                // 0 means no odds winner. Any other number marks it filled, but only 1 and 2 map
                // to a side, so e.g. 3 is filled with a null type.
                model.oddsWinner = NumberUtils.parseIntSafe(value);
                model.oddsWinnerFilled = model.oddsWinner != 0;
                model.oddsWinnerType = model.oddsWinner == 1 ? ParticipantType.HOME : (model.oddsWinner == 2 ? ParticipantType.AWAY : null);
                break;
        }
        // Parsing into a bare model (null entity), or with no config or container, never queues
        // anything. The container is a set, so an event flagged by several keys is rebuilt once.
        if (orderChanged && entity != null && config != null && config.getEventsToRebuildProvidersContainer() != null) {
            config.getEventsToRebuildProvidersContainer().add(entity);
        }
        return true;
    }

    private static EventModel.RaceResults raceResults(EventModel model) {
        if (model.raceResults == null) {
            model.raceResults = new EventModel.RaceResults();
        }
        return model.raceResults;
    }

    /**
     * Example: "10;20" gives ["10", "20"]. String.split drops trailing empty strings, so "10;"
     * gives ["10"], and null or "" gives an empty array.
     */
    private static String[] splitIds(String value) {
        if (value == null || value.isEmpty()) {
            return new String[0];
        }
        return value.split(";");
    }

    private static void setResult(EventModel model, ParticipantType side, EventResultType type, String value) {
        // Null and empty values are both stored as null.
        model.setResult(side, type, value == null || value.isEmpty() ? null : value);
    }

    /**
     * A part score also sets the games of the last set: the part with the highest number so far.
     */
    private static void setPart(EventModel model, ParticipantType side, EventResultType type, String value) {
        setResult(model, side, type, value);
        // Scans from part 5 down and stops at the first part with a value. Example: home parts
        // "6", "4", "7" for 1 to 3 make part 3 the last, so GAMES_IN_LAST_SET becomes "7". If part
        // 3 is later cleared, it falls back to part 2's "4".
        EventResultType last = null;
        for (int number = 5; number >= 1 && last == null; number--) {
            EventResultType part = EventResultType.getPart(number);
            String result = side == ParticipantType.AWAY ? model.getAwayResult(part) : model.getHomeResult(part);
            if (result != null) {
                last = part;
            }
        }
        // When no part has a value, GAMES_IN_LAST_SET keeps whatever it held before.
        if (last != null) {
            model.setResult(side, EventResultType.GAMES_IN_LAST_SET,
                    side == ParticipantType.AWAY ? model.getAwayResult(last) : model.getHomeResult(last));
        }
    }

    /**
     * "type|home|away", e.g. "60|45|32": the home and away values of one statistic.
     */
    private static void parseStatsResult(EventModel model, String value) {
        // The limit -1 keeps trailing empty fields, so "60|45|" gives three parts with an empty
        // away value, while "60|45" has two and is ignored.
        String[] parts = value.split("\\|", -1);
        if (parts.length != 3) {
            return;
        }
        int type = NumberUtils.parseIntSafe(parts[0], -1);
        // A type that is negative or cannot be parsed makes the whole value ignored.
        if (type < 0) {
            return;
        }
        // Values are keyed by event participant id. The AI and AJ keys must therefore come before
        // SR in the feed, or the side without an id loses its stat.
        if (model.homeEventParticipantId != null) {
            model.statsResults.setValue(model.homeEventParticipantId, type, parts[1]);
        }
        if (model.awayEventParticipantId != null) {
            model.statsResults.setValue(model.awayEventParticipantId, type, parts[2]);
        }
    }

    /**
     * An odd of "-" or "" is not available. Compared with the previous odd, the change is 1 (up),
     * -1 (down) or 0.
     */
    private static void setOdd(EventModel model, Outcome outcome, String value) {
        boolean available = value != null && !value.isEmpty() && !value.equals("-");
        String previous = model.oddsOutcomeValue.get(outcome);
        int change = 0;
        // The change is computed only when both the new and the previous value are available.
        // Example: previous "1.80", new "2.10" gives 1.
        if (available && previous != null) {
            // An unparsable odd counts as 0 through parseDouble, so e.g. a previous "abc" against
            // a new "1.5" reads as a rise.
            double oldValue = parseDouble(previous);
            double newValue = parseDouble(value);
            change = newValue > oldValue ? 1 : (newValue < oldValue ? -1 : 0);
        }
        model.oddsOutcomeAvailable.put(outcome, available);
        if (available) {
            model.oddsOutcomeValue.put(outcome, value);
        } else {
            model.oddsOutcomeValue.remove(outcome);
        }
        model.oddsOutcomeChange.put(outcome, change);
        // Odds arriving before any OT key default the type to 1X2. A later OT key still overwrites
        // it.
        if (model.oddsBettingType == null) {
            model.oddsBettingType = Types.BT_1X2;
        }
    }

    private static double parseDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Events whose order-relevant data (start, stage, names, rank) changed during a feed; their
     * entities rebuild their derived data once the feed ends.
     */
    public static class EventsToRebuildProvidersContainer {
        /**
         * The monitor of this container guards the set; add, clear and the copy in
         * rebuildProviders all take it.
         */
        private final Set<EventEntity> events = new HashSet<>();

        public synchronized void add(EventEntity event) {
            events.add(event);
        }

        public synchronized void clear() {
            events.clear();
        }

        public void rebuildProviders() {
            Set<EventEntity> toRebuild;
            // The set is copied and cleared under the lock, and the entities are rebuilt outside
            // it. Events added meanwhile go to the next round, and entity code never runs while
            // holding this container's monitor.
            synchronized (this) {
                toRebuild = new HashSet<>(events);
                events.clear();
            }
            for (EventEntity event : toRebuild) {
                event.rebuildProviders();
            }
        }
    }
}
