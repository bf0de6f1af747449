/*
 * Drives the app under Robolectric from the main screen into Settings and its sub-screens. Each
 * step taps a view found by its text, then waits with AppHost.run until a predicate on the top
 * activity holds. It then checks what was stored in Settings, the requests the push server
 * recorded, toasts and dialogs. The static pushServer is fetched once for the class and read by
 * the notification test through switchMyGames and newestChannels. choose and drag are the helpers
 * for list dialogs and drag handles. The feedback test sets a system property and starts a contact
 * form server, and undoes both in its finally block.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.rowOf;
import static eu.ralravik.RalraVik_cz.AppHost.print;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static eu.ralravik.RalraVik_cz.UserSteps.launchMain;
import static eu.ralravik.RalraVik_cz.UserSteps.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.Types;
import eu.ralravik.RalraVik_cz.push.PushLoggerFactory;
import eu.ralravik.RalraVik_cz.push.PushNotificationTest;
import eu.ralravik.RalraVik_cz.push.PushRegistrationTest;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.settings.AnalyticsView;
import eu.ralravik.RalraVik_cz.view.settings.PersonalisedAdView;
import eu.ralravik.stubs.server.ContactFormServer;
import eu.ralravik.stubs.server.PushServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings jobs (31-36), each from Settings opened in the main screen's side menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", application = NewProcessApp.class, shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class SettingsJobsTest {

    // Set once in startPushServer and shared by every test in the class; switchMyGames compares
    // its request count before and after a tap, so requests left from earlier tests do not disturb
    // the wait.
    private static PushServer pushServer;

    /**
     * The push server stand-in, which the app's subscriptions reach from its start on.
     */
    @BeforeClass
    public static void startPushServer() {
        pushServer = AppHost.pushes();
    }

    /**
     * Taps the row with the text in the list dialog the screen shows.
     */
    static void choose(AppHost host, Activity screen, String text) throws Exception {
        // The dialog is found by the fragment tag "list_view_dialog_tag", so the screen must be a
        // FragmentActivity and the fragment must already be added; callers run the host once after
        // tapping the row that opens it for that reason.
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("list_view_dialog_tag");
        Dialog dialog = fragment.getDialog();
        View row = find(dialog.getWindow().getDecorView(), text);
        // The failure message lists the dialog's visible texts, so a wrong or renamed label shows
        // what was offered instead.
        assertTrue("no row " + text + " in " + visibleTexts(dialog.getWindow().getDecorView()), row != null);
        tap(row);
        // Waiting until the dialog is gone lets the caller's next assertion read the value the
        // choice stored.
        host.run(top -> !dialog.isShowing());
    }

    @Test
    public void settingsRowsStoreDefaultSportOrderOddsFormatAndTab() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        List<String> byName = user.texts();
        // In the default order by league name, National Cup comes before Northern Shield; the last
        // check of this test expects the reverse after switching to start time.
        assertTrue(byName.indexOf("Norvaland: National Cup (3)") < byName.indexOf("Norvaland: Northern Shield (1)"));
        AppHost host = user.host;
        openSettings(host, user.screen);
        // Sport ids 1 and 2 give the menu names of the current and the chosen default sport;
        // choosing tennis must store 2 under DEFAULT_SPORT.
        String football = Sports.getById(1).getMenuName();
        String tennis = Sports.getById(2).getMenuName();
        Activity screen = host.run(top -> top instanceof SettingsActivity && visibleTexts(top).contains(football));
        print("Settings", screen);
        View root = screen.getWindow().getDecorView();

        // Each row is found by the text of its current value; the run with an always-true
        // predicate lets the looper add the dialog fragment that choose then looks up.
        tap(find(root, football));
        host.run(top -> true);
        choose(host, screen, tennis);
        assertEquals(2, Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT));

        tap(find(root, Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_LEAGUE_NAME")));
        host.run(top -> true);
        choose(host, screen, Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_MATCH_START_TIME"));
        assertEquals("start_time", Settings.INSTANCE.getString(Settings.Keys.EVENTS_SORT));

        // "EU (1.50)" is the current odds format; choosing UK must both store "uk" and change the
        // format OddsFormater uses from then on.
        tap(find(root, "EU (1.50)"));
        host.run(top -> true);
        choose(host, screen, "UK (1/2)");
        assertEquals("uk", Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT));
        assertEquals(OddsFormater.Format.UK, OddsFormater.getFormat());

        tap(find(root, TabTypes.MATCHES.getTabString()));
        host.run(top -> true);
        choose(host, screen, TabTypes.LIVE_MATCHES.getTabString());
        assertEquals("LIVE_MATCHES", Settings.INSTANCE.getString(Settings.Keys.PRIMARY_TAB));

        print("Settings after the choices", screen);
        // After the four choices every row shows its new value, along with the app's version
        // title.
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList(tennis, "UK (1/2)", TabTypes.LIVE_MATCHES.getTabString(),
                Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_MATCH_START_TIME"), ((App) screen.getApplication()).getPackageVersion().getVersionTitle())));

        // The profile row opens LoginActivity, which is finished at once; finishing Settings next
        // returns to the main screen.
        tap(find(root, Translate.get("TRANS_PORTABLE_SETTINGS_LOGIN_PROFILE")));
        Activity login = host.run(top -> top instanceof LoginActivity);
        assertTrue(login instanceof LoginActivity);
        login.finish();
        host.run(top -> top instanceof SettingsActivity).finish();
        // The side menu that closed for Settings slides out (Robolectric draws no frames).
        MainScreenUser.slideSideMenu(host, false);
        // With the order now by match start time, Northern Shield is listed before National Cup.
        List<String> byStart = user.waitFor("Norvaland: Northern Shield (1)");
        assertTrue(byStart.indexOf("Norvaland: Northern Shield (1)") < byStart.indexOf("Norvaland: National Cup (3)"));
    }

    @Test
    public void sportOrderIsDraggedAndPopularSportsToggledThenKeptAndShownInTheSideMenu() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        AppHost host = user.host;
        openSettings(host, user.screen);
        Activity settings = host.run(top -> top instanceof SettingsActivity && visibleTexts(top).contains(Sports.getById(1).getMenuName()));
        tap(find(settings.getWindow().getDecorView(), Translate.get("TRANS_PORTABLE_SETTINGS_SPORTS_ORDER")));
        // The names in the order the sort screen first shows them: sport ids 1, 2, 4, 3, so
        // names[2] is id 4 and names[3] is id 3.
        String[] names = {Sports.getById(1).getMenuName(), Sports.getById(2).getMenuName(), Sports.getById(4).getMenuName(), Sports.getById(3).getMenuName()};
        Activity screen = host.run(top -> top instanceof SportSortActivity && visibleTexts(top).containsAll(Arrays.asList(names)));
        print("Sport order", screen);
        View root = screen.getWindow().getDecorView();

        View thirdRow = rowOf(find(root, names[2]));
        // Drags the third row (id 4) by its handle onto the first row (id 1); the wait below holds
        // until the list has laid out again.
        drag(thirdRow.findViewById(R.id.sort_handler), rowOf(find(root, names[0])));
        host.run(top -> !root.isLayoutRequested());
        View tennisRow = rowOf(find(root, names[1]));
        // Switching tennis off its toggle moves it out of the popular sports and raises a toast,
        // which the wait needs besides the finished layout.
        tennisRow.findViewById(R.id.top_league_toggle).performClick();
        host.run(top -> ShadowToast.getTextOfLatestToast() != null && !root.isLayoutRequested());
        assertEquals(Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_POPULAR_SPORTS"), ShadowToast.getTextOfLatestToast());
        // Drags id 3 onto id 4's row, which brings the order to 3, 4, 1.
        drag(rowOf(find(root, names[3])).findViewById(R.id.sort_handler), rowOf(find(root, names[2])));
        host.run(top -> !root.isLayoutRequested());
        List<String> texts = visibleTexts(screen);
        print("Sport order, changed", screen);
        assertTrue(texts.indexOf(names[3]) < texts.indexOf(names[2]) && texts.indexOf(names[2]) < texts.indexOf(names[0]));
        // Tennis, no longer popular, now comes after the other-sports heading.
        assertTrue(texts.indexOf(Translate.get("TRANS_PORTABLE_OTHER_SPORTS_AZ")) < texts.indexOf(names[1]));

        screen.finish();
        host.run(top -> top instanceof SettingsActivity);
        List<Integer> order = new ArrayList<>();
        for (SportEntity sport : SportListEntity.getSharedInstance().getSortedSportsForMenu()) {
            order.add(sport.getId());
        }
        // The stored menu order puts the three dragged sports first, then 34 and 31, and tennis
        // (2) last as it is no longer popular.
        assertEquals(Arrays.asList(3, 4, 1, 34, 31, 2), order);
        assertTrue(!SportListEntity.getSharedInstance().getSport(2).isPopular());
        settings.finish();
        MainScreenUser.slideSideMenu(host, false);
        user.openSideMenu();
        // The side menu of the main screen shows the same six sports in the same order.
        assertEquals(Arrays.asList(names[3], names[2], names[0], Sports.getById(34).getMenuName(), Sports.getById(31).getMenuName(), names[1]),
                visibleTexts(user.screen.findViewById(R.id.sportMenuList)).subList(0, 6));
    }

    @Test
    @Config(instrumentedPackages = "com.google.android.gms.common", shadows = PushRegistrationTest.PlayServicesPresent.class)
    public void notificationSettingsSwitchGlobalTypesAndOpenASport() throws Exception {
        AppHost host = new AppHost();
        Activity main = launchMain(host);
        // followMatch returns the followed match's event id; the channel is written with quotes
        // because it is compared with the JSONArray's toString, which quotes each entry.
        String eventId = PushNotificationTest.followMatch(host, main);
        String channel = "\"event_" + eventId + "\"";
        // Waits for the subscription that adds the match's channel before going back to the main
        // screen.
        host.run(top -> newestChannels().contains(channel));
        assertTrue(newestChannels().contains(channel));
        main.onBackPressed();
        host.run(top -> visibleTexts(main).contains(MainScreenUser.TODAYS_COMPETITION));
        Activity settings = openSettings(host, main);
        tap(find(settings.getWindow().getDecorView(), Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS")));
        String football = Sports.getById(1).getMenuName();
        Activity screen = host.run(top -> top instanceof SettingsSportNotificationsActivity && visibleTexts(top).contains(football));
        print("Notification settings", screen);
        assertTrue(visibleTexts(screen).contains(Sports.getById(34).getMenuName()));
        View root = screen.getWindow().getDecorView();
        try {
            // Switching My Games off sends a subscription without the match's channel.
            switchMyGames(host, root);
            assertFalse(newestChannels().contains(channel));
            PushNotificationTest.push(eventId, "sport_1;3", "off");
            // The wait on "Goal off" in the push logger's dump shows the push was handled before
            // the test checks that it made no notification.
            host.run(top -> PushLoggerFactory.dump(PushLoggerFactory.make()).contains("Goal off"));
            assertNull(PushNotificationTest.notification(eventId + "_off"));
            // Switching My Games back on restores the channel, and a push sent now does appear as
            // a notification.
            switchMyGames(host, root);
            assertTrue(newestChannels().contains(channel));
            PushNotificationTest.push(eventId, "sport_1;3", "on");
            host.run(top -> PushNotificationTest.notification(eventId + "_on") != null);
            assertNotNull(PushNotificationTest.notification(eventId + "_on"));
        } finally {
            // Removes the followed match even when an assertion fails, so later tests start with
            // no followed games.
            MyGames.removeAll();
        }

        assertTrue(PushNotificationSettings.getInstance().isGlobalEnabled(GlobalTypes.MYTEAMS));
        tap(find(root, GlobalTypes.MYTEAMS.getName()));
        host.run(top -> true);
        // Only My Teams is turned off; My Games, switched twice above, is enabled again.
        assertTrue(!Settings.INSTANCE.getBool(Settings.Keys.PUSH_MYTEAMS_ENABLED));
        assertTrue(Settings.INSTANCE.getBool(Settings.Keys.PUSH_MYGAMES_ENABLED));

        tap(find(root, football));
        Activity bySport = host.run(top -> top instanceof SettingsSportNotificationsBySportActivity);
        // The by-sport screen receives sport id 1 in its intent; 0 is only the default used when
        // the extra is missing.
        assertEquals(1, bySport.getIntent().getIntExtra(SettingsSportAbstractActivity.ATTRIBUTE_SPORT_ID, 0));
    }

    /**
     * Taps the My Games switch and waits for the subscription that follows.
     */
    private static void switchMyGames(AppHost host, View root) throws Exception {
        // The count is read before the tap, so the wait ends only on a request sent after it.
        int sent = pushServer.getRequests().size();
        tap(find(root, GlobalTypes.MYGAMES.getName()));
        host.run(top -> pushServer.getRequests().size() > sent);
    }

    /**
     * The channels of the newest subscription the push server got.
     */
    private static String newestChannels() {
        List<PushServer.Request> requests = pushServer.getRequests();
        // With no request yet the result is an empty string, so a contains check on it is false.
        return requests.isEmpty() ? "" : requests.get(requests.size() - 1).body.optJSONArray("channels").toString();
    }

    @Test
    public void notificationTypesOfASportAreSwitchedAndStored() throws Exception {
        Sport football = Sports.getById(1);
        AppHost host = new AppHost();
        Activity settings = openSettings(host, launchMain(host));
        tap(find(settings.getWindow().getDecorView(), Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS")));
        Activity notifications = host.run(top -> top instanceof SettingsSportNotificationsActivity && visibleTexts(top).contains(football.getMenuName()));
        tap(find(notifications.getWindow().getDecorView(), football.getMenuName()));
        String finalResult = Types.FINAL_RESULT.getName(football);
        Activity screen = host.run(top -> top instanceof SettingsSportNotificationsBySportActivity && visibleTexts(top).contains(finalResult));
        print("Notification types of football", screen);
        // Final result starts switched off for football, and its row's left compound drawable
        // comes from ic_config_1007.
        assertTrue(!PushNotificationSettings.getInstance().isEnabled(football, Types.FINAL_RESULT));
        assertEquals(R.drawable.ic_config_1007, shadowOf(((TextView) find(screen.getWindow().getDecorView(), finalResult)).getCompoundDrawables()[0]).getCreatedFromResId());
        tap(find(screen.getWindow().getDecorView(), finalResult));
        host.run(top -> true);
        assertTrue(PushNotificationSettings.getInstance().isEnabled(football, Types.FINAL_RESULT));
        // One tap switches it on; the same "sport_1;7" key is stored in the by-sport map and
        // appears in the JSON of enabled types.
        assertEquals(Boolean.TRUE, Settings.INSTANCE.getMap(Settings.Keys.PUSH_NOTIFICATIONS_BY_SPORT_MAP).get("sport_1;7"));
        assertTrue(PushNotificationSettings.getInstance().getEnabledAsJson().contains("sport_1;7"));
    }

    @Test
    public void privacySwitchesAskBeforeTurningOffAndTheConsentStays() throws Exception {
        AppHost host = new AppHost();
        Activity settings = openSettings(host, launchMain(host));
        tap(find(settings.getWindow().getDecorView(), Translate.get("TRANS_USER_GDPR_CONSENT_DIALOG_PRIVACY_SETTINGS")));
        Activity screen = host.run(top -> top instanceof PrivacySettingsActivity);
        print("Privacy settings", screen);
        CompoundButton analytics = ((AnalyticsView) screen.findViewById(R.id.analyticsSwitch)).getSwitch();
        CompoundButton ads = ((PersonalisedAdView) screen.findViewById(R.id.personalisedAdSwitch)).getSwitch();
        assertTrue(analytics.isChecked() && ads.isChecked());

        // Tapping the analytics switch asks first; until the positive button is pressed the
        // setting stays enabled.
        tap(analytics);
        host.run(top -> true);
        androidx.appcompat.app.AlertDialog question = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertTrue(Settings.INSTANCE.getBool(Settings.Keys.ANALYTICS_ENABLED));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(top -> true);
        assertTrue(!Settings.INSTANCE.getBool(Settings.Keys.ANALYTICS_ENABLED));
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(screen);
        int events = firebase.getLoggedEvents().size();
        firebase.logEvent("after_switching_off", null);
        // With analytics off, a further logEvent adds nothing to the logged events.
        assertEquals(events, firebase.getLoggedEvents().size());

        tap(ads);
        host.run(top -> true);
        question = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(top -> true);
        // The personalised ads switch follows the same confirm-then-store path.
        assertTrue(!Settings.INSTANCE.getBool(Settings.Keys.PERSONALIZED_ADS));

        screen.finish();
        Activity back = host.run(top -> top instanceof SettingsActivity);
        assertTrue(back instanceof SettingsActivity);
        // Turning both switches off leaves the consent flag set.
        assertTrue(Settings.INSTANCE.getBool(Settings.Keys.GDPR_CONSENT_GIVEN));
        assertTrue(!Settings.INSTANCE.getBool(Settings.Keys.ANALYTICS_ENABLED));
    }

    @Test
    public void feedbackIsPostedToTheContactFormWhenLongEnough() throws Exception {
        ContactFormServer contact = ContactFormServer.start();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set up so that the form's info part can report "Connection:
        // Wifi".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The property points the app's contact URL at the local form server; it is cleared again
        // in finally.
        System.setProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + "COTACT_URL", contact.getUrl());
        try {
            AppHost host = new AppHost();
            Activity settings = openSettings(host, launchMain(host));
            // Two rounds: "Late" has 4 characters and the second message is longer. The screen
            // finishes in both, but the wait expects a posted form only after the message with 6
            // or more characters.
            for (String message : new String[]{"Late", "The cup final score came two minutes late."}) {
                tap(find(settings.getWindow().getDecorView(), Translate.get("TRANS_PORTABLE_SETTINGS_FEEDBACK")));
                Activity screen = host.run(top -> top instanceof FeedbackActivity);
                ((EditText) screen.findViewById(R.id.emailEditText)).setText("reader@example.test");
                ((EditText) screen.findViewById(R.id.messageEditText)).setText(message);
                tap(screen.findViewById(R.id.checkbox));
                host.run(top -> true);
                tap(screen.findViewById(R.id.sendButton));
                host.run(top -> true);
                assertTrue(screen.isFinishing());
                host.run(top -> top instanceof SettingsActivity && (message.length() < 6 || !contact.getForms().isEmpty()));
            }
            // The latest toast comes from the second round, and only that round posted a form.
            assertEquals(Translate.get("TRANS_PORTABLE_SETTINGS_FEEDBACK_SENT_OK"), ShadowToast.getTextOfLatestToast());
            assertEquals(1, contact.getForms().size());
            Map<String, String> form = contact.getForms().get(0);
            assertEquals("The cup final score came two minutes late.", form.get("message"));
            assertEquals("reader@example.test", form.get("email"));
            assertTrue(form.get("info").contains("Connection: Wifi\n"));
            // The info field ends with the user's email line.
            assertTrue(form.get("info").endsWith("User Email: reader@example.test"));
        } finally {
            System.clearProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + "COTACT_URL");
            contact.stop();
        }
    }

    /**
     * Presses the handle, moves to the middle of the target row and lets go.
     */
    static void drag(View handle, View target) {
        int[] from = new int[2];
        int[] to = new int[2];
        handle.getLocationInWindow(from);
        target.getLocationInWindow(to);
        // The horizontal position is the handle's centre and stays the same for the whole gesture,
        // so the move is purely vertical.
        float x = from[0] + handle.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = handle.getRootView();
        // Events go through the root view so they pass through the hierarchy as a real touch does.
        // For example, a handle at y=300 with height 40 is pressed at 320, and a target row at
        // y=100 with height 60 is reached at 130, 50 ms and then 100 ms later.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from[1] + handle.getHeight() / 2f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, to[1] + target.getHeight() / 2f, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, to[1] + target.getHeight() / 2f, 0));
    }
}
