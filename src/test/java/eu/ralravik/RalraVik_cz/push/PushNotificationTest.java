/*
 * Simulates FCM pushes by starting PushMessagingService with the messaging-event action and the
 * push fields as extras, then reads the notifications Robolectric holds as active. Tests first
 * follow a match through the UI with followMatch, or a race through MatchDetail, which puts its
 * event id into MyGames. The tests then check which pushes are shown, how a notification opens the
 * match detail and what its action does. Notifications are found by tag, which for these pushes is
 * the sign extra. host and screen are shared between the helpers and the tests, and the after-hook
 * unmutes and forgets followed matches since that state is static.
 */
package eu.ralravik.RalraVik_cz.push;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.rowOf;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.SettingsActivity;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.MatchDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Pushes about a followed match, as FCM hands them to PushMessagingService, and what the user
 * does with the notification they make.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class PushNotificationTest {

    // Application context used to start the messaging service directly.
    private final Context context = RuntimeEnvironment.getApplication();
    private AppHost host;
    private Activity screen;

    @Test
    public void eventChangePushOfFollowedMatchIsShownUnlessSettingOffOrMuted() throws Exception {
        String eventId = followMatch();
        // Push a and push b differ only in settings id and sign; a must stay hidden while b is
        // shown.
        push(eventId, "sport_1;5", "a");
        push(eventId, "sport_1;3", "b");
        // Checking a only after b shows relies on pushes being handled in order.
        Notification shown = waitFor(eventId + "_b");
        assertEquals("ralravik-sport-channel-id", shown.getChannelId());
        assertEquals("Goal b", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNull(notification(eventId + "_a"));

        // Mutes the match with an end one hour ahead, given in seconds since the epoch.
        NotificationsDisabledWrapper.getInstance().disableEvent(eventId, 0, System.currentTimeMillis() / 1000 + 3600);
        push(eventId, "sport_1;3", "c");
        // an OPEN_SPORT push is shown without checks; pushes are handled in order
        context.startService(new Intent(context, PushMessagingService.class).setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("type", "OPEN_SPORT").putExtra("sport_id", "1").putExtra("sign", "after").putExtra("message", "News"));
        waitFor("after");
        // Once the later push is shown, push c has been handled and must have been dropped while
        // muted.
        assertNull(notification(eventId + "_c"));
    }

    @Test
    public void tapOnNotificationOpensMatchDetailOnce() throws Exception {
        String eventId = followMatch();
        push(eventId, "sport_1;3", "b");
        // Sending the content intent fires the notification's PendingIntent as a tap would.
        waitFor(eventId + "_b").contentIntent.send();
        String detailTag = "event_" + eventId;
        screen = host.run(top -> top instanceof EventListActivity && fragment((FragmentActivity) top, detailTag) != null);
        assertNotNull(fragment((FragmentActivity) screen, detailTag));

        // Back closes the detail; a trip through settings makes the event list resume, and the
        // detail must not open again from the same notification intent.
        screen.onBackPressed();
        host.run(top -> fragment((FragmentActivity) top, detailTag) == null);
        screen.startActivity(new Intent(screen, SettingsActivity.class));
        host.run(top -> top instanceof SettingsActivity).finish();
        screen = host.run(top -> top instanceof EventListActivity);
        // Lets pending work on the resumed list finish before the detail is looked for.
        host.run(top -> true);
        assertNull(fragment((FragmentActivity) screen, detailTag));
    }

    @Test
    public void tapOnFollowedRaceNotificationOpensRaceDetail() throws Exception {
        // Picks the motorsport sport and its league, then opens the race row found by the two
        // texts.
        MatchDetail race = MatchDetail.start().chooseSport("Motorsport", "Valdoria: Valdoria Grand Prix (2)")
                .tapText("Valdoria: Valdoria Grand Prix (2)", "Idris Callow");
        host = race.host;
        follow(host, race.screen, "Idris Callow");
        // The race's sport id goes with a settings id of that same sport.
        push("mst02", "31", "sport_31;62", "start");
        waitFor("mst02_start").contentIntent.send();
        // Waits for the race detail fragment and a value from its loaded data.
        screen = host.run(top -> fragment((FragmentActivity) top, "event_mst02") != null && visibleTexts(top).contains("+4.318"));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Idris Callow", "+4.318")));
    }

    @Test
    public void disableActionMutesMatchForWeekAndCancelsItsNotifications() throws Exception {
        String eventId = followMatch();
        push(eventId, "sport_1;3", "b");
        Notification shown = waitFor(eventId + "_b");
        // The notification has exactly one action, and sending it mutes the match.
        assertEquals(1, shown.actions.length);
        shown.actions[0].actionIntent.send();
        // cancelling the summary of the match's group makes the system drop the group's notifications
        host.run(top -> notification(eventId) == null);
        assertNull(notification(eventId));
        // The group equals the event id, the tag of the summary the wait above looks for.
        assertEquals(eventId, shown.getGroup());
        assertTrue(NotificationsDisabledWrapper.getInstance().isDisabled(eventId));
    }

    private static Fragment fragment(FragmentActivity activity, String tag) {
        return fragment(activity.getSupportFragmentManager(), tag);
    }

    // The same search as AppLinkTest.fragment; the tag is checked before isAdded, with the same
    // result.
    private static Fragment fragment(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            if (tag.equals(fragment.getTag()) && fragment.isAdded()) {
                return fragment;
            }
            Fragment found = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), tag) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The app keeps followed and muted matches in static state, which outlives a test's app under
     * Robolectric.
     */
    @After
    public void forgetFollowedAndMutedMatches() {
        // Unmutes each followed match before forgetting them, so no mute or follow carries into
        // the next test.
        for (String eventId : MyGames.getEventIds()) {
            NotificationsDisabledWrapper.getInstance().enableEvent(eventId);
        }
        MyGames.removeAll();
        host.close();
    }

    // Launches the app, waits for the event list and follows a match there, keeping host and
    // screen in the fields.
    private String followMatch() throws Exception {
        host = new AppHost().launchApp();
        screen = host.run(top -> top instanceof EventListActivity);
        return followMatch(host, screen);
    }

    /**
     * On the main screen, the user shows all of today's matches and stars one.
     */
    public static String followMatch(AppHost host, Activity screen) throws Exception {
        screen = host.run(top -> find(top.getWindow().getDecorView(), "All matches") != null);
        host.closeHelp(screen);
        tap(find(screen.getWindow().getDecorView(), "All matches"));
        screen = host.run(top -> AppHost.visibleTexts(top).contains("Harrowmere United"));
        follow(host, screen, "Harrowmere United");
        // After follow has asserted that one match is followed, the first id is that match's.
        return MyGames.getEventIds().iterator().next();
    }

    /**
     * Stars the row that shows the text.
     */
    private static void follow(AppHost host, Activity screen, String text) throws Exception {
        List<View> stars = new ArrayList<>();
        // Collects the visible star views inside the row that shows the text, in tree order; the
        // first is tapped.
        collect(rowOf(find(screen.getWindow().getDecorView(), text)), MyGamesIconViewImpl.class, stars);
        tap(stars.get(0));
        host.run(top -> MyGames.count() > 0);
        // Exactly one followed match, so a follow left over from an earlier test would fail here.
        assertEquals(1, MyGames.count());
    }

    /**
     * A push about the match, as FCM hands it over.
     */
    public static void push(String eventId, String setting, String sign) {
        // Sport id "1", used by the football match tests.
        push(eventId, "1", setting, sign);
    }

    private static void push(String eventId, String sportId, String setting, String sign) {
        Context context = RuntimeEnvironment.getApplication();
        // The sign becomes the event id, an underscore and the sign, which the notification uses
        // as its tag; channels names "event_" plus the id and settings holds the one setting, both
        // as JSON arrays.
        context.startService(new Intent(context, PushMessagingService.class).setAction(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("type", "EVENT_CHANGE").putExtra("event_id", eventId).putExtra("sport_id", sportId)
                .putExtra("sign", eventId + "_" + sign).putExtra("message", "Goal " + sign)
                .putExtra("channels", "[\"event_" + eventId + "\"]").putExtra("settings", "[\"" + setting + "\"]"));
    }

    private Notification waitFor(String tag) throws Exception {
        // Waits until a notification with the tag is active, then asserts it with the tag as the
        // failure message.
        host.run(top -> notification(tag) != null);
        Notification shown = notification(tag);
        assertNotNull(tag, shown);
        return shown;
    }

    // The notification of the first active entry whose tag equals the given one, or null if none
    // does.
    public static Notification notification(String tag) {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification active : shadowOf(notifications).getActiveNotifications()) {
            if (tag.equals(active.getTag())) {
                return active.getNotification();
            }
        }
        return null;
    }

    // Depth-first, in child index order; a view counts only if it is of the type and shown, and
    // the loop stops at views that are not ViewGroups.
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view) && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
