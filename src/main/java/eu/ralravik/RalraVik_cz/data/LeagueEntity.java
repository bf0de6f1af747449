/*
 * Collects one league header row of an event list. The parser feeds the row key by key into
 * simpleParseEntity, which uses ParsedKeys to route each value into the public LeagueModel, the
 * RaceStageInfo or private fields. The same object serves as a race-stage list row, taking its
 * status from RaceStageInfo, and as a standing link. It also supplies sort-key params for ordering
 * leagues. The list has to call setListOrder before those params show the sport's place and the
 * first start time, because both stay 0 until then. Stage-info rows are pushed in from outside and
 * read back through getEventStageInfoProvider.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModel;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.SportType;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.event.list.league.StandingLinkModel;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageClickListenerModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.sort.DefaultSortKeyParams;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A league (a tournament stage) of an event list, filled from the header row of the list feed.
 * For racing sports a league is a race stage, so it is also a stage-list row.
 */
public class LeagueEntity implements EventListParser.EventListParserParsableEntity, eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel, StandingLinkModel {

    /**
     * Keys of a league header row after the row-opening header key.
     */
    public enum ParsedKeys implements IdentAble<String> {
        /**
         * The second argument is true only for the text keys NAME, SHORT_NAME, STAGE_NAME,
         * RANKING_NAME and COUNTRY_NAME. fillWithNameData reports this flag to the parser.
         */
        NAME("ZA", true),
        COUNTRY_ID("ZB", false),
        TOURNAMENT_STAGE_ID("ZC", false),
        DUEL("ZD", false),
        TOURNAMENT_ID("ZE", false),
        RACE_START_TIME("ZF", false),
        RACE_END_TIME("ZK", false),
        RACE_STAGE("ZG", false),
        TOP_LEAGUE("ZH", false),
        TEMPLATE_ID("ZJ", false),
        SHORT_NAME("ZL", true),
        STAGE_NAME("ZM", true),
        HAS_LIVE_TABLE("ZO", false),
        STANDING_INFO("ZI", false),
        RANKING_ID("ZR", false),
        RANKING_NAME("ZRN", true),
        SORT("ZS", false),
        EVENT_LAYOUT_TYPE("ZT", false),
        COUNTRY_NAME("ZY", true);

        /**
         * Built once from values(). Both fillWithNameData and simpleParseEntity treat a null
         * lookup result as an unknown key.
         */
        private static final ParsedKeyByIdent<String, ParsedKeys> keysByIdent = new ParsedKeyByIdent<>(values(), null);
        private final String ident;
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
     * The parsed values; public because sort keys and views read them directly.
     */
    public static final class LeagueModel {
        public String leagueName;
        public String shortName;
        public String stageName;
        public String countryName;
        public String tournamentCategoryId;
        /**
         * The feed's sort text: two characters ordering the country, then the league order.
         */
        public String sort = "00";
        public boolean topLeague;
        /**
         * Only read once duelSet is true. Before that, isDuel decides from the sport.
         */
        public boolean duel = true;
        public boolean hasLiveTable;
    }

    private final String headerKey;
    private final LeagueModel model = new LeagueModel();
    private final RaceStageInfo raceStageInfo = new RaceStageInfo();
    private final List<TabFragment.TabListableInterface> eventStageInfoRows = new ArrayList<>();
    private Sport sport;
    private String parsedData;
    private String tournamentStageId;
    private String tournamentId;
    private String rawTemplateId;
    private String rankingId;
    private String rankingName;
    private int eventLayoutTypeId;
    private int standingInfo;
    /**
     * Set by the first DUEL key. It lets a feed value of "0" override the sport's default.
     */
    private boolean duelSet;

    /**
     * @param headerKey the list feed's header key ("sportId;header"), unique per sport
     */
    public LeagueEntity(String headerKey) {
        this.headerKey = headerKey;
    }

    public String getHeaderKey() {
        return headerKey;
    }

    public LeagueModel getModel() {
        return model;
    }

    public Sport getSport() {
        return sport;
    }

    public void setSport(Sport sport) {
        this.sport = sport;
    }

    public String getParsedData() {
        return parsedData;
    }

    public void setParsedData(String parsedData) {
        this.parsedData = parsedData;
    }

    public String getTournamentStageId() {
        return tournamentStageId;
    }

    public String getTournamentId() {
        return tournamentId;
    }

    public String getRawTemplateId() {
        return rawTemplateId;
    }

    /**
     * The template id, unique over sports: "sportId_rawTemplateId".
     */
    public String getTemplateId() {
        // For example, sport 1 with template "abc" gives "1_abc". With no sport and no ZJ key, the
        // result is "0_" followed by the header key.
        return (sport == null ? 0 : sport.getId()) + "_" + (rawTemplateId == null ? headerKey : rawTemplateId);
    }

    public String getShortName() {
        // Falls back to the full name when the feed gave no ZL key, so the result is null only if
        // ZA was missing too.
        return model.shortName != null ? model.shortName : model.leagueName;
    }

    public String getName() {
        return model.leagueName;
    }

    public String getRankingId() {
        return rankingId;
    }

    public String getRankingName() {
        return rankingName;
    }

    public int getEventLayoutTypeId() {
        return eventLayoutTypeId;
    }

    /**
     * A league is a duel league unless the feed says otherwise or its sport has no duels.
     */
    public boolean isDuel() {
        // A value from the feed always wins. Otherwise a missing sport or an unknown sport type
        // counts as a duel league, and only a type marked as no-duel returns false.
        if (duelSet) {
            return model.duel;
        }
        SportType type = sport == null ? null : SportType.getById(sport.getId());
        return type == null || !type.isNoDuelSport();
    }

    public boolean isTopLeague() {
        return model.topLeague;
    }

    @Override
    public boolean hasLiveTable() {
        return model.hasLiveTable;
    }

    @Override
    public boolean hasStandingInfo() {
        // Zero, which is the value before any ZI key arrives, or a negative value means there is
        // no standing info.
        return standingInfo > 0;
    }

    @Override
    public int getStandingInfo() {
        return standingInfo;
    }

    public RaceStageInfo getRaceStageInfo() {
        return raceStageInfo;
    }

    public DependencyResolver getDependencyResolver() {
        // Builds a new config and resolver on every call from this league's current state.
        return Dependency.getForConfig(DependencyConfig.forLeague(this));
    }

    public EventStageInfoProvider getEventStageInfoProvider() {
        return new EventStageInfoProvider() {
            @Override
            public List<TabFragment.TabListableInterface> getDataList() {
                // A read-only view of the live list, so a later setEventStageInfoRows shows
                // through an earlier provider's list.
                return Collections.unmodifiableList(eventStageInfoRows);
            }
        };
    }

    /**
     * Replaces the stage-info rows shown in event summaries of this league.
     */
    public void setEventStageInfoRows(List<TabFragment.TabListableInterface> rows) {
        // The rows are copied into this entity's own list, so later changes to the caller's list
        // are not seen here.
        eventStageInfoRows.clear();
        eventStageInfoRows.addAll(rows);
    }

    /**
     * Order params of the league in a list: the sport's place, the league's sort text and its
     * first start time.
     */
    public DefaultSortKeyParams getSortKeyParams() {
        return sortKeyParams;
    }

    /**
     * Both stay 0 until setListOrder is called. With no race start time, a zero here makes the
     * start-time part of the key 0.
     */
    private int firstStartTime;
    private int sportOrder;

    /**
     * Set by the list when it orders leagues: the sport's place in the list and the earliest start
     * of the league's events.
     */
    public void setListOrder(int sportOrder, int firstStartTime) {
        this.sportOrder = sportOrder;
        this.firstStartTime = firstStartTime;
    }

    /**
     * One instance per league, reading the current fields on every call, so the key follows later
     * parsing and setListOrder calls.
     */
    private final DefaultSortKeyParams sortKeyParams = new DefaultSortKeyParams() {
        // Reused by every getKeyMembers call, so an array the caller keeps is overwritten by the
        // next call.
        private final Object[] members = new Object[6];

        @Override
        public int getSportOrder() {
            return sportOrder;
        }

        @Override
        public String getLeagueSort() {
            return model.sort;
        }

        @Override
        public int getStartTime() {
            // A race stage sorts by its own start when that start is positive. Otherwise the
            // earliest event start set by setListOrder is used.
            return raceStageInfo.startTime() > 0 ? raceStageInfo.startTime() : firstStartTime;
        }

        @Override
        public SortBy getSortBy() {
            // Reads the globally selected sort type on each call, so keys change when the user
            // switches sorting.
            return SortByTypes.getSelected().getSortBy();
        }

        @Override
        public boolean isTopLeague() {
            return model.topLeague;
        }

        @Override
        public boolean isIgnorePopular() {
            return false;
        }

        @Override
        public String getLeagueCategorySort() {
            // For example, under the COUNTRY category a non-top league with category id "77"
            // yields "77", and a top league yields "". With no sport the result is "".
            return sport == null ? "" : sport.getLeagueCategory().getProvider().getSort(model.topLeague, model.tournamentCategoryId);
        }

        @Override
        public Object[] getKeyMembers() {
            // Positions are fixed: sport order, league sort, start time, sort type, top flag and
            // category sort.
            members[0] = getSportOrder();
            members[1] = getLeagueSort();
            members[2] = getStartTime();
            members[3] = getSortBy();
            members[4] = isTopLeague();
            members[5] = getLeagueCategorySort();
            return members;
        }
    };

    @Override
    public boolean fillWithNameData(String key) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        // Unknown keys answer false.
        return parsedKey != null && parsedKey.fillWithNameData;
    }

    @Override
    public void simpleParseEntity(String key, String value, Object context) {
        ParsedKeys parsedKey = ParsedKeys.getByIdent(key);
        // Keys not in ParsedKeys are ignored without effect.
        if (parsedKey == null) {
            return;
        }
        switch (parsedKey) {
            case NAME:
                model.leagueName = value;
                break;
            case SHORT_NAME:
                model.shortName = value;
                break;
            case STAGE_NAME:
                model.stageName = value;
                break;
            case COUNTRY_ID:
                model.tournamentCategoryId = value;
                break;
            case COUNTRY_NAME:
                model.countryName = value;
                break;
            case TOURNAMENT_STAGE_ID:
                tournamentStageId = value;
                break;
            case TOURNAMENT_ID:
                tournamentId = value;
                break;
            case TEMPLATE_ID:
                rawTemplateId = value;
                break;
            case DUEL:
                duelSet = true;
                // Anything other than the exact text "0" counts as a duel league, including an
                // empty value.
                model.duel = !"0".equals(value);
                break;
            case TOP_LEAGUE:
                // Only "1" sets the flag. Any other value clears it. HAS_LIVE_TABLE below uses the
                // same rule.
                model.topLeague = "1".equals(value);
                break;
            case HAS_LIVE_TABLE:
                model.hasLiveTable = "1".equals(value);
                break;
            case STANDING_INFO:
                standingInfo = NumberUtils.parseIntSafe(value);
                break;
            case SORT:
                // The sort text must keep its two-character country part.
                model.sort = value.length() >= 2 ? value : (value + "00").substring(0, 2);
                break;
            case RACE_START_TIME:
                raceStageInfo.setStartTime(NumberUtils.parseIntSafe(value));
                break;
            case RACE_END_TIME:
                raceStageInfo.setEndTime(NumberUtils.parseIntSafe(value));
                break;
            case RACE_STAGE:
                // A stage of 0 makes getStage return null, so the league reads as not live, not
                // cancelled and without a status name.
                raceStageInfo.setStage(NumberUtils.parseIntSafe(value));
                break;
            case RANKING_ID:
                rankingId = value;
                break;
            case RANKING_NAME:
                rankingName = value;
                break;
            case EVENT_LAYOUT_TYPE:
                eventLayoutTypeId = NumberUtils.parseIntSafe(value);
                break;
        }
    }

    /**
     * Both row hooks are empty because the entity keeps no per-row state; each key is applied as
     * soon as it arrives.
     */
    @Override
    public void simpleParseEntityStartRow(Object context) {
    }

    @Override
    public void simpleParseEntityEndRow(Object context) {
    }

    /**
     * A league row has no overall time, gap, rank, distance or lap. These methods return null, and
     * getJersey returns an empty set.
     */
    @Override
    public String getTimeOverall() {
        return null;
    }

    @Override
    public String getTimeGap() {
        return null;
    }

    @Override
    public String getStageName() {
        // Falls back to the league name when the feed sent no ZM key.
        return model.stageName != null ? model.stageName : model.leagueName;
    }

    @Override
    public String getRank() {
        return null;
    }

    @Override
    public boolean isLive() {
        // False when there is no stage, and false for STATUS stages such as interrupted (see
        // EventStage.isLive).
        EventStage stage = raceStageInfo.getStage();
        return stage != null && stage.isLive();
    }

    @Override
    public String getCurrentDistance() {
        return null;
    }

    @Override
    public java.util.Set<Jersey> getJersey() {
        return Collections.emptySet();
    }

    /**
     * The main stage of a racing tournament is the overall standing, which has no stage name of
     * its own.
     */
    @Override
    public boolean isMain() {
        return model.stageName == null;
    }

    @Override
    public String getStatusShortName() {
        EventStage stage = raceStageInfo.getStage();
        return stage == null ? null : stage.getName();
    }

    @Override
    public boolean isCanceled() {
        // True only for the cancelled stage. Postponed and abandoned stages return false.
        return raceStageInfo.getStage() == EventStage.cancelled;
    }

    @Override
    public RaceStageClickListenerModel getRaceStageClickListenerModel() {
        return null;
    }

    @Override
    public String getCurrentLap() {
        return null;
    }

    @Override
    public String getLeagueName() {
        return model.leagueName;
    }

    @Override
    public String getCountryName() {
        return model.countryName;
    }

    @Override
    public String getLeagueId() {
        // The id is the template id, so leagues with the same sport and raw template id report the
        // same id.
        return getTemplateId();
    }

    @Override
    public String getRaceStageId() {
        return tournamentStageId;
    }

    @Override
    public EventStage getStageStatus() {
        return raceStageInfo.getStage();
    }

    @Override
    public EventStageType getStageStatusType() {
        return raceStageInfo.getStageType();
    }

    @Override
    public String toString() {
        return "LeagueEntity{" + headerKey + "}";
    }

    public interface EventStageInfoProvider {
        List<TabFragment.TabListableInterface> getDataList();
    }
}
