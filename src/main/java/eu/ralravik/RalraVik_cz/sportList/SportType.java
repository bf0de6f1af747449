/*
 * Lists each sport as an enum constant holding its feed id, translation key part, parent id,
 * feature bit flags, resource set, colour resource and an optional params factory, and implements
 * Sport from these values. Names and texts come from Translate through keys built from the
 * translation part. Parent and children are found by scanning the constants by id. Each feature
 * query tests one bit of the flags value. The params, the layout helper and the children list are
 * built on first call and then cached per constant, under that constant's lock; the nested
 * factories turn the common default params into sport-specific ones.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.Bookmaker;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.League.LeagueCategory;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.GroupEventsByTemplateId;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.HeaderViewType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SportSummaryType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.GolfNoDuelEventListItemsConvertViewProvider;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list.LeagueHeaderType;
import eu.ralravik.RalraVik_cz.sportList.dependency.event.detail.EventSummaryPartsImpl;
import eu.ralravik.RalraVik_cz.sportList.dependency.eventLiveChecker.EventLiveCheckerResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.net.FeedUrlResolverSet;
import eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo.ShareInfoResolverType;
import eu.ralravik.RalraVik_cz.sportList.dependency.sortKeyParams.SortKeyType;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.ConvertViewManagerDataPart;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.convertView.ConvertViewManagerFactory;
import eu.ralravik.javalib.data.event.Odds.Types;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every sport the app knows. The ids are the feed's sport ids. A child sport (e.g. the winter
 * sports) names its parent's id. Constants with a params factory (the nested classes below) replace parts
 * of the common params; their bodies live in those classes, so this enum has no constant bodies.
 */
public enum SportType implements Sport {
    /**
     * Arguments are feed id, translation key part, parent id (0 for a top-level sport), flag bits,
     * resource set, colour resource and params factory (null keeps the common params). SOCCER's
     * flags add up to 1 + 2 + 16 + 32 = 51, so hasFlag(NO_DUEL = 8) gives 51 & 8 = 0 and SOCCER
     * counts as a duel sport.
     */
    SOCCER(1, "SOCCER", 0, Flags.MY_TEAMS | Flags.PLAYER_PAGE | Flags.PARTICIPANT_PAGE | Flags.SQUAD, ResourceSet.SOCCER, R.color.sport_soccer, null),
    TENNIS(2, "TENNIS", 0, Flags.MY_TEAMS | Flags.PLAYER_PAGE | Flags.PARTICIPANT_PAGE | Flags.SINGLES_DOUBLES, ResourceSet.TENNIS, R.color.sport_tennis, null),
    BASKETBALL(3, "BASKETBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SQUAD, ResourceSet.DEFAULT, R.color.sport_basketball, null),
    HOCKEY(4, "HOCKEY", 0, Flags.MY_TEAMS | Flags.PLAYER_PAGE | Flags.PARTICIPANT_PAGE | Flags.SQUAD, ResourceSet.HOCKEY, R.color.sport_hockey, null),
    AMERICAN_FOOTBALL(5, "AMERICAN_FOOTBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_american_football, null),
    BASEBALL(6, "BASEBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_baseball, null),
    HANDBALL(7, "HANDBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_handball, null),
    RUGBY_UNION(8, "RUGBY_UNION", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_rugby_union, null),
    FLOORBALL(9, "FLOORBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_floorball, null),
    BANDY(10, "BANDY", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_bandy, null),
    FUTSAL(11, "FUTSAL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_futsal, null),
    VOLLEYBALL(12, "VOLLEYBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.VOLLEYBALL, R.color.sport_volleyball, null),
    CRICKET(13, "CRICKET", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.CRICKET, R.color.sport_cricket, null),
    DARTS(14, "DARTS", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SMALL_TEXT_SCORE, ResourceSet.DARTS, R.color.sport_darts, null),
    SNOOKER(15, "SNOOKER", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_snooker, null),
    BOXING(16, "BOXING", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SMALL_TEXT_SCORE, ResourceSet.DEFAULT, R.color.sport_boxing, null),
    BEACH_VOLLEYBALL(17, "BEACH_VOLLEYBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.VOLLEYBALL, R.color.sport_beach_volleyball, null),
    AUSSIE_RULES(18, "AUSSIE_RULES", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_aussie_rules, null),
    RUGBY_LEAGUE(19, "RUGBY_LEAGUE", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_rugby_league, null),
    /**
     * Ids need not be contiguous: no constant has 20 or 27, so getById(20) returns null.
     */
    BADMINTON(21, "BADMINTON", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SINGLES_DOUBLES, ResourceSet.VOLLEYBALL, R.color.sport_badminton, null),
    WATER_POLO(22, "WATER_POLO", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_water_polo, null),
    /**
     * GOLF has NO_DUEL but neither MY_TEAMS nor PARTICIPANT_PAGE, so its league category is NONE
     * and hasParticipantPage is false.
     */
    GOLF(23, "GOLF", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES, ResourceSet.GOLF, R.color.sport_golf, new GolfParams()),
    FIELD_HOCKEY(24, "FIELD_HOCKEY", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_field_hockey, null),
    TABLE_TENNIS(25, "TABLE_TENNIS", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SINGLES_DOUBLES, ResourceSet.VOLLEYBALL, R.color.sport_table_tennis, null),
    BEACH_SOCCER(26, "BEACH_SOCCER", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_beach_soccer, null),
    MMA(28, "MMA", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE | Flags.SMALL_TEXT_SCORE, ResourceSet.DEFAULT, R.color.sport_mma, null),
    NETBALL(29, "NETBALL", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_netball, null),
    PESAPALLO(30, "PESAPALLO", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_pesapallo, null),
    /**
     * AUTORACING and MOTORACING give 31 as their parent id, so they become the children of this
     * constant and isParentSport is true for it.
     */
    MOTORSPORT(31, "MOTORSPORT", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_motorsport, new MotorsportAndCyclingParams()),
    /**
     * The child sports reuse their parent's colour resource, so the action bar has the same colour
     * for the parent and for each child.
     */
    AUTORACING(32, "AUTORACING", 31, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_motorsport, new MotorsportAndCyclingParams()),
    MOTORACING(33, "MOTORACING", 31, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_motorsport, new MotorcycleAndHorseRacingParams()),
    CYCLING(34, "CYCLING", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_cycling, new MotorsportAndCyclingParams()),
    /**
     * Unlike the other racing constants, HORSE_RACING lacks PLAYER_PAGE, so isPlayerPageEnabled is
     * false for it.
     */
    HORSE_RACING(35, "HORSE_RACING", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE, ResourceSet.RACING, R.color.sport_horse_racing, new MotorcycleAndHorseRacingParams()),
    ESPORTS(36, "ESPORTS", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_esports, null),
    /**
     * No params factory here, so getParams gives WINTER_SPORTS the DEFAULT params, while its four
     * children each pass their own factory.
     */
    WINTER_SPORTS(37, "WINTER_SPORTS", 0, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, null),
    SKI_JUMPING(38, "SKI_JUMPING", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new SkiJumpingParams()),
    ALPINE_SKIING(39, "ALPINE_SKIING", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new AlpineSkiingParams()),
    CROSS_COUNTRY(40, "CROSS_COUNTRY", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new CrossCountryParams()),
    BIATHLON(41, "BIATHLON", 37, Flags.NO_DUEL | Flags.LEAGUE_STAGES | Flags.PARTICIPANT_PAGE | Flags.PLAYER_PAGE, ResourceSet.RACING, R.color.sport_winter_sports, new BiathlonParams()),
    /**
     * A new sport needs an id no other constant has, since getById returns the first match in
     * declaration order.
     */
    KABADDI(42, "KABADDI", 0, Flags.MY_TEAMS | Flags.PARTICIPANT_PAGE, ResourceSet.DEFAULT, R.color.sport_kabaddi, null);

    /**
     * The feed's sport id; getById matches on it and other constants' parentId values point to it.
     */
    private final int id;
    /**
     * Suffix for the translation keys, e.g. "GOLF" gives "TRANS_SPORT_GOLF" and
     * "TRANS_SPORT_MENU_GOLF".
     */
    private final String transName;
    /**
     * 0 means the sport has no parent; any other value must be the id of another constant.
     */
    private final int parentId;
    /**
     * Bitwise OR of Flags values, read only through hasFlag.
     */
    private final int flags;
    private final ResourceSet resourceSet;
    private final int color;
    /**
     * Null means getParams uses SportTypeParamsImpl.DEFAULT unchanged.
     */
    private final SportTypeParamsFactory paramsFactory;
    /**
     * Each constant gets one Bookmaker when the enum is initialised, and getMainBookmaker returns
     * that same object on every call.
     */
    private final Bookmaker mainBookmaker = new Bookmaker();
    /**
     * This field and the two below start null and are filled once by their synchronized getters,
     * which lock on the constant itself.
     */
    private SportTypeParams params;
    private LayoutHelper layoutHelper;
    private List<Sport> childrenSports;

    /**
     * Only stores the arguments; parent and children are resolved later from ids, because a
     * reference to another constant here could see one that is not yet created.
     */
    SportType(int id, String transName, int parentId, int flags, ResourceSet resourceSet, int color, SportTypeParamsFactory paramsFactory) {
        this.id = id;
        this.transName = transName;
        this.parentId = parentId;
        this.flags = flags;
        this.resourceSet = resourceSet;
        this.color = color;
        this.paramsFactory = paramsFactory;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        // For TENNIS the key is "TRANS_SPORT_TENNIS"; the text comes from whatever Translate holds
        // for it.
        return Translate.get("TRANS_SPORT_" + transName);
    }

    @Override
    public String getMenuName() {
        return Translate.get("TRANS_SPORT_MENU_" + transName);
    }

    @Override
    public String getMenuSubTitle() {
        // A child sport's subtitle is its parent's translated name, e.g. SKI_JUMPING shows the
        // WINTER_SPORTS name; a top-level sport gets null.
        SportType parent = getParentSportType();
        return parent == null ? null : parent.getName();
    }

    @Override
    public String getTrans(int index) {
        // The index is appended to the sport key, so TENNIS.getTrans(2) reads
        // "TRANS_SPORT_TENNIS_2".
        return Translate.get("TRANS_SPORT_" + transName + "_" + index);
    }

    @Override
    public Sport getParentSport() {
        return getParentSportType();
    }

    public SportType getParentSportType() {
        // A parent id of 0 returns null without a search; any other id goes through getById's
        // scan, which also yields null if the id matches no constant.
        return parentId == 0 ? null : getById(parentId);
    }

    @Override
    public synchronized List<Sport> getChildrenSports() {
        // The first call scans all constants and caches the result; later calls return the cached
        // list. Because the method is synchronized, concurrent first calls cannot build the list
        // twice.
        if (childrenSports == null) {
            List<Sport> children = new ArrayList<>();
            for (SportType type : values()) {
                // Children come in declaration order: for WINTER_SPORTS (37) that is SKI_JUMPING,
                // ALPINE_SKIING, CROSS_COUNTRY, BIATHLON. A sport that no constant names as parent
                // gets an empty list.
                if (type.parentId == id) {
                    children.add(type);
                }
            }
            // Unmodifiable, so no caller can change the list that every later call shares.
            childrenSports = Collections.unmodifiableList(children);
        }
        return childrenSports;
    }

    public List<SportType> getChildrenSportTypes() {
        // Builds a new, mutable list on each call. The cast holds because the cached list is
        // filled only from SportType.values().
        List<SportType> children = new ArrayList<>();
        for (Sport child : getChildrenSports()) {
            children.add((SportType) child);
        }
        return children;
    }

    @Override
    public boolean isParentSport() {
        // Fills the children cache if needed; an empty list means false, so with the current
        // constants only MOTORSPORT and WINTER_SPORTS return true.
        return !getChildrenSports().isEmpty();
    }

    @Override
    public synchronized LayoutHelper getLayoutHelper() {
        // One LayoutHelperImpl per constant, built from the constant itself on first call.
        if (layoutHelper == null) {
            layoutHelper = new LayoutHelperImpl(this);
        }
        return layoutHelper;
    }

    @Override
    public Bookmaker getMainBookmaker() {
        return mainBookmaker;
    }

    @Override
    public ActionBarConfig getActionBarConfig() {
        // Returns a new object on each call. As a lambda, ActionBarConfig has a single abstract
        // method, and it yields this constant's colour resource id.
        return () -> color;
    }

    @Override
    public LeagueCategory getLeagueCategory() {
        // No-duel sports get NONE and all others get COUNTRY, so GOLF and the racing and winter
        // constants have no country grouping.
        return hasFlag(Flags.NO_DUEL) ? LeagueCategory.NONE : LeagueCategory.COUNTRY;
    }

    @Override
    public boolean isLeagueStagesFragmentEnabled() {
        return hasFlag(Flags.LEAGUE_STAGES);
    }

    @Override
    public boolean isPlayerPageEnabled() {
        return hasFlag(Flags.PLAYER_PAGE);
    }

    @Override
    public boolean isMyTeamsEnabled() {
        return hasFlag(Flags.MY_TEAMS);
    }

    public boolean isNoDuelSport() {
        return hasFlag(Flags.NO_DUEL);
    }

    public boolean hasParticipantPage() {
        return hasFlag(Flags.PARTICIPANT_PAGE);
    }

    public boolean hasSquadInParticipantPage() {
        return hasFlag(Flags.SQUAD);
    }

    public boolean hasSinglesDoublesInParticipantPage() {
        return hasFlag(Flags.SINGLES_DOUBLES);
    }

    public boolean hasSmallTextScoreCell() {
        return hasFlag(Flags.SMALL_TEXT_SCORE);
    }

    public ResourceSet getResourceSet() {
        return resourceSet;
    }

    /**
     * The common params, changed by the sport's factory when it has one; built on first use.
     */
    public synchronized SportTypeParams getParams() {
        // For GOLF, the first call runs GolfParams.makeFrom(DEFAULT) once and caches the result.
        // For SOCCER, which has no factory, the field holds the shared DEFAULT object itself.
        if (params == null) {
            params = paramsFactory == null ? SportTypeParamsImpl.DEFAULT : paramsFactory.makeFrom(SportTypeParamsImpl.DEFAULT);
        }
        return params;
    }

    private boolean hasFlag(int flag) {
        // Each flag is one bit, so the test is independent of the other flags. MOTORSPORT has 8 |
        // 4 | 16 | 2 = 30: hasFlag(MY_TEAMS = 1) gives 30 & 1 = 0, false, while
        // hasFlag(PLAYER_PAGE = 2) gives 2, true.
        return (flags & flag) != 0;
    }

    /**
     * Returns null for an unknown id.
     */
    public static SportType getById(int id) {
        // values() returns a fresh array copy on every call, and the scan is linear in declaration
        // order, returning the first constant whose id matches.
        for (SportType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        // Ids such as 0, 20 or 27 end here, and callers must handle the null;
        // DependencyConfig.toType, for one, falls back to the default sport.
        return null;
    }

    @Override
    public String toString() {
        // Prints e.g. "GOLF(23)", so logs show the feed id along with the constant name.
        return name() + "(" + id + ")";
    }

    /**
     * In a nested class, since enum constants cannot read static fields declared after them.
     */
    private static final class Flags {
        /**
         * The values are the powers of two from 1 to 128, so they combine with | without overlap;
         * a new flag would take 1 << 8.
         */
        static final int MY_TEAMS = 1;
        static final int PLAYER_PAGE = 1 << 1;
        static final int LEAGUE_STAGES = 1 << 2;
        static final int NO_DUEL = 1 << 3;
        static final int PARTICIPANT_PAGE = 1 << 4;
        static final int SQUAD = 1 << 5;
        static final int SINGLES_DOUBLES = 1 << 6;
        static final int SMALL_TEXT_SCORE = 1 << 7;
    }

    /**
     * Golf is the only constant with this factory, and getParams calls it once.
     */
    private static final class GolfParams implements SportTypeParamsFactory {
        GolfParams() {
        }

        /**
         * Golf settings built on top of the incoming params. Only the settings set below are replaced
         * by this factory.
         */
        @Override
        public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
            // The builder starts from the incoming params, which build receives again. Golf
            // replaces the detail header, the list league header and the list item views, groups
            // My Teams events by template id, uses BT_TWP odds, and adds a summary part that
            // inflates layout_summary_golf_legend as the extra event data.
            return new SportTypeParamsImpl.Builder(sportTypeParams)
                    .setEventDetailHeaderType(HeaderViewType.GOLF)
                    .setSortKeyType(SortKeyType.SORT_TYPE_NODUEL_GOLF)
                    .setEventListLeagueHeaderType(LeagueHeaderType.GOLF_NODUEL)
                    .setEventListItemsConvertViewProvider(new GolfNoDuelEventListItemsConvertViewProvider())
                    .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                    .setEventLiveCheckerResolverType(EventLiveCheckerResolverType.GOLF_EVENT)
                    .setMyTeamsTeamsSportEventGrouper(new GroupEventsByTemplateId())
                    .setOddsTwpOverride(Types.BT_TWP)
                    .setEventSummaryParts(
                            new EventSummaryPartsImpl.Builder()
                                    .setExtraEventDataPart(new ConvertViewManagerDataPart<>(
                                            TabFragment.TabListableInterface.ViewType.EXTRA_EVENT_DATA,
                                            ConvertViewManagerFactory.makeLayoutInflateConvertViewManager(R.layout.layout_summary_golf_legend)))
                                    .build())
                    .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                    .build(sportTypeParams);
        }
    }

    /**
     * Used by MOTORSPORT, AUTORACING and CYCLING. Each constant holds its own instance, so
     * makeFrom runs once per sport.
     */
    private static final class MotorsportAndCyclingParams implements SportTypeParamsFactory {
        MotorsportAndCyclingParams() {
        }

        /**
         * Racing settings: racing summary, header and league header, the racing sort key and the
         * race odds override. MotorcycleAndHorseRacingParams sets the same values in separate code,
         * so an edit here leaves it unchanged.
         */
        @Override
        public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
            // Unlike the golf factory, this one replaces the detail summary type with RACING, and
            // its odds override is BT_TWP_RACE rather than BT_TWP.
            return new SportTypeParamsImpl.Builder(sportTypeParams)
                    .setEventDetailSummaryType(SportSummaryType.RACING)
                    .setEventDetailHeaderType(HeaderViewType.RACING)
                    .setEventListLeagueHeaderType(LeagueHeaderType.RACING)
                    .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                    .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                    .setOddsTwpOverride(Types.BT_TWP_RACE)
                    .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                    .build(sportTypeParams);
        }
    }

    /**
     * Used by MOTORACING and HORSE_RACING.
     */
    private static final class MotorcycleAndHorseRacingParams implements SportTypeParamsFactory {
        MotorcycleAndHorseRacingParams() {
        }

        /**
         * Racing settings with the same values as MotorsportAndCyclingParams. The two share no
         * code, so an edit to one does not change the other.
         */
        @Override
        public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
            return new SportTypeParamsImpl.Builder(sportTypeParams)
                    .setEventDetailSummaryType(SportSummaryType.RACING)
                    .setEventDetailHeaderType(HeaderViewType.RACING)
                    .setEventListLeagueHeaderType(LeagueHeaderType.RACING)
                    .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                    .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                    .setOddsTwpOverride(Types.BT_TWP_RACE)
                    .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                    .build(sportTypeParams);
        }
    }

    /**
     * The four winter child factories share the racing sort key, the no-duel share info and the
     * no-duel detail feed set. Unlike the racing factories, they set per-stage list and detail
     * layouts and keep the base header and summary types.
     */
    private static final class SkiJumpingParams implements SportTypeParamsFactory {
        SkiJumpingParams() {
        }

        /**
         * Ski-jumping settings. Most of the logic is in the stage-to-layout maps below.
         */
        @Override
        public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
            // In the list, FIRST_ROUND and SECOND_ROUND get their own round layouts, RACE and MAIN
            // the two-round layout, any other stage the one-round default, and national events
            // default to the jumps count. In the detail, the main stage shows points, other stages
            // show jump points, and the national default adds the jumps count.
            return new SportTypeParamsImpl.Builder(sportTypeParams)
                    .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                    .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                    .setEventListLayoutType(new EventListLayoutType()
                            .setStageLayoutDefault(EventListLayoutType.LayoutType.SKI_JUMPING_ONE_ROUND)
                            .setStageLayout(EventStage.FIRST_ROUND, EventListLayoutType.LayoutType.SKI_JUMPING_FIRST_ROUND)
                                    .setStageLayout(EventStage.SECOND_ROUND, EventListLayoutType.LayoutType.SKI_JUMPING_SECOND_ROUND)
                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.SKI_JUMPING_TWO_ROUND)
                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.SKI_JUMPING_TWO_ROUND)
                            .setStageLayoutDefaultNational(EventListLayoutType.LayoutType.SKI_JUMPING_JUMPS_COUNT)
                    )
                    .setEventDetailLayoutType(new EventDetailLayoutType()
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.SKI_JUMPING_JUMP_POINTS)
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.SKI_JUMPING_POINTS)
                            .setStageLayoutNational(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.SKI_JUMPING_JUMPS_COUNT_POINTS)
                    )
                    .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                    .build(sportTypeParams);
        }
    }

    private static final class AlpineSkiingParams implements SportTypeParamsFactory {
        AlpineSkiingParams() {
        }

        /**
         * Alpine skiing settings, where only the per-stage layouts differ from the base.
         */
        @Override
        public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
            // In the list, every mapped stage and the default use the time-gap layout except MAIN,
            // which uses TIMEGAPTIME; in the detail, both default and main stages use the time-gap
            // layout.
            return new SportTypeParamsImpl.Builder(sportTypeParams)
                    .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                    .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                    .setEventListLayoutType(new EventListLayoutType()
                            .setStageLayoutDefault(EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                            .setStageLayout(EventStage.FIRST_ROUND, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                            .setStageLayout(EventStage.SECOND_ROUND, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAP)
                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.ALPINESKIING_TIMEGAPTIME)
                    )
                    .setEventDetailLayoutType(new EventDetailLayoutType()
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.ALPINESKIING_TIME_GAP)
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.ALPINESKIING_TIME_GAP)
                    )
                    .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                    .build(sportTypeParams);
        }
    }

    private static final class CrossCountryParams implements SportTypeParamsFactory {
        CrossCountryParams() {
        }

        /**
         * Cross-country settings.
         */
        @Override
        public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
            // RACE and MAIN map to the same layout as the default, so any unmapped stage, such as
            // FIRST_ROUND, ends with the same cross-country time-gap layout.
            return new SportTypeParamsImpl.Builder(sportTypeParams)
                    .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                    .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                    .setEventListLayoutType(new EventListLayoutType()
                            .setStageLayoutDefault(EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.CROSSCOUNTRY_TIMEGAP)
                    )
                    .setEventDetailLayoutType(new EventDetailLayoutType()
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.CROSSCOUNTRY_TIME_GAP)
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.CROSSCOUNTRY_TIME_GAP)
                    )
                    .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                    .build(sportTypeParams);
        }
    }

    private static final class BiathlonParams implements SportTypeParamsFactory {
        BiathlonParams() {
        }

        /**
         * Biathlon settings, with shooting shown in both list and detail layouts.
         */
        @Override
        public SportTypeParams makeFrom(SportTypeParams sportTypeParams) {
            // The default and every mapped stage share one shooting time-gap layout, in the list
            // as well as in the detail.
            return new SportTypeParamsImpl.Builder(sportTypeParams)
                    .setSortKeyType(SortKeyType.SORT_TYPE_RACING_EVENT)
                    .setShareInfoResolverType(ShareInfoResolverType.EVENT_NO_DUEL)
                    .setEventListLayoutType(new EventListLayoutType()
                            .setStageLayoutDefault(EventListLayoutType.LayoutType.BIATHLON_SHOOTING_TIMEGAP)
                            .setStageLayout(EventStage.RACE, EventListLayoutType.LayoutType.BIATHLON_SHOOTING_TIMEGAP)
                            .setStageLayout(EventStage.MAIN, EventListLayoutType.LayoutType.BIATHLON_SHOOTING_TIMEGAP)
                    )
                    .setEventDetailLayoutType(new EventDetailLayoutType()
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_DEFAULT, EventDetailLayoutType.LayoutType.BIATHLON_SHOOTING_TIME_GAP)
                            .setStageLayout(EventDetailLayoutType.StageType.STAGE_MAIN, EventDetailLayoutType.LayoutType.BIATHLON_SHOOTING_TIME_GAP)
                    )
                    .setFeedUrlResolverSet(FeedUrlResolverSet.DETAIL_NODUEL)
                    .build(sportTypeParams);
        }
    }
}
