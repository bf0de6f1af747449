/*
 * The third standings screen lists the stages of one competition and is reached from
 * LeagueListFragment with the sport id, template id, tournament id and league name. The three
 * strings are read in onLoadArguments and written back in onSaveArguments. The template id keys
 * the list and the data provider. A tapped stage opens LeaguePageFragment in a new stack on that
 * stage, after a tournament screen-open event is logged. The tournament ids for that event come
 * from this fragment's arguments, not from the row.
 */
package eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.AbstractStandingListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingListActionBarPresenter;
import eu.ralravik.RalraVik_cz.mvp.standing.list.StandingStage;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * The stages of one competition that have standings; a stage opens the competition's page on it.
 */
public class StageListFragment extends AbstractStandingListFragment {

    /**
     * makeTag appends the template id to this prefix, e.g. "x1" gives
     * "tag_standing_stage_list_fragment_x1"; a null id gives "..._null" through Java string
     * concatenation.
     */
    private static final String TAG = "tag_standing_stage_list_fragment_";
    private static final String ARG_TOURNAMENT_TEMPLATE_ID = "ARG_TOURNAMENT_TEMPLATE_ID";
    private static final String ARG_TOURNAMENT_ID = "ARG_TOURNAMENT_ID";
    private static final String ARG_LEAGUE_NAME = "ARG_LEAGUE_NAME";

    /**
     * Null until onLoadArguments runs.
     */
    private String tournamentTemplateId;
    private String tournamentId;
    private String leagueName;

    public static String makeTag(String tournamentTemplateId) {
        return TAG + tournamentTemplateId;
    }

    public static Bundle makeArguments(int sportId, String tournamentTemplateId, String tournamentId, String leagueName) {
        Bundle args = new Bundle();
        args.putInt(ARG_SPORT_ID, sportId);
        args.putString(ARG_TOURNAMENT_TEMPLATE_ID, tournamentTemplateId);
        args.putString(ARG_TOURNAMENT_ID, tournamentId);
        args.putString(ARG_LEAGUE_NAME, leagueName);
        return args;
    }

    @Override
    protected void onLoadArguments(Bundle args) {
        // getString gives null for a missing key. A null template id then makes compareTo always
        // false.
        tournamentTemplateId = args.getString(ARG_TOURNAMENT_TEMPLATE_ID);
        tournamentId = args.getString(ARG_TOURNAMENT_ID);
        leagueName = args.getString(ARG_LEAGUE_NAME);
    }

    @Override
    protected void onSaveArguments(Bundle outState) {
        outState.putString(ARG_TOURNAMENT_TEMPLATE_ID, tournamentTemplateId);
        outState.putString(ARG_TOURNAMENT_ID, tournamentId);
        outState.putString(ARG_LEAGUE_NAME, leagueName);
    }

    @Override
    protected Object getListKey() {
        // The template id is the key, so two tournaments of one template share a key.
        return tournamentTemplateId;
    }

    @Override
    public boolean compareTo(Bundle args) {
        // The null check comes first, so an unset template never matches. A missing template id in
        // args returns null, and equals on that null gives false.
        return args != null && args.getInt(ARG_SPORT_ID, -1) == getSportId()
                && tournamentTemplateId != null && tournamentTemplateId.equals(args.getString(ARG_TOURNAMENT_TEMPLATE_ID));
    }

    @Override
    protected EventListAdapter.DataProvider makeDataProvider(StandingListEntity entity) {
        return entity.getStagesDataProvider(tournamentTemplateId);
    }

    @Override
    protected Navigator makeNavigator(final FragmentNavigator fragmentNavigator) {
        return new Navigator() {
            @Override
            public void goTo(Object item, int type) {
                Object model = getRowModel(item);
                if (!(model instanceof StandingStage)) {
                    return;
                }
                // Only the stage id comes from the row; the sport, template and tournament ids
                // used below are this fragment's own.
                String stageId = ((StandingStage) model).getTournamentStageId();
                Analytics.getInstance().trackOpenScreenTournament(getSportId(), tournamentTemplateId, tournamentId,
                        stageId, AnalyticsEvent.ValueFrom.APP);
                // Like the league list's page branch, it opens in a new stack keyed by the stage
                // id.
                fragmentNavigator.addToNewStack(LeaguePageFragment.class, LeaguePageFragment.getTag(stageId),
                        LeaguePageFragment.makeArguments(getSportId(), stageId));
            }
        };
    }

    @Override
    protected Presenter<Bundle> makeActionBarPresenter() {
        // Back icon, no sport menu, the league name as title and the sport's menu name as
        // subtitle.
        return new StandingListActionBarPresenter(getActionBarFiller(), getSport(), R.drawable.ic_ab_back, false,
                leagueName, getSport().getMenuName());
    }
}
