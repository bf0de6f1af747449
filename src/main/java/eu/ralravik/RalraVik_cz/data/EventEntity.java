/*
 * Wraps one EventModel with what the event detail needs: its participants, the detail parts it has
 * and those already loaded, and a standing entity built on first use. List-feed rows arrive
 * through the EventListParser callbacks as start row, one call per key, then end row. The start
 * snapshots score and stage so the end can highlight what an update feed changed. Sport-specific
 * behaviour (live check, share info, header view) comes from a DependencyResolver picked by
 * league, or by sport when there is no league. Tab sets, last loaded tab, standing entity and
 * selected tabs are touched only under this object's lock; the model and participant list are not.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.NoDataRow;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.parser.EventListParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;
import eu.ralravik.RalraVik_cz.parser.EventModelParserConfig;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.dependency.DependencyResolver;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.RalraVik_cz.view.event.detail.stats.StatsDataProvider;
import eu.ralravik.RalraVik_cz.view.event.detail.summary.EventSummaryListFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.net.updater.event.list.feed.EventListFeeds;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.scoreFormatter.result.EventScore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One event: its parsed model, the participants who play it, and the detail tabs its detail feeds
 * brought. List feeds fill it through EventListParser (a row starting with the event key), detail
 * feeds through the detail parsers.
 */
public class EventEntity implements EventListParser.EventListParserParsableEntity, MyGamesEventEntity {

    /**
     * Keys of an event row handled here rather than by EventModelParser: the ids of the cricket
     * sentences that describe the state of a cricket match, and the detail tabs the event has.
     */
    private static final String KEY_CRICKET_SENTENCE_IDS = "CS";
    private static final String KEY_DETAIL_TABS = "DT";
    private static final long HIGHLIGHT_DURATION = 10000;

    /**
     * Parts of an event detail. COMMON (the header with the tab list) and UPDATE (live changes)
     * are no tabs of their own; the others are, in this order.
     */
    public enum DetailTabs implements Tab, IdentAble<String> {
        /**
         * COMMON and UPDATE have no title key, so isTab() is false and setAvailableTabs never adds
         * them. Sorting in getSortedDetailTabs follows declaration order, so moving a constant
         * moves its tab on screen.
         */
        COMMON("common", null, null, null),
        UPDATE("update", null, null, null),
        SUMMARY("summary", "TRANS_PORTABLE_DETAIL_BOOKMARK_SUMMARY", AnalyticsEvent.DetailTabId.SUMMARY, "su"),
        HIGHLIGHTS("highlights", "TRANS_PORTABLE_DETAIL_BOOKMARK_HIGHLIGHTS", AnalyticsEvent.DetailTabId.HIGHLIGHTS, "hi"),
        STATISTICS("statistics", "TRANS_PORTABLE_DETAIL_BOOKMARK_STATISTICS", AnalyticsEvent.DetailTabId.STATISTICS, "st"),
        LINEUPS("lineups", "TRANS_PORTABLE_DETAIL_BOOKMARK_LINEUPS", AnalyticsEvent.DetailTabId.LINEUPS, "li"),
        LIVE_COMMENTS("live_comments", "TRANS_PORTABLE_DETAIL_BOOKMARK_LIVE_COMMENTS", AnalyticsEvent.DetailTabId.LIVE_COMMENTS, "lc"),
        NEWS("news", "TRANS_PORTABLE_DETAIL_BOOKMARK_NEWS", AnalyticsEvent.DetailTabId.NEWS, "ne"),
        ODDS("odds", "TRANS_PORTABLE_DETAIL_BOOKMARK_ODDS", AnalyticsEvent.DetailTabId.ODDS, "od"),
        H2H("h2h", "TRANS_PORTABLE_DETAIL_BOOKMARK_H2H", AnalyticsEvent.DetailTabId.HEAD2HEAD, "hh"),
        STANDINGS("standings", "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS", AnalyticsEvent.DetailTabId.STANDING, "ta"),
        DRAW("draw", "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW", AnalyticsEvent.DetailTabId.DRAW, "dr"),
        BALL_BY_BALL("ball_by_ball", "TRANS_PORTABLE_DETAIL_BOOKMARK_BALL_BY_BALL", AnalyticsEvent.DetailTabId.BALL_BY_BALL, "bb");

        /**
         * Built once from all constants when the enum loads. setAvailableTabs treats a null lookup
         * result as an unknown ident and skips it.
         */
        private static final ParsedKeyByIdent<String, DetailTabs> keysByIdent = new ParsedKeyByIdent<>(values(), null);

        private final String ident;
        private final String titleKey;
        private final AnalyticsEvent.DetailTabId analyticsTabId;
        private final String feedPart;
        /**
         * Enum constants are shared by the whole process, so setAnalyticsEventType changes the
         * type for this tab in every event at once.
         */
        private AnalyticsEvent.Type analyticsEventType = AnalyticsEvent.Type.SCN_TAB_DETAIL;

        DetailTabs(String ident, String titleKey, AnalyticsEvent.DetailTabId analyticsTabId, String feedPart) {
            this.ident = ident;
            this.titleKey = titleKey;
            this.analyticsTabId = analyticsTabId;
            this.feedPart = feedPart;
        }

        @Override
        public String getIdent() {
            return ident;
        }

        @Override
        public String getTitle(Sport sport) {
            // A constant without a title key gets an empty title; the sport argument is not used.
            return titleKey == null ? "" : Translate.get(titleKey);
        }

        @Override
        public AnalyticsEvent.Type getAnalyticsEventType() {
            return analyticsEventType;
        }

        @Override
        public void setAnalyticsEventType(AnalyticsEvent.Type analyticsEventType) {
            this.analyticsEventType = analyticsEventType;
        }

        @Override
        public AnalyticsEvent.DetailTabId getAnalyticsTabId() {
            return analyticsTabId;
        }

        /**
         * The part of the detail feed name for this part, e.g. "su" for the summary.
         */
        public String getFeedPart() {
            // COMMON and UPDATE store no feed part and map to "co" and "up"; every other constant
            // returns its stored part.
            return feedPart != null ? feedPart : (this == COMMON ? "co" : "up");
        }

        public boolean isTab() {
            return titleKey != null;
        }

        public static DetailTabs getByIdent(String ident) {
            return keysByIdent.getKey(ident);
        }
    }

    /**
     * Created in the constructor with a back reference to this entity; equals and hashCode rely on
     * its id.
     */
    private final EventModel model;
    private final EventHeap.CricketSentenceProvider cricketSentenceProvider;
    private final List<ParticipantModel> participants = new ArrayList<>();
    /**
     * Parts the event has; each DT value replaces the whole set.
     */
    private final EnumSet<DetailTabs> availableTabs = EnumSet.noneOf(DetailTabs.class);
    /**
     * Parts whose feed has ended; entries are only added, never removed here.
     */
    private final EnumSet<DetailTabs> loadedTabs = EnumSet.noneOf(DetailTabs.class);
    /**
     * Keys and values are the same DetailTabs object; it is written by onTabSelected and
     * onTabUnselected.
     */
    private final Map<DetailTabs, Tab> selectedMenuTabs = new HashMap<>();
    private DetailTabs lastLoadedTab;
    private boolean fromMyTeamsFeed;
    /**
     * Starts empty so that getCricketInfo returns null until a CS value arrives.
     */
    private String[] cricketSentenceIds = new String[0];
    private StandingEntity standingEntity;
    /**
     * Snapshot taken at the start of the current row and compared at its end.
     */
    private String previousHomeScore;
    private String previousAwayScore;
    private int previousStage;

    public EventEntity(String id, LeagueEntity league, Sport sport, EventHeap.CricketSentenceProvider cricketSentenceProvider) {
        this.model = new EventModel(this);
        this.cricketSentenceProvider = cricketSentenceProvider;
        model.id = id;
        model.league = league;
        // setSport also fills model.sportId, which is 0 for a null sport.
        setSport(sport);
    }

    public EventModel getModel() {
        return model;
    }

    @Override
    public String getId() {
        return model.id;
    }

    public Sport getSport() {
        return model.sport;
    }

    public void setSport(Sport sport) {
        model.sport = sport;
        model.sportId = sport == null ? 0 : sport.getId();
    }

    @Override
    public int getSportId() {
        return model.sportId;
    }

    public LeagueEntity getLeague() {
        return model.league;
    }

    public void setLeague(LeagueEntity league) {
        model.league = league;
    }

    @Override
    public int getStartTime() {
        return model.startTime;
    }

    @Override
    public int getEndTime() {
        return model.endTime;
    }

    @Override
    public String getTournamentId() {
        return model.league == null ? null : model.league.getTournamentId();
    }

    public DependencyResolver getDependencyResolver() {
        // An event with a league uses the league's configuration; only an event without a league
        // falls back to the sport's.
        return model.league != null ? Dependency.getForConfig(DependencyConfig.forLeague(model.league))
                : Dependency.getForConfig(DependencyConfig.forSport(model.sport));
    }

    /**
     * Live as the sport decides: e.g. a golf round counts as live only while the player is on the
     * course.
     */
    public boolean isLive() {
        return getDependencyResolver().getEventLiveChecker().isLive(this);
    }

    public int eventParticipantOnCourse() {
        return model.eventParticipantOnCourse;
    }

    public void addParticipant(ParticipantModel participant) {
        // Duplicates, as judged by ParticipantModel.equals, are ignored, and the order of first
        // addition is kept.
        if (!participants.contains(participant)) {
            participants.add(participant);
        }
    }

    public List<ParticipantModel> getParticipants() {
        // Read-only view backed by the live list, so later additions show through it.
        return Collections.unmodifiableList(participants);
    }

    public boolean isFromMyTeamsFeed() {
        return fromMyTeamsFeed;
    }

    public void setFromMyTeamsFeed(boolean fromMyTeamsFeed) {
        this.fromMyTeamsFeed = fromMyTeamsFeed;
    }

    public ShareIconView.ShareInfo getShareInfo() {
        return getDependencyResolver().getParams().getShareInfoResolverType().make(model);
    }

    /**
     * The cricket state sentences of the event, resolved from the heap's sentences.
     */
    public String getCricketInfo() {
        // No provider or no ids gives null rather than an empty string.
        if (cricketSentenceProvider == null || cricketSentenceIds.length == 0) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String id : cricketSentenceIds) {
            String sentence = cricketSentenceProvider.getSentence(eu.ralravik.sharedlib.utils.NumberUtils.parseIntSafe(id));
            if (sentence != null && !sentence.isEmpty()) {
                // Sentences are joined with ", " and ids with a missing or empty sentence are
                // skipped: ids 3 and 7 whose sentences are "A" and "" give "A".
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(sentence);
            }
        }
        // Also null when every sentence was missing or empty.
        return builder.length() == 0 ? null : builder.toString();
    }

    @Override
    public boolean fillWithNameData(String key) {
        return EventModelParser.isNameDataKey(key);
    }

    @Override
    public void simpleParseEntityStartRow(Object context) {
        // Captures score and stage before any key of this row is applied; simpleParseEntityEndRow
        // compares against these.
        previousHomeScore = model.getHomeResult(EventResultType.CURRENT);
        previousAwayScore = model.getAwayResult(EventResultType.CURRENT);
        previousStage = model.stage;
    }

    @Override
    public void simpleParseEntity(String key, String value, Object context) {
        // When present, the context is an array: [0] is the feed and [1] is the
        // EventModelParserConfig.
        Object[] parsedObjectContext = (Object[]) context;
        if (parsedObjectContext != null && parsedObjectContext[0] == EventListFeeds.MY_TEAMS) {
            // The flag only ever turns on here; a row from another feed does not clear it.
            fromMyTeamsFeed = true;
        }
        if (KEY_CRICKET_SENTENCE_IDS.equals(key)) {
            // Ids are split on "|", so "12|40" gives two ids and an empty value clears them.
            // model.info is refreshed at once to match the new ids.
            cricketSentenceIds = value.isEmpty() ? new String[0] : value.split("\\|");
            model.info = getCricketInfo();
            return;
        }
        if (KEY_DETAIL_TABS.equals(key)) {
            // The DT value replaces the available tabs and is never passed on to EventModelParser.
            setAvailableTabs(value);
            return;
        }
        // Every other key goes to EventModelParser with the feed's config, or with a null config
        // when no context came.
        EventModelParserConfig config = parsedObjectContext == null ? null : (EventModelParserConfig) parsedObjectContext[1];
        EventModelParser.parse(key, value, this, model, config);
    }

    /**
     * A row of an update feed that changed the score or the stage highlights the change for a
     * while.
     */
    @Override
    public void simpleParseEntityEndRow(Object context) {
        Object[] parsedObjectContext = (Object[]) context;
        Object feeds = parsedObjectContext == null ? null : parsedObjectContext[0];
        // Only feeds that do not create new entries count as updates; a first load or a null
        // context leaves highlights alone.
        boolean isUpdate = feeds instanceof EventListFeeds && !((EventListFeeds) feeds).isCreatingNewEntries();
        if (!isUpdate) {
            return;
        }
        final boolean homeChanged = changed(previousHomeScore, model.getHomeResult(EventResultType.CURRENT));
        final boolean awayChanged = changed(previousAwayScore, model.getAwayResult(EventResultType.CURRENT));
        // The stage compares as an int, while scores go through changed(), which ignores a side
        // whose value is null before or after.
        final boolean stageChanged = previousStage != model.stage;
        if (homeChanged || awayChanged || stageChanged) {
            // The three flags are final copies, so the posted task acts on this row's result even
            // if another row is parsed before it runs.
            HighlightPoster.post(new Runnable() {
                @Override
                public void run() {
                    if (homeChanged) {
                        model.highlighter.highlight(eu.ralravik.RalraVik_cz.Highlighter.Type.HOME_CURRENT_SCORE, HIGHLIGHT_DURATION);
                    }
                    if (awayChanged) {
                        model.highlighter.highlight(eu.ralravik.RalraVik_cz.Highlighter.Type.AWAY_CURRENT_SCORE, HIGHLIGHT_DURATION);
                    }
                    if (stageChanged) {
                        model.highlighter.highlight(eu.ralravik.RalraVik_cz.Highlighter.Type.STAGE, HIGHLIGHT_DURATION);
                    }
                }
            });
        }
    }

    private static boolean changed(String before, String after) {
        // Null on either side means no change, so a score that first appears (null to "1") is not
        // highlighted.
        return before != null && after != null && !before.equals(after);
    }

    /**
     * Derived data is rebuilt after a feed changed the order-relevant values of the event.
     */
    public void rebuildProviders() {
        String home = model.getHomeResult(EventResultType.CURRENT);
        String away = model.getAwayResult(EventResultType.CURRENT);
        // Null results become empty strings, so an event without a score still gets an EventScore.
        model.eventScore = new EventScore(home == null ? "" : home, away == null ? "" : away);
    }

    // ------------------------------------------------------------------------
    // Detail
    // ------------------------------------------------------------------------

    /**
     * "summary|h2h|standings": the tabs this event has; the summary is always there.
     */
    public synchronized void setAvailableTabs(String idents) {
        // Clearing first makes each DT value replace the set rather than extend it.
        availableTabs.clear();
        availableTabs.add(DetailTabs.SUMMARY);
        // Unknown idents and the non-tab COMMON and UPDATE are dropped: "h2h|xyz|update" yields
        // SUMMARY and H2H.
        for (String ident : idents.split("\\|")) {
            DetailTabs tab = DetailTabs.getByIdent(ident);
            if (tab != null && tab.isTab()) {
                availableTabs.add(tab);
            }
        }
    }

    public synchronized ArrayList<DetailTabs> getSortedDetailTabs() {
        // Returns a new list in declaration order; before any DT value arrives, it holds only
        // SUMMARY.
        ArrayList<DetailTabs> tabs = new ArrayList<>(availableTabs.isEmpty() ? EnumSet.of(DetailTabs.SUMMARY) : availableTabs);
        Collections.sort(tabs);
        return tabs;
    }

    /**
     * Marks a detail part as loaded; the detail parser calls it when a part's feed ended.
     */
    public synchronized void setDetailTabLoaded(DetailTabs tab) {
        loadedTabs.add(tab);
        lastLoadedTab = tab;
    }

    public synchronized Collection<DetailTabs> getLoadedDetailTabs() {
        // Returns a copy taken under the lock, so callers can iterate while parsing marks more
        // tabs.
        return EnumSet.copyOf(loadedTabs.isEmpty() ? EnumSet.noneOf(DetailTabs.class) : loadedTabs);
    }

    public synchronized DetailTabs getLastLoadedDetailTab() {
        return lastLoadedTab;
    }

    public synchronized StandingEntity getStandingEntity() {
        // Created lazily under the lock, so concurrent callers receive the same instance.
        if (standingEntity == null) {
            standingEntity = new StandingEntity(model.id);
        }
        return standingEntity;
    }

    public List<TabFragment.TabListableInterface> getDataForTab(DetailTabs detailTab, eu.ralravik.javalib.tabMenu.Tab menuTab) {
        List<TabFragment.TabListableInterface> data = null;
        switch (detailTab) {
            case SUMMARY:
                data = EventSummaryListFactory.makeFor(model, this, detailTab, menuTab);
                break;
            case H2H:
                data = model.getH2hModel().getDataList(menuTab);
                break;
            case LIVE_COMMENTS:
                data = model.getLiveCommentsModel().getDataList(menuTab);
                break;
            case STANDINGS:
                data = getStandingEntity().getDataList(menuTab);
                break;
            case DRAW:
                // DRAW reads the draw held by the standing entity, creating that entity first if
                // needed.
                data = getStandingEntity().drawModel.getDataList(menuTab);
                break;
            case HIGHLIGHTS:
                if (model.eventHighlightsProvider != null) {
                    // Highlights are built against the current time, so two calls can return
                    // different lists.
                    data = model.eventHighlightsProvider.getHighlights(System.currentTimeMillis());
                }
                break;
            case LINEUPS:
                data = model.lineupDataList;
                break;
            case ODDS:
                data = model.oddsDataList;
                break;
            case NEWS:
                data = model.newsViewDataProvider == null ? null : model.newsViewDataProvider.getList(null);
                break;
            case BALL_BY_BALL:
                data = model.ballByBallViewDataProvider == null ? null : model.ballByBallViewDataProvider.getList(null);
                break;
            case STATISTICS:
                StatsDataProvider statistics = model.getSummaryModel().statisticsSummaryDataProvider;
                data = statistics == null ? null : statistics.getList(menuTab);
                break;
            default:
                data = null;
                break;
        }
        // Null or empty data becomes a single no-data row, so a tab never shows an empty list;
        // COMMON and UPDATE reach this point through the default case.
        if (data == null || data.isEmpty()) {
            List<TabFragment.TabListableInterface> noData = new ArrayList<>();
            noData.add(getNoDataRowForTab(detailTab));
            return noData;
        }
        return data;
    }

    public Menu getMenuForTab(DetailTabs detailTab, eu.ralravik.javalib.tabMenu.Tab menuTab) {
        // Only parts with sub-menus return one. Null means no menu, also when the statistics
        // provider or the draw's menu tab is missing.
        switch (detailTab) {
            case SUMMARY:
                return model.getSummaryModel().menu;
            case H2H:
                return model.getH2hModel().menu;
            case LIVE_COMMENTS:
                return model.getLiveCommentsModel().getMenu();
            case STATISTICS:
                StatsDataProvider statistics = model.getSummaryModel().statisticsSummaryDataProvider;
                return statistics == null ? null : statistics.getMenu();
            case STANDINGS:
                return getStandingEntity().getMenu(null);
            case DRAW:
                eu.ralravik.javalib.tabMenu.Tab drawTab = getStandingEntity().drawModel.menuTab;
                return drawTab == null ? null : drawTab.getMenu();
            default:
                return null;
        }
    }

    /**
     * Tables and draws sit on a grey background, the other tabs on white.
     */
    public int getTabBackground(DetailTabs detailTab, eu.ralravik.javalib.tabMenu.Tab menuTab) {
        // menuTab is not used; the colour depends only on the detail part.
        return detailTab == DetailTabs.STANDINGS || detailTab == DetailTabs.DRAW ? R.color.fcl_gray_background : R.color.white;
    }

    public TabFragment.TabListableInterface getNoDataRowForTab(DetailTabs detailTab) {
        // The summary says information will come later; every other part says nothing is
        // available.
        return new NoDataRow(Translate.get(detailTab == DetailTabs.SUMMARY
                ? "TRANS_DETAIL_INFORMATION_AVAILABLE_LATER" : "TRANS_PORTABLE_NO_DATA_AVAILABLE"));
    }

    public synchronized void onTabSelected(Tab tab) {
        if (tab instanceof DetailTabs) {
            selectedMenuTabs.put((DetailTabs) tab, tab);
        }
    }

    public synchronized void onTabUnselected(Tab tab) {
        if (tab instanceof DetailTabs) {
            selectedMenuTabs.remove(tab);
        }
    }

    /**
     * Fills the detail header (names, score, stage) through the view the sport uses.
     */
    public void fillDetailView(FragmentScrollWrapperView view) {
        // The header view is chosen by the event's dependency resolver and filled from this
        // entity; the wrapper's parent must be a ViewGroup for the cast.
        getDependencyResolver().convertViewManagerResolver().forEventDetailHeader()
                .getView(view.getContext(), (ViewGroup) view.getParent(), view, this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EventEntity)) return false;
        // Equality is by event id only. Two entities without an id are unequal unless they are the
        // same object, and hashCode gives 0 for them, which stays consistent with this.
        return model.id != null && model.id.equals(((EventEntity) o).model.id);
    }

    @Override
    public int hashCode() {
        return model.id == null ? 0 : model.id.hashCode();
    }

    @Override
    public String toString() {
        return "EventEntity{" + model.id + "}";
    }

    /**
     * Highlights run on the main thread (the Highlighter's handler thread); parsing does not.
     */
    private static final class HighlightPoster {
        /**
         * One handler on the main looper, created when the class first loads and shared by all
         * entities.
         */
        private static final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

        static void post(Runnable runnable) {
            handler.post(runnable);
        }
    }
}
