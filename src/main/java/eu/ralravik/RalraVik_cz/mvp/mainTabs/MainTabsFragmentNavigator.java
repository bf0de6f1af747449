/*
 * Turns a selected tab into the class, tag and arguments of that tab's base fragment and passes
 * them to MainTabsNavigatorManager.onTabChanged. sportId and day are fixed at construction and are
 * fed into the tag and arguments of each tab. Selections that are not TabTypes are ignored. The
 * three switches handle the same five tab types and throw IllegalStateException for any other, so
 * a new tab type must be added to all three.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.list.view.LeagueListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.country.view.CountryListFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.navigation.Navigator;

class MainTabsFragmentNavigator implements Navigator {

    private final MainTabsNavigatorManager mainTabsNavigatorManager;
    private final int sportId;
    private final int day;

    public MainTabsFragmentNavigator(
            MainTabsNavigatorManager mainTabsNavigatorManager,
            int sportId,
            int day)
    {
        this.mainTabsNavigatorManager = mainTabsNavigatorManager;
        this.sportId = sportId;
        this.day = day;
    }

    @Override
    public void goTo(Object selectedTab, int tabPosition) {
        // Any other object, including null, is ignored without an error.
        if (!(selectedTab instanceof TabTypes)) {
            return;
        }
        final TabTypes tabTypes = (TabTypes) selectedTab;
        this.mainTabsNavigatorManager.onTabChanged(
                tabTypes,
                tabPosition,
                getTabFragmentTag(tabTypes, sportId, day),
                getTabFragmentClass(tabTypes),
                getTabFragmentArguments(tabTypes, sportId, day, tabPosition)
        );
    }

    /**
     * LIVE_MATCHES, MYGAMES and MYTEAMS all share EventListFragment; MATCHES and TABLES each have
     * their own class.
     */
    private Class<? extends LsFragment> getTabFragmentClass(TabTypes tabType) {
        switch (tabType) {
            case MATCHES:
                return LeagueListFragment.class;
            case LIVE_MATCHES:
            case MYGAMES:
            case MYTEAMS:
            return EventListFragment.class;
            case TABLES:
                return CountryListFragment.class;
            default:
                throw new IllegalStateException("Cannot setup tab '" + tabType + "'");
        }
    }

    /**
     * Only the event-list tabs build their tag from tabType, sportId and day, so those three tabs
     * get distinct tags; the others use fixed tags.
     */
    private String getTabFragmentTag(TabTypes tabType, int sportId, int day) {
        switch (tabType) {
            case MATCHES:
                return LeagueListFragment.makeTag();
            case LIVE_MATCHES:
            case MYGAMES:
            case MYTEAMS:
                return EventListFragment.makeTag(tabType, sportId, day);
            case TABLES:
                return CountryListFragment.makeTag();
            default:
                throw new IllegalStateException("Cannot setup tab '" + tabType + "'");
        }
    }

    /**
     * MYGAMES and MYTEAMS also pass the tab position, while LIVE_MATCHES does not, and TABLES
     * passes only sportId. Example: MYTEAMS at position 3 gives
     * EventListFragment.makeArguments(sportId, day, MYTEAMS, 3).
     */
    private Bundle getTabFragmentArguments(TabTypes tabType, int sportId, int day, int pos) {
        switch (tabType) {
            case MATCHES:
                return LeagueListFragment.makeArguments(sportId, day);
            case LIVE_MATCHES:
                return EventListFragment.makeArguments(sportId, day, tabType);
            case MYGAMES:
            case MYTEAMS:
                return EventListFragment.makeArguments(sportId, day, tabType, pos);
            case TABLES:
                return CountryListFragment.makeArguments(sportId);
            default:
                throw new IllegalStateException("Cannot setup tab '" + tabType + "'");
        }
    }
}
