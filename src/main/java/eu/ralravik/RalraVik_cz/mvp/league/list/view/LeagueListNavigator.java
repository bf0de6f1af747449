/*
 * Opens a screen when an item in the league list is chosen. goTo first works out the target
 * league: none for the all-matches link, the template's first league for a league header or row,
 * and it returns early for anything else. It then picks LeagueStagesFragment when the sport has
 * stages enabled and the template has several leagues. Otherwise it picks EventListFragment,
 * either unfiltered or filtered to that league. It records an analytics event and pushes the
 * chosen fragment onto the current stack.
 */
package eu.ralravik.RalraVik_cz.mvp.league.list.view;

import android.os.Bundle;


import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.TournamentTemplateEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListViewListableWrapper;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.stage.view.LeagueStagesFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.event.list.league.LeagueListViewModel;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

public class LeagueListNavigator implements Navigator {

	private final int sportId;
	private final int day;
	private final FragmentNavigator navigatorManager;
	private final LsFragmentActivity baseActivity;

	public LeagueListNavigator(int sportId, int day, FragmentNavigator navigatorManager, LsFragmentActivity baseActivity) {
		this.sportId = sportId;
		this.day = day;
		this.navigatorManager = navigatorManager;
		this.baseActivity = baseActivity;
	}

	@Override
	public void goTo(Object obj, int type) {
		TournamentTemplateEntity tte = null;
		LeagueEntity league = null;

		// The item type is compared by ordinal. For the all-matches link, tte and league stay
		// null, so control reaches the unfiltered all-matches branch below.
		if(type == EventListAdapter.ViewType.ALL_MATCHES_LINK.ordinal()) {

		} else if (!(obj instanceof EventListViewListableWrapper)) {

			return;

		} else {
			EventListViewListableWrapper item = (EventListViewListableWrapper) obj;
			switch (item.getViewType()) {
				case LEAGUE_HEADER:
				case LEAGUE_ROW:
					// Header and row items both carry a LeagueListViewModel, so they lead to the
					// same target.
					LeagueListViewModel model = (LeagueListViewModel) item.getModel();

					tte = model.tournamentTemplateEntity();
					// The template's first league becomes the target league for the event list or
					// the stages screen.
					league = tte.getFirstLeague();
					break;
				default:
					return;
			}
		}

		Sport sport = Sports.getById(sportId);
		Bundle args;
		Class<? extends LsFragment> klass;
		String tag;

		// tte is null on the all-matches path, so the stages screen is reachable only from a
		// league header or row.
		if(sport.isLeagueStagesFragmentEnabled() && tte != null && tte.hasMultiLeagues()) {
			klass = LeagueStagesFragment.class;
			String tournamentTemplateId = tte.tournamentTemplateId();
			tag = LeagueStagesFragment.makeTag(tournamentTemplateId);
			args = LeagueStagesFragment.makeArguments(
					sportId,
					day,
					tournamentTemplateId,
					league.getRawTemplateId()
			);
			Analytics.getInstance().trackOpenScreenRaceStageList(sportId, league.getRawTemplateId());
		} else {
			// league is null on the all-matches path, giving an event list with no league filter.
			if (league == null) {
				klass = EventListFragment.class;
				tag = EventListFragment.makeTag(TabTypes.MATCHES, sportId, day);

				args = EventListFragment.makeArguments(
						sportId,
						day,
						TabTypes.MATCHES
				);

				Analytics.getInstance().trackOpenScreenAllMatches(sportId);
			} else {
				klass = EventListFragment.class;

				// A stage id is passed only when the sport has stages enabled. Otherwise the list
				// is opened without one.
				String currentStageId = sport.isLeagueStagesFragmentEnabled()
						? league.getTournamentStageId()
						: null;
				// The tag matches the one in the all-matches branch, since both use MATCHES, the
				// sport and the day.
				tag = EventListFragment.makeTag(TabTypes.MATCHES, sportId, day);

				args = EventListFragment.makeArguments(
						sportId,
						day,
						TabTypes.MATCHES,
						league.getTemplateId(),
						league.getShortName(),
						currentStageId,
						league.getRawTemplateId()
				);

				// Duel leagues are tracked as an event-list screen with the tournament id; other
				// leagues are tracked as a race screen.
				if (league.isDuel()) {
					Analytics.getInstance().trackOpenScreenEventList(
							sportId,
							league.getRawTemplateId(),
							league.getTournamentId(),
							league.getTournamentStageId()
					);
				} else {
					Analytics.getInstance().trackOpenScreenRace(
							sportId,
							league.getRawTemplateId(),
							league.getTournamentStageId(),
							AnalyticsEvent.ValueFrom.APP
					);
				}
			}
		}

		// Class, tag and arguments are packed into one Bundle for StackFragment and pushed onto
		// the current stack.
		Bundle fragment = StackFragment.makeArguments(klass, tag, args);

		navigatorManager.addToCurrentStack(fragment);
	}

}
