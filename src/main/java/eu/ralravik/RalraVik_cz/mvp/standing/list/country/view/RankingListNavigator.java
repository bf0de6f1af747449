/*
 * Opens the ranking screen for a tapped ranking row on top of the current fragment stack, and logs
 * an analytics screen-open before it does. Items that are not RankingModel are ignored, so any row
 * model can be passed in.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.country.view;

import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.mvp.ranking.view.RankingListFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;
import eu.ralravik.javalib.navigation.Navigator;

/**
 * Opens a ranking (world ranking, tour ranking ...) on top of the current stack.
 */
public class RankingListNavigator implements Navigator {

    private final FragmentNavigator navigator;

    public RankingListNavigator(FragmentNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void goTo(Object item, int type) {
        if (!(item instanceof RankingModel)) {
            return;
        }
        RankingModel ranking = (RankingModel) item;
        Analytics.getInstance().trackOpenScreenRanking(ranking.getSportId(), ranking.getId());
        // The tag and the arguments both use the ranking id, and the name and sport id travel in
        // the arguments for the new screen.
        navigator.addToCurrentStack(StackFragment.makeArguments(
                RankingListFragment.class,
                RankingListFragment.makeTag(ranking.getId()),
                RankingListFragment.makeArguments(ranking.getId(), ranking.getName(), ranking.getSportId())));
    }
}
