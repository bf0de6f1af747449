/*
 * The first standings screen lists the sport's countries and rankings. A tap opens either a
 * ranking or a country's league list on top of the current stack. The sport id is its only
 * argument and it keeps nothing else, so the load and save hooks are empty and the list key is
 * null. The row navigator unwraps the tapped item with getRowModel. RankingModel rows go to
 * RankingListNavigator and StandingCountry rows go to LeagueListFragment, which opens after a
 * screen-open event is logged.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.country.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.standing.list.AbstractStandingListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingCountry;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingListActionBarPresenter;
import eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModel;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.navigation.Navigator;

/**
 * The Tables tab: the countries (and the international competitions) that have standings in the
 * sport, and the sport's rankings.
 */
public class CountryListFragment extends AbstractStandingListFragment {

    /**
     * There is one fixed tag whatever the sport, so makeTag takes no parameter.
     */
    private static final String TAG = "tag_country_list_fragment";

    public static String makeTag() {
        return TAG;
    }

    public static Bundle makeArguments(int sportId) {
        Bundle args = new Bundle();
        args.putInt(ARG_SPORT_ID, sportId);
        return args;
    }

    @Override
    protected void onLoadArguments(Bundle args) {
    }

    @Override
    protected void onSaveArguments(Bundle outState) {
    }

    @Override
    protected Object getListKey() {
        // Returns null because this list has no parent id, while the league and stage lists return
        // their country id and their template id.
        return null;
    }

    @Override
    public boolean compareTo(Bundle args) {
        // -1 is the default when the bundle has no sport id, so such a bundle matches only if
        // getSportId() also returns -1.
        return args != null && args.getInt(ARG_SPORT_ID, -1) == getSportId();
    }

    @Override
    protected EventListAdapter.DataProvider makeDataProvider(StandingListEntity entity) {
        return entity.getCountriesDataProvider();
    }

    @Override
    protected Navigator makeNavigator(final FragmentNavigator fragmentNavigator) {
        // Created once for each makeNavigator call and shared by every ranking tap the returned
        // navigator handles.
        final RankingListNavigator rankingListNavigator = new RankingListNavigator(fragmentNavigator);
        return new Navigator() {
            @Override
            public void goTo(Object item, int type) {
                Object model = getRowModel(item);
                // Rows whose model is of neither type are ignored.
                if (model instanceof RankingModel) {
                    rankingListNavigator.goTo(model, type);
                } else if (model instanceof StandingCountry) {
                    StandingCountry country = (StandingCountry) model;
                    Analytics.getInstance().trackOpenScreenStandingsLeagueList(getSportId(), country.getCountryId());
                    // The country name goes into the arguments along with the id, and the league
                    // list uses it as its action bar title.
                    fragmentNavigator.addToCurrentStack(StackFragment.makeArguments(
                            LeagueListFragment.class,
                            LeagueListFragment.makeTag(country.getCountryId()),
                            LeagueListFragment.makeArguments(getSportId(), country.getCountryId(), country.getCountryName())));
                }
            }
        };
    }

    @Override
    protected Presenter<Bundle> makeActionBarPresenter() {
        // As the root screen it gets the menu icon and an enabled sport menu, with the sport's
        // menu name as title and the Tables tab name as subtitle.
        return new StandingListActionBarPresenter(getActionBarFiller(), getSport(), R.drawable.ic_ab_menu, true,
                getSport().getMenuName(), TabTypes.TABLES.getTabString());
    }
}
