/*
 * Tracks which standings tables a tournament stage offers and which must be fetched again, then
 * exposes their rows to the detail screen. Callers reset with clearTabs, register each table with
 * addTab and its hash with setTabHash, load what feedsToUpdate names, then call applyNewHashes.
 * getMenu builds the tab menu from tables that have rows, and getDataList maps a selected tab back
 * to its model's rows. Most public methods are synchronized on the entity.
 */
package eu.ralravik.RalraVik_cz.data;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingExtendedModel;
import eu.ralravik.RalraVik_cz.data.standings.EventStandingModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.StandingsEntityWrapper;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.standings.StandingFeeds;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * The standings of a tournament stage: the tables the signs feed lists (with a hash per table,
 * so only changed ones are loaded again) and the models EventStandingParser fills.
 */
public class StandingEntity implements StandingsEntityWrapper<StandingEntity> {

    /**
     * Tables of the signs feed: its tab code and the key of its hash.
     */
    public enum Tabs {
        /**
         * Each entry holds the tab code, the sign key of its hash, the feed that loads it and its
         * title's translation key; declaration order is also the menu order and the getDataList
         * fallback order.
         */
        TABLE("T", "ST", StandingFeeds.TABLE, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE"),
        TABLE_HOME("H", "STH", StandingFeeds.TABLE_HOME, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_HOME"),
        TABLE_AWAY("A", "STA", StandingFeeds.TABLE_AWAY, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_AWAY"),
        TABLE_FORM("F", "STF", StandingFeeds.TABLE_FORM, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_FORM"),
        LIVE_TABLE("L", "SL", StandingFeeds.LIVE_TABLE, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_LIVE"),
        TOP_SCORERS("S", "SS", StandingFeeds.TOP_SCORERS, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TOP_SCORERS"),
        DRAW("D", "SD", StandingFeeds.DRAW, "TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_DRAW");

        private final String id;
        private final String signKey;
        private final StandingFeeds feed;
        private final String titleKey;

        Tabs(String id, String signKey, StandingFeeds feed, String titleKey) {
            this.id = id;
            this.signKey = signKey;
            this.feed = feed;
            this.titleKey = titleKey;
        }

        public StandingFeeds getFeed() {
            return feed;
        }

        /**
         * Linear search by tab code; an unknown or null code returns null, so callers must check
         * the result.
         */
        public static Tabs getId(String id) {
            for (Tabs tab : values()) {
                if (tab.id.equals(id)) {
                    return tab;
                }
            }
            return null;
        }

        /**
         * Same lookup by hash key, e.g. "STH" gives TABLE_HOME; an unmatched key returns null.
         */
        public static Tabs getBySignKey(String signKey) {
            for (Tabs tab : values()) {
                if (tab.signKey.equals(signKey)) {
                    return tab;
                }
            }
            return null;
        }
    }

    public final EventStandingModel tableModel = new EventStandingModel();
    public final EventStandingModel homeTableModel = new EventStandingModel();
    public final EventStandingModel awayTableModel = new EventStandingModel();
    public final EventStandingModel liveTableModel = new EventStandingModel();
    public final EventStandingExtendedModel formTablesModel = new EventStandingExtendedModel();
    public final TopScorersModel topScorersModel = new TopScorersModel();
    public final DrawModel drawModel = new DrawModel();
    /**
     * While set, the TABLE feed fills the live table too (the live table ended).
     */
    public boolean copyTableListToLiveTable;

    private final String id;
    private final EnumSet<Tabs> tabs = EnumSet.noneOf(Tabs.class);
    /**
     * Hashes from the latest signs, compared against appliedHashes, the ones in effect when the
     * tables were last loaded.
     */
    private final Map<Tabs, String> newHashes = new EnumMap<>(Tabs.class);
    private final Map<Tabs, String> appliedHashes = new EnumMap<>(Tabs.class);
    /**
     * Menu tabs built once per table and reused, so the same Tab object comes back on each getMenu
     * call and its tag maps it back to the table in getDataList.
     */
    private final Map<Tabs, Tab> menuTabs = new EnumMap<>(Tabs.class);

    /**
     * @param id the event or tournament stage the standings belong to
     */
    public StandingEntity(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public synchronized boolean hasTab(Tabs tab) {
        return tabs.contains(tab);
    }

    /**
     * appliedHashes survive the reset, so a table re-registered with an unchanged hash is not
     * fetched again.
     */
    public synchronized void clearTabs() {
        tabs.clear();
        newHashes.clear();
    }

    public synchronized void addTab(Tabs tab) {
        tabs.add(tab);
    }

    public synchronized void setTabHash(Tabs tab, String hash) {
        newHashes.put(tab, hash);
    }

    /**
     * Where the event the standings were opened for sits in the draw.
     */
    public DrawModel.ItemCursor getEventDrawCursor() {
        return drawModel.getCursor(id);
    }

    @Override
    public StandingEntity getEntity() {
        return this;
    }

    @Override
    public synchronized Collection<FeedType> availableFeeds() {
        // Lists every registered table in declaration order, whether or not its hash changed.
        List<FeedType> feeds = new ArrayList<>();
        for (Tabs tab : tabs) {
            feeds.add(tab.feed);
        }
        return feeds;
    }

    @Override
    public synchronized Collection<FeedType> feedsToUpdate() {
        List<FeedType> feeds = new ArrayList<>();
        for (Tabs tab : tabs) {
            // A table is due when it has no new hash or one that differs from the applied hash;
            // e.g. TABLE with new "a1" and applied "a1" is skipped, TABLE_HOME with new "b2" and
            // applied "b1" is listed.
            String hash = newHashes.get(tab);
            if (hash == null || !hash.equals(appliedHashes.get(tab))) {
                feeds.add(tab.feed);
            }
        }
        return feeds;
    }

    @Override
    public synchronized void applyNewHashes() {
        // Replaces rather than merges, so a table missing from the latest signs loses its applied
        // hash; calling it before the loads finish would mark unloaded tables as current.
        appliedHashes.clear();
        appliedHashes.putAll(newHashes);
    }

    /**
     * Puts a tab per table the entity has (and that has rows) into parentTab's sub-menu and
     * returns it; with null, into a new root menu.
     */
    public synchronized Menu getMenu(Tab parentTab) {
        // Reuses the parent tab's own sub-menu, so earlier tabs are removed first; a copy of the
        // tab list is walked so the removals do not disturb the loop.
        Menu menu = parentTab != null ? parentTab.getMenu() : MenuFactory.make();
        for (Tab existing : new ArrayList<>(menu.getMenuTabs())) {
            menu.removeTab(existing);
        }
        for (Tabs tab : tabs) {
            if (hasRows(tab)) {
                menu.addTab(getMenuTab(tab));
            }
        }
        // The first tab in declaration order, e.g. TABLE when it has rows, becomes the default; an
        // empty menu gets none.
        if (!menu.getMenuTabs().isEmpty()) {
            menu.setDefaultTab(menu.getMenuTabs().get(0));
        }
        return menu;
    }

    private Tab getMenuTab(Tabs tab) {
        if (tab == Tabs.DRAW && drawModel.menuTab != null) {
            return drawModel.menuTab;
        }
        Tab menuTab = menuTabs.get(tab);
        if (menuTab == null) {
            menuTab = TabFactory.make(Translate.get(tab.titleKey), tab);
            menuTabs.put(tab, menuTab);
            // The form tab gets a sub-tab for each form model that has one, but only when the tab
            // is first built.
            if (tab == Tabs.TABLE_FORM) {
                for (EventStandingModel model : formTablesModel.getStandingModels()) {
                    if (model.menuTab != null) {
                        menuTab.getMenu().addTab(model.menuTab);
                    }
                }
            }
        }
        return menuTab;
    }

    private boolean hasRows(Tabs tab) {
        switch (tab) {
            case TABLE:
                return tableModel.hasData();
            case TABLE_HOME:
                return homeTableModel.hasData();
            case TABLE_AWAY:
                return awayTableModel.hasData();
            case LIVE_TABLE:
                return liveTableModel.hasData();
            case TABLE_FORM:
                for (EventStandingModel model : formTablesModel.getStandingModels()) {
                    if (model.hasData()) {
                        return true;
                    }
                }
                return false;
            case TOP_SCORERS:
                return topScorersModel.hasData();
            case DRAW:
                return drawModel.hasData();
            default:
                return false;
        }
    }

    /**
     * The rows of a menu tab: a table, a form table, the top scorers or a round of the draw. Null
     * gives the first table the entity has.
     */
    public synchronized ArrayList<TabFragment.TabListableInterface> getDataList(Tab tab) {
        // Draw rounds and the draw's own tab are resolved by DrawModel before any tag is looked
        // at.
        if (tab instanceof DrawModel.Round || (tab != null && tab == drawModel.menuTab)) {
            return copy(drawModel.getDataList(tab));
        }
        // Tabs made by getMenuTab carry their Tabs value as tag; any other tab, or null, leaves
        // standingTab null.
        Tabs standingTab = tab != null && tab.getTag() instanceof Tabs ? (Tabs) tab.getTag() : null;
        if (standingTab == null && tab != null) {
            // A form sub-tab is matched by identity to the form model that owns it.
            for (EventStandingModel model : formTablesModel.getStandingModels()) {
                if (model.menuTab == tab) {
                    return copy(model.dataList);
                }
            }
        }
        if (standingTab == null) {
            // A null or unmatched tab falls back to the first table, in declaration order, that
            // has rows.
            for (Tabs candidate : tabs) {
                if (hasRows(candidate)) {
                    standingTab = candidate;
                    break;
                }
            }
        }
        if (standingTab == null) {
            // No table has rows, so the caller gets an empty list instead of null.
            return new ArrayList<>();
        }
        switch (standingTab) {
            case TABLE:
                return copy(tableModel.dataList);
            case TABLE_HOME:
                return copy(homeTableModel.dataList);
            case TABLE_AWAY:
                return copy(awayTableModel.dataList);
            case LIVE_TABLE:
                return copy(liveTableModel.dataList);
            case TABLE_FORM:
                List<EventStandingModel> forms = formTablesModel.getStandingModels();
                // The main form tab shows the first form table; with no form tables, copy(null)
                // yields an empty list.
                return copy(forms.isEmpty() ? null : forms.get(0).dataList);
            case TOP_SCORERS:
                return copy(topScorersModel.getDataList());
            case DRAW:
                return copy(drawModel.getDataList(null));
            default:
                return new ArrayList<>();
        }
    }

    private static ArrayList<TabFragment.TabListableInterface> copy(List<? extends TabFragment.TabListableInterface> rows) {
        // Null becomes an empty list; otherwise the rows go into a new list, so callers get a
        // snapshot they can change without touching the model's list.
        return rows == null ? new ArrayList<TabFragment.TabListableInterface>() : new ArrayList<>(rows);
    }
}
