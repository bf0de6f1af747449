/*
 * Opens the app's pages. Each show method first reports the screen opening to analytics, then
 * passes open a fragment class, a tag, an argument bundle and the sport id. open either hands the
 * page to the main list screen, when that screen is the current activity and is not finishing, or
 * builds an activity intent. That intent is filled through the IntentFiller and started through
 * the injected ActivityLauncher. The NotificationIdHolder links this class to incoming intents:
 * opening a page in place marks the screen's own intent as handled.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.league.stage.view.LeagueStagesFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import kotlin.jvm.functions.Function1;

/**
 * Opens pages (a match, a team, a player, a league, a race stage). In the main screen a page opens
 * beside or over the list; from any other screen an activity is started for it.
 */
public final class NavigatorImpl implements Navigator {

    /**
     * Gives callers a static way to reach the main list screen's activity class.
     */
    public static final Companion Companion = new Companion();

    private final Activity activity;
    private final IntentFiller intentFiller;
    private final NotificationIdHolder notificationIdHolder;
    private final AnalyticsWrapper analytics;
    private final ActivityLauncher activityLauncher;
    /**
     * Picks, for the current activity, the activity class that shows a detail page (match, team,
     * player) when it is opened outside the main screen.
     */
    private final Function1<Activity, Class<? extends Activity>> pageActivityResolver;

    public NavigatorImpl(Activity activity, IntentFiller intentFiller, NotificationIdHolder notificationIdHolder,
                         AnalyticsWrapper analytics, ActivityLauncher activityLauncher,
                         Function1<Activity, Class<? extends Activity>> pageActivityResolver) {
        this.activity = activity;
        this.intentFiller = intentFiller;
        this.notificationIdHolder = notificationIdHolder;
        this.analytics = analytics;
        this.activityLauncher = activityLauncher;
        this.pageActivityResolver = pageActivityResolver;
    }

    @Override
    public void showDetailPage(String eventId, int sportId) {
        // The analytics call comes before open, so the opening is tracked whether the page shows
        // in place or in a new activity.
        analytics.trackOpenScreenEvent(sportId, eventId, AnalyticsEvent.ValueFrom.APP);
        open(FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag(eventId, null),
                FragmentFactory.makeEventArguments(eventId, null, sportId, 0), 0, sportId);
    }

    @Override
    public void showDetailNoDuelPage(String eventId, String eventParticipantId, int sportId) {
        analytics.trackOpenScreenEvent(sportId, eventId, AnalyticsEvent.ValueFrom.APP);
        // The participant id goes into the tag and the arguments only. open gets 0 as the event
        // participant id, as in every show method here.
        open(FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag(eventId, eventParticipantId),
                FragmentFactory.makeEventArguments(eventId, eventParticipantId, sportId, 0), 0, sportId);
    }

    @Override
    public void showParticipantPage(String participantId, int sportId) {
        analytics.trackOpenScreenParticipant(sportId, participantId);
        open(FragmentFactory.getFragmentClass(), FragmentFactory.makeParticipantTag(participantId),
                FragmentFactory.makeParticipantArguments(participantId, sportId), 0, sportId);
    }

    @Override
    public void showPlayerPage(String playerId, int sportId) {
        analytics.trackOpenScreenPlayer(sportId, playerId);
        open(FragmentFactory.getFragmentClass(), FragmentFactory.makePlayerTag(playerId),
                FragmentFactory.makePlayerArguments(playerId, sportId), 0, sportId);
    }

    @Override
    public void showLeaguePage(int sportId, String tournamentStageId, String tournamentId, String tournamentTemplateId) {
        analytics.trackOpenScreenTournament(sportId, tournamentTemplateId, tournamentId, tournamentStageId,
                AnalyticsEvent.ValueFrom.APP);
        // League pages are keyed by the tournament stage alone; the tournament and template ids
        // only reach analytics.
        open(LeaguePageFragment.class, LeaguePageFragment.getTag(tournamentStageId),
                LeaguePageFragment.makeArguments(sportId, tournamentStageId), 0, sportId);
    }

    @Override
    public void showLeagueStagesPage(int sportId, String tournamentTemplateId, String countryId) {
        analytics.trackOpenScreenRaceStageList(sportId, tournamentTemplateId);
        open(LeagueStagesFragment.class, LeagueStagesFragment.makeTag(tournamentTemplateId),
                LeagueStagesFragment.makeArguments(sportId, 0, tournamentTemplateId, countryId), 0, sportId);
    }

    @Override
    public void showRaceStagePage(int sportId, String raceStageId) {
        analytics.trackOpenScreenRace(sportId, null, raceStageId, AnalyticsEvent.ValueFrom.APP);
        // The race stage reuses the matches list fragment for the sport. Its tag is that list's
        // tag plus "_" and the stage id, so a stage list does not collide with the sport's plain
        // matches list. For stage "abc" the tag ends in "_abc".
        open(EventListFragment.class, EventListFragment.makeTag(TabTypes.MATCHES, sportId, 0) + "_" + raceStageId,
                EventListFragment.makeArguments(sportId, 0, TabTypes.MATCHES, null, null, raceStageId, null), 0, sportId);
    }

    private void open(Class<? extends LsFragment> fragmentClass, String tag, Bundle args, int eventParticipantId, int sportId) {
        // A finishing main screen is treated as any other activity, so the page opens in a new
        // activity instead of in a screen that is closing.
        if (activity instanceof EventListActivity && !activity.isFinishing()) {
            // What the user opens now wins over an intent that brought the screen up, so that
            // intent is not acted on again at the next resume.
            notificationIdHolder.setPendingPushNotificationId(activity.getIntent());
            ((EventListActivity) activity).onItemSelected(fragmentClass, tag, args);
            return;
        }
        // Only a detail (match, team, player) has a page screen of its own; the list pages (league,
        // stages, race stage) need the main screen's navigator.
        Intent intent = new Intent(activity, fragmentClass == FragmentFactory.getFragmentClass()
                ? pageActivityResolver.invoke(activity) : EventListActivity.class);
        // The filler packs the fragment class, tag, arguments and ids into the intent, for the
        // target activity to rebuild the page from.
        intentFiller.fill(intent, fragmentClass, tag, args, eventParticipantId, sportId);
        // The intent goes through the injected launcher, which decides how it is started.
        activityLauncher.startActivity(intent);
    }

    public static final class Companion {

        private Companion() {
        }

        public Class<? extends Activity> getEVENT_LIST_ACTIVITY_CLASS() {
            return EventListActivity.class;
        }
    }
}
