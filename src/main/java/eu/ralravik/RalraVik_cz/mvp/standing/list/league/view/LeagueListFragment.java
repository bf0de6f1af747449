/*
 * The second standings screen lists the competitions of one country and is reached from
 * CountryListFragment with the sport id, country id and country name. onLoadArguments reads the
 * country id and name, and onSaveArguments writes them back under the same keys. The id keys both
 * the list (getListKey) and the data provider. A tapped competition with stages opens
 * StageListFragment on the current stack; any other competition opens LeaguePageFragment in a new
 * stack on its opening stage. Each branch logs its own analytics event first.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.league.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.AbstractStandingListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingLeague;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingListActionBarPresenter;
import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * The competitions of one country that have standings. A competition opens its page, or its stage
 * list when it has several stages.
 */
public class LeagueListFragment extends AbstractStandingListFragment {

    /**
     * makeTag appends the country id to this prefix, e.g. country 42 gives
     * "tag_standing_league_list_fragment_42", so each country's list has its own tag.
     */
    private static final String TAG = "tag_standing_league_list_fragment_";
    private static final String ARG_COUNTRY_ID = "ARG_COUNTRY_ID";
    private static final String ARG_COUNTRY_NAME = "ARG_COUNTRY_NAME";

    /**
     * Both stay at 0 and null until onLoadArguments runs.
     */
    private int countryId;
    private String countryName;

    public static String makeTag(int countryId) {
        return TAG + countryId;
    }

    public static Bundle makeArguments(int sportId, int countryId, String countryName) {
        Bundle args = new Bundle();
        args.putInt(ARG_SPORT_ID, sportId);
        args.putInt(ARG_COUNTRY_ID, countryId);
        args.putString(ARG_COUNTRY_NAME, countryName);
        return args;
    }

    @Override
    protected void onLoadArguments(Bundle args) {
        // getInt gives 0 and getString gives null when the key is absent.
        countryId = args.getInt(ARG_COUNTRY_ID);
        countryName = args.getString(ARG_COUNTRY_NAME);
    }

    @Override
    protected void onSaveArguments(Bundle outState) {
        // The same keys that makeArguments writes, so onLoadArguments can read this bundle back.
        outState.putInt(ARG_COUNTRY_ID, countryId);
        outState.putString(ARG_COUNTRY_NAME, countryName);
    }

    @Override
    protected Object getListKey() {
        // The country id is boxed to an Integer to serve as the list key.
        return countryId;
    }

    @Override
    public boolean compareTo(Bundle args) {
        // The sport and the country must both match, and -1 fills in for a missing key on either
        // side.
        return args != null && args.getInt(ARG_SPORT_ID, -1) == getSportId()
                && args.getInt(ARG_COUNTRY_ID, -1) == countryId;
    }

    @Override
    protected EventListAdapter.DataProvider makeDataProvider(StandingListEntity entity) {
        return entity.getLeaguesDataProvider(countryId);
    }

    @Override
    protected Navigator makeNavigator(final FragmentNavigator fragmentNavigator) {
        return new Navigator() {
            @Override
            public void goTo(Object item, int type) {
                Object model = getRowModel(item);
                if (!(model instanceof StandingLeague)) {
                    return;
                }
                StandingLeague league = (StandingLeague) model;
                // hasStages decides the target. With stages the user first picks one; without
                // stages the page opens on getTournamentStageId.
                if (league.hasStages()) {
                    Analytics.getInstance().trackOpenScreenStandingsTournamentStageList(getSportId(),
                            league.getTournamentTemplateId(), league.getTournamentId());
                    fragmentNavigator.addToCurrentStack(StackFragment.makeArguments(
                            StageListFragment.class,
                            StageListFragment.makeTag(league.getTournamentTemplateId()),
                            StageListFragment.makeArguments(getSportId(), league.getTournamentTemplateId(),
                                    league.getTournamentId(), league.getName())));
                } else {
                    Analytics.getInstance().trackOpenScreenTournament(getSportId(), league.getTournamentTemplateId(),
                            league.getTournamentId(), league.getTournamentStageId(), AnalyticsEvent.ValueFrom.APP);
                    // The league page opens in a new stack instead of on top of this list, and its
                    // stage id serves both as the tag and as the argument.
                    fragmentNavigator.addToNewStack(LeaguePageFragment.class,
                            LeaguePageFragment.getTag(league.getTournamentStageId()),
                            LeaguePageFragment.makeArguments(getSportId(), league.getTournamentStageId()));
                }
            }
        };
    }

    @Override
    protected Presenter<Bundle> makeActionBarPresenter() {
        // A deeper screen: back icon, no sport menu, the country name as title and the sport's
        // menu name as subtitle.
        return new StandingListActionBarPresenter(getActionBarFiller(), getSport(), R.drawable.ic_ab_back, false,
                countryName, getSport().getMenuName());
    }
}
