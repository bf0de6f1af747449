/*
 * Handles clicks in the league stages list. goTo unwraps the clicked row's model and, depending on
 * the model's type and the view-type id, opens the league's rankings, toggles the league as a top
 * league, or opens the event list for a race stage. Sport, day, template id, fragment navigator
 * and activity are fixed at construction and used for the navigation arguments and analytics.
 * Opening a race stage builds a stacked EventListFragment bundle titled by the sport's title
 * resolver, logs the screen opening, and adds the fragment to the current stack.
 */
package eu.ralravik.RalraVik_cz.mvp.league.stage.view;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListViewListableWrapper;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.country.view.RankingListNavigator;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.event.list.item.RaceStageModel;
import eu.ralravik.javalib.data.standingsList.rankingsList.RankingModelImpl;
import eu.ralravik.javalib.mvp.league.stage.model.ActionBarTitleResolver;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

public class LeagueStagesNavigator implements Navigator {

    private final int sportId;
    private final int day;
    private final String templateId;
    private final FragmentNavigator navigator;
    private final SportActivity activity;

    public LeagueStagesNavigator(int sportId, int day, String templateId, FragmentNavigator navigator, SportActivity activity) {
        this.sportId = sportId;
        this.day = day;
        this.templateId = templateId;
        this.navigator = navigator;
        this.activity = activity;
    }

    @Override
    public void goTo(Object model, int id) {
        if (!(model instanceof EventListViewListableWrapper)) {
            return;
        }

        Object casted = ((EventListViewListableWrapper) model).getModel();
        // The id is compared with EventListAdapter.ViewType ordinals, so callers must pass the
        // ordinal of the clicked row's view type; for example, a LeagueEntity with the
        // RANKINGS_LINK ordinal opens the rankings.
        if (casted instanceof LeagueEntity && id == EventListAdapter.ViewType.RANKINGS_LINK.ordinal()) {
            LeagueEntity league = (LeagueEntity) casted;
            RankingListNavigator rankingListNavigator = new RankingListNavigator(navigator);
            // Rankings open through a RankingListNavigator built on the same fragment navigator,
            // given the ranking id and name and the league's own sport id.
            rankingListNavigator.goTo(new RankingModelImpl(league.getRankingId(), league.getRankingName(), league.getSport().getId()), id);
        } else if (casted instanceof LeagueEntity && id == EventListAdapter.ViewType.TOP_LEAGUE_LINK.ordinal()) {
            LeagueEntity league = (LeagueEntity) casted;
            // Both league branches fall through to the race stage check below, which returns
            // unless the row is a race stage row.
            SportActivity.toggleMyLeague(league.getSport().getId(), league.getTemplateId(), activity);

        }
        //open event list
        // The link rows hold the first stage's league, itself a RaceStageModel.
        if (!(casted instanceof RaceStageModel) || id != EventListAdapter.ViewType.EVENT_ROW_LAYOUT_DEFAULT.ordinal()) {
            return;
        }

        RaceStageModel raceStage = (RaceStageModel) casted;

        ActionBarTitleResolver actionBarTitleResolver = Dependency
                .getForConfig(DependencyConfig.forSport(Sports.getById(sportId)))
                .getActionBarTitleResolver();
        // The title combines the league and country names in the format the sport's resolver
        // defines.
        String title = actionBarTitleResolver.getEventListTitle(raceStage.getLeagueName(), raceStage.getCountryName());

        // The tag depends only on MATCHES, sport and day, so every race stage opened for the same
        // sport and day gets the same tag.
        Bundle frArgs = StackFragment.makeArguments(
                EventListFragment.class,
                EventListFragment.makeTag(TabTypes.MATCHES, sportId, day),
                EventListFragment.makeArguments(sportId, day, TabTypes.MATCHES, raceStage.getLeagueId(), title, raceStage.getRaceStageId(), templateId));

        // The screen opening is tracked before the fragment is added, with its origin marked as
        // the app.
        Analytics.getInstance().trackOpenScreenRace(sportId, templateId, raceStage.getRaceStageId(), AnalyticsEvent.ValueFrom.APP);

        navigator.addToCurrentStack(frArgs);

    }
}
