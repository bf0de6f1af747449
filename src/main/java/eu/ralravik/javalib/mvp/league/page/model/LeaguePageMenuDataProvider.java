/*
 * Serves menus and per-tab data for a league page with three fixed tabs: standings, results and
 * fixtures. getMenu and getDataForTab each store a listener and then report the tab's section to
 * onSectionChangeListener. Results arrive later, when onLoadFinished is called with a
 * SectionDataProvider, which is passed to the stored listeners. Only the latest listener of each
 * kind is kept, and neither is cleared after use, so every later onLoadFinished call reaches both
 * again.
 */
package eu.ralravik.javalib.mvp.league.page.model;

import eu.ralravik.javalib.data.league.page.Section;
import eu.ralravik.javalib.mvp.menu.model.MenuModelDataProvider;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfig;
import eu.ralravik.javalib.tabMenu.menuManager.TabConfigFactory;
import eu.ralravik.javalib.tabMenu.menuManager.TabSchemeItem;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

import java.util.HashMap;

public class LeaguePageMenuDataProvider<T> implements MenuModelDataProvider<Tab, T> {

    /**
     * Source of section results: the menu tab configs for a tab and the data shown in it.
     */
    public interface SectionDataProvider<T> {
        HashMap<TabSchemeItem.Id, TabConfig> getMenuTabs(Tab tab);

        T getDataForTab(Tab tab);
    }

    public interface SectionUpdateListener<T> {
        void onSectionUpdate(Section section);
    }

    public interface SectionDataListener<T> {
        void onLoadFinished(SectionDataProvider<T> provider);
    }

    /**
     * Replaced on every getDataForTab call and null until the first one.
     */
    private SectionDataListener<T> sectionDataListener;
    private SectionDataListener<T> sectionMenuListener;

    private final Tab standingsTab;
    private final Tab resultsTab;
    private final Tab fixturesTab;

    /**
     * Shared map rebuilt by getTabs on every menu load; the map handed to menuFactory is this same
     * instance.
     */
    private final HashMap<TabSchemeItem.Id, TabConfig> tabs = new HashMap<>();

    private final SectionUpdateListener<T> onSectionChangeListener;
    private final MenuFactory menuFactory;

    public LeaguePageMenuDataProvider(Tab standingsTab, Tab resultsTab, Tab fixturesTab, SectionUpdateListener<T> onSectionChangeListener, MenuFactory menuFactory) {
        this.standingsTab = standingsTab;
        this.resultsTab = resultsTab;
        this.fixturesTab = fixturesTab;
        this.onSectionChangeListener = onSectionChangeListener;
        this.menuFactory = menuFactory;
    }

    @Override
    public void getMenu(final Tab tab, final MenuModelDataProvider.MenuListener menuListener) {
        sectionMenuListener = new SectionDataListener<T>() {
            @Override
            public void onLoadFinished(SectionDataProvider<T> provider) {
                // Provider entries are added after the three base tabs, so an entry with an
                // existing id replaces the base one.
                HashMap<TabSchemeItem.Id, TabConfig> data = provider.getMenuTabs(tab);
                HashMap<TabSchemeItem.Id, TabConfig> tabs = getTabs();
                tabs.putAll(data);

                Menu menu = menuFactory.getMenu(tabs);
                menuListener.onLoadFinished(tab, menu);
            }
        };
        requestSection(tab);
    }

    private HashMap<TabSchemeItem.Id, TabConfig> getTabs() {
        // Clearing the map and each tab's own menu tabs drops entries from the previous load
        // before the three base entries are put back.
        tabs.clear();
        clearTab(standingsTab);
        clearTab(resultsTab);
        clearTab(fixturesTab);
        tabs.put(TabSchemeItem.Id.STANDINGS, TabConfigFactory.make(standingsTab.getTitle(), standingsTab));
        tabs.put(TabSchemeItem.Id.RESULTS, TabConfigFactory.make(resultsTab.getTitle(), resultsTab));
        tabs.put(TabSchemeItem.Id.FIXTURES, TabConfigFactory.make(fixturesTab.getTitle(), fixturesTab));

        for (TabConfig tab: tabs.values()) {
            tab.getTab().setAnalyticsEventType(AnalyticsEvent.Type.SCN_TAB_LEAGUE);
        }
        return tabs;
    }

    private void clearTab(Tab tab) {
        tab.getMenu().getMenuTabs().clear();
    }

    @Override
    public void getDataForTab(final Tab tab, final MenuModelDataProvider.DataListener<Tab, T> listener) {
        sectionDataListener = new SectionDataListener<T>() {
            @Override
            public void onLoadFinished(SectionDataProvider<T> provider) {
                T data = provider.getDataForTab(tab);
                listener.onLoadFinished(tab, data);
            }
        };
        requestSection(tab);
    }

    /**
     * The section comes from the topmost ancestor tab, so a nested tab reports the section of the
     * top tab it belongs to.
     */
    private void requestSection(Tab tab) {
        Tab t = getTabParent(tab);
        Section section = null;
        // Section stays null for a null tab, a tab without a scheme id, or any other scheme id.
        // onSectionUpdate is still called with null.
        if (t != null && t.getTabSchemeId() != null) switch (t.getTabSchemeId()) {
            case STANDINGS:
                section = Section.STANDINGS;
                break;
            case RESULTS:
                section = Section.RESULTS;
                break;
            case FIXTURES:
                section = Section.FIXTURES;
                break;
        }
        onSectionChangeListener.onSectionUpdate(section);
    }

    /**
     * Climbs through parent menu and parent tab until either is missing, and returns the last tab
     * reached; the result is null only for a null input.
     */
    private Tab getTabParent(Tab tab) {
        if (tab == null) {
            return null;
        }
        Menu menu = tab.getParentMenu();
        if (menu == null) {
            return tab;
        }
        Tab t = menu.getParentTab();
        if (t == null) {
            return tab;
        }
        return getTabParent(t);
    }

    public interface MenuFactory {
        Menu getMenu(HashMap<TabSchemeItem.Id, TabConfig> tabs);
    }

    /**
     * Entry point for finished section loads; the menu listener runs before the data listener.
     */
    public void onLoadFinished(SectionDataProvider<T> data) {
        if (sectionMenuListener != null) {
            sectionMenuListener.onLoadFinished(data);
        }
        if (sectionDataListener != null) {
            sectionDataListener.onLoadFinished(data);
        }
    }
}
