/*
 * Creates the app's main tabs through TabsFactory in a fixed order: all matches, live matches, my
 * games, my teams (only when TabTypes.hasMyTeams() is true), then tables. It keeps the my games
 * and my teams tabs so their badges can show counts later.
 */
package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.TabsFactory;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

/**
 * Logika okolo zakladnich tabu v appce
 *
 */
public class TabsHelper {


	public static final String TAB_ID = "tabid";
    private final TabsFactory tabsFactory;
    private MainTabView myGamesTab;
    private MainTabView myTeamsTab;

    public TabsHelper(TabsFactory tabsFactory) {
        this.tabsFactory = tabsFactory;

        initTabs();
    }

	/**
     * Pripravi layout zakladnich tabu v appce
     *
     */
    private void initTabs() {
		// Active icon for the live matches tab.
		int livescoreIcon = R.drawable.ic_mt_live_active;

		// Livescore
		tabsFactory.createAndAddTabView(
                TabTypes.MATCHES.getTabString(),
                R.drawable.ic_mt_all_games,
                R.drawable.ic_mt_all_games_active);

		// LiveNow
		tabsFactory.createAndAddTabView(
		TabTypes.LIVE_MATCHES.getTabString(),
                R.drawable.ic_mt_live,
                livescoreIcon);

		// My matches tab
        myGamesTab = tabsFactory.createAndAddTabView(
                TabTypes.MYGAMES.getTabString(),
                R.drawable.ic_mt_my_games,
                R.drawable.ic_mt_my_games_active);

		// My teams tab
		if (TabTypes.hasMyTeams()) {
			myTeamsTab = tabsFactory.createAndAddTabView(
                    TabTypes.MYTEAMS.getTabString(),
                    R.drawable.ic_mt_my_teams,
					R.drawable.ic_mt_my_teams_active);

		}

		// TABLES
		tabsFactory.createAndAddTabView(TabTypes.TABLES.getTabString(),
                R.drawable.ic_mt_standings,
				R.drawable.ic_mt_standings_active);
	}

	public void setMyGamesCount(int count) {
        // Does nothing until the my games tab exists.
        if(myGamesTab == null) {
            return;
        }
        setMyFavouriteItemBadgesCount(myGamesTab, count);
	}

	public void setMyTeamsCount(int count) {
        // Does nothing when the my teams tab was not created.
        if(myTeamsTab == null) {
            return;
        }
        setMyFavouriteItemBadgesCount(myTeamsTab, count);
	}

	private void setMyFavouriteItemBadgesCount(MainTabView myFavouriteTab, int count) {
        // Zero clears the badge with an empty string; any other value, negative ones included, is
        // shown as its decimal text, so 3 becomes "3".
        String countText = count != 0 ? Integer.toString(count) : "";
		myFavouriteTab.setBadge(countText);
	}
}
