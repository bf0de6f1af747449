/*
 * Turns a tap on a match-list row into navigation. The row's wrapped model picks the target, and
 * an analytics open-screen event is sent before anything opens. The target fragment is then pushed
 * as a new stack through the FragmentNavigator. The sport id and day given at construction fill in
 * what the tapped item lacks.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListViewListableWrapper;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentNavigator;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.javalib.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * Taps in a match list: a match opens its detail, a league header the league page.
 */
class EventListNavigator implements Navigator {

    private final int sportId;
    private final int day;
    private final FragmentNavigator fragmentNavigator;

    EventListNavigator(int sportId, int day, FragmentNavigator fragmentNavigator) {
        this.sportId = sportId;
        this.day = day;
        this.fragmentNavigator = fragmentNavigator;
    }

    @Override
    public void goTo(Object item, int type) {
        // Rows not wrapped in EventListViewListableWrapper are ignored, as is a wrapped model that
        // is neither an EventEntity nor a LeagueEntity.
        if (!(item instanceof EventListViewListableWrapper)) {
            return;
        }
        Object model = ((EventListViewListableWrapper) item).getModel();
        if (model instanceof EventEntity) {
            EventEntity event = (EventEntity) model;
            // Falls back to the list's own sport id when the event carries no sport.
            int eventSportId = event.getSport() != null ? event.getSport().getId() : sportId;
            // Only no-duel sports pass the home participant id, and it goes into both the fragment
            // tag and the arguments; other sports pass null.
            String eventParticipantId = event.getDependencyResolver().isNoDuelSport() ? event.getModel().homeEventParticipantId : null;
            Analytics.getInstance().trackOpenScreenEvent(eventSportId, event.getId(), AnalyticsEvent.ValueFrom.APP);
            fragmentNavigator.addToNewStack(
                    FragmentFactory.getFragmentClass(),
                    FragmentFactory.makeEventTag(event.getId(), eventParticipantId),
                    FragmentFactory.makeEventArguments(event.getId(), eventParticipantId, eventSportId, day));
        } else if (model instanceof LeagueEntity) {
            LeagueEntity league = (LeagueEntity) model;
            String stageId = league.getTournamentStageId();
            // Without a tournament stage id there is no page to open, so the tap does nothing and
            // no analytics event is sent.
            if (stageId == null) {
                return;
            }
            // Same fallback as for events: the list's sport id stands in when the league has no
            // sport.
            int leagueSportId = league.getSport() != null ? league.getSport().getId() : sportId;
            Analytics.getInstance().trackOpenScreenTournament(leagueSportId, league.getRawTemplateId(),
                    league.getTournamentId(), stageId, AnalyticsEvent.ValueFrom.APP);
            fragmentNavigator.addToNewStack(LeaguePageFragment.class, LeaguePageFragment.getTag(stageId),
                    LeaguePageFragment.makeArguments(leagueSportId, stageId));
        }
    }
}
