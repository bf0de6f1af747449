/*
 * Lists the tabs a participant page can show. Each tab has a string ident, a translated title,
 * event filter rules, a sort direction, a sub-menu and analytics identifiers. Titles are
 * translated once, when the enum class initialises, so they keep the language that is active at
 * that moment. getByIdent resolves an ident through a lookup built from all values, and
 * addRulesToFilter hands a tab's rules to a collection filter builder. Only
 * RESULTS_SINGLES_DOUBLES supplies its own singles/doubles menu; every other tab gets the shared
 * empty menu.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.event.filter.FilterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.fragment.detail.Tab;
import eu.ralravik.javalib.utils.filter.CollectionFilterBuilder;
import eu.ralravik.javalib.utils.filter.FilterRule;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;

import java.util.Collection;
import java.util.Collections;

public enum ParticipantPageTabs implements Tab, IdentAble<String> {

    /**
     * RESULTS and FIXTURES are the only tabs with filter rules, for finished events and fixture
     * events respectively. FIXTURES is the only tab sorted ascending.
     */
    RESULTS("results", Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), Collections.singletonList(FilterFactory.makeFinishedEventFilterRule()), true, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.RESULTS),
    FIXTURES("fixtures", Translate.get("TRANS_TOURNAMENT_PAGE_FIXTURES"), Collections.singletonList(FilterFactory.makeFixturesEventFilterRule()), false, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.FIXTURES),

    /**
     * This tab has no filter rules of its own. Its menu supplies a singles or doubles rule for the
     * selected menu tab instead.
     */
    RESULTS_SINGLES_DOUBLES("results_singles_doubles", Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), Collections.<FilterRule<EventEntity>>emptyList(), true, new ParticipantPageTabsMenuSinglesDoubles(), AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.RESULTS_SINGLES_DOUBLES),

    //Non-Duel
    MEETING_ALL("noduel_all", Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.MEETING_ALL),
    RACE_ALL("race_all", Translate.get("TRANS_TOURNAMENT_PAGE_RESULTS"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.RACE_ALL),

    PLAYER_MATCHES("matches", Translate.get("TRANS_PLAYER_CAREER_MATCHES"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PLAYER, AnalyticsEvent.DetailTabId.PLAYER_MATCHES),
    PLAYER_CAREER("career", Translate.get("TRANS_PLAYER_CAREER"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PLAYER, AnalyticsEvent.DetailTabId.PLAYER_CAREER),
    TRANSFERS("transfers", Translate.get("TRANS_PLAYER_CAREER_TRANSFERS"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PLAYER, AnalyticsEvent.DetailTabId.PLAYER_TRANSFERS),
    TABLE("team_table", Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.STANDING),
    DRAW("team_draw", Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.DRAW),
    SQUAD("squad", Translate.get("TRANS_SQUAD"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.SQUAD),
    TEAM_TRANSFERS("team_transfers", Translate.get("TRANS_PLAYER_CAREER_TRANSFERS"), Collections.emptyList(), true, AnalyticsEvent.Type.SCN_TAB_PARTICIPANT, AnalyticsEvent.DetailTabId.TEAM_TRANSFERS);

    private final String ident;
    private final String title;
    /**
     * These fields are not final, and analyticsEventType can be changed through its setter at
     * runtime. Because each enum constant is a single shared instance, such a change is seen
     * everywhere the tab is used.
     */
    private Collection<FilterRule<EventEntity>> filterRules;
    private boolean sortDescendant;

    private final ParticipantPageTabsMenu participantPageTabsMenu;
    private AnalyticsEvent.Type analyticsEventType;
    private AnalyticsEvent.DetailTabId analyticsDetailTabId;


    ParticipantPageTabs(String ident,
                        String title,
                        Collection<FilterRule<EventEntity>> filterRules,
                        boolean sortDescendant,
                        ParticipantPageTabsMenu participantPageTabsMenu,
                        AnalyticsEvent.Type analyticsEventType,
                        AnalyticsEvent.DetailTabId analyticsDetailTabId
                        ) {
        this.ident = ident;
        this.title = title;
        this.filterRules = filterRules;
        this.sortDescendant = sortDescendant;
        this.participantPageTabsMenu = participantPageTabsMenu;
        // Assigned through the setter, the same path that later changes use.
        setAnalyticsEventType(analyticsEventType);
        this.analyticsDetailTabId = analyticsDetailTabId;
    }

    ParticipantPageTabs(String ident,
                        String title,
                        Collection<FilterRule<EventEntity>> filterRules,
                        boolean sortDescendant,
                        AnalyticsEvent.Type analyticsEventType,
                        AnalyticsEvent.DetailTabId analyticsDetailTabId) {
        this.ident = ident;
        this.title = title;
        this.filterRules = filterRules;
        this.sortDescendant = sortDescendant;
        // Tabs built without a menu all share the single empty-menu instance.
        this.participantPageTabsMenu = ParticipantPageTabsMenuEmpty.getInstance();
        setAnalyticsEventType(analyticsEventType);
        this.analyticsDetailTabId = analyticsDetailTabId;
    }

    /**
     * Declared after the constants, so values() already holds every constant when the lookup is
     * built.
     */
    private static ParsedKeyByIdent<String, ParticipantPageTabs> keysByIdent
            = new ParsedKeyByIdent<String, ParticipantPageTabs>(values(), null);

    @Override
    public String getTitle(Sport sport) {
        return title;
    }

    @Override
    public String getIdent() {
        return ident;
    }

    public boolean isSortDescendant() {
        return this.sortDescendant;
    }

    /**
     * Delegates to the lookup built from all constants. For an unknown ident, the result is
     * whatever that lookup returns.
     */
    public static ParticipantPageTabs getByIdent(String ident) {
        return keysByIdent.getKey(ident);
    }

    public void addRulesToFilter(CollectionFilterBuilder<EventEntity> builder) {
        // Hands this tab's whole rule collection to the builder in one call.
        builder.addRule(this.filterRules);
    }

    public ParticipantPageTabsMenu getParticipantPageTabsMenu() {
        return participantPageTabsMenu;
    }

    @Override
    public AnalyticsEvent.Type getAnalyticsEventType() {
        return this.analyticsEventType;
    }

    @Override
    public void setAnalyticsEventType(AnalyticsEvent.Type analyticsEventType) {
        this.analyticsEventType = analyticsEventType;
    }

    @Override
    public AnalyticsEvent.DetailTabId getAnalyticsTabId() {
        return analyticsDetailTabId;
    }
}
