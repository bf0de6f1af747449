/*
 * Runs the app under Robolectric with the Firebase analytics config switch forced on by a system
 * property for the whole class, and checks which events and user properties reach the Firebase
 * analytics instance. Each test drives screens through the AppHost kept in host, which
 * closeScreens closes afterwards. Event names are read from Firebase's logged-event list in the
 * order it recorded them. allMatchesScreenEvents notes the list's size, makes one round trip to
 * the all-matches screen and returns the names added since. A test can thus compare what one visit
 * logged under a given config value or consent state.
 */
package eu.ralravik.RalraVik_cz.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.PrivacySettingsActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.dialog.type.LoadingFrameView;
import eu.ralravik.RalraVik_cz.view.fragment.detail.MatchDetail;
import eu.ralravik.RalraVik_cz.view.settings.AnalyticsView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class AnalyticsTest {

    // Assigned by each test before it drives any screen; closeScreens closes it after the test.
    private AppHost host;

    @BeforeClass
    public static void switchFirebaseAnalyticsOn() {
        // Set before any test starts, so config reads made while the app launches already see the
        // switch on; the property name is Config.SYSTEM_PROPERTY_PREFIX joined with the key name.
        System.setProperty(Config.SYSTEM_PROPERTY_PREFIX + "ANALYTICS_FIREBASE_STATE", "on");
    }

    @AfterClass
    public static void switchBack() {
        // Clearing it keeps later test classes in the same JVM from inheriting the forced value.
        System.clearProperty(Config.SYSTEM_PROPERTY_PREFIX + "ANALYTICS_FIREBASE_STATE");
    }

    @After
    public void closeScreens() {
        host.close();
    }

    /**
     * Firebase gets the consent and, later, the "all matches" screen while the config switch and
     * the user's analytics consent are on; it gets nothing while either is off.
     */
    @Test
    public void eventsReachFirebaseOnlyWhileConfigSwitchAndConsentAllow() throws Exception {
        host = new AppHost().launchApp();
        // Waits until the top screen is the event list and shows the "All matches" text; closeHelp
        // is given that screen before any events are checked.
        Activity screen = host.run(top -> top instanceof EventListActivity && AppHost.visibleTexts(top).contains("All matches"));
        host.closeHelp(screen);
        // The consent dialog screen was logged during launch, before any later change to the
        // switch or the consent.
        assertTrue(logged().contains("SCN_GDPR_CONSENT_DIALOG"));
        // The property is stored as a string, so the fresh app's value is the text "false".
        assertEquals("false", firebase().getUserProperties().get("is_logged"));

        // The runtime value overrides the system property; with "off" the round trip to all
        // matches must add nothing to the log.
        Config.set(Keys.ANALYTICS_FIREBASE_STATE, "off");
        assertEquals(List.of(), allMatchesScreenEvents(screen));
        // Null drops the runtime value, so the key falls back to the system property's "on" and
        // the list screen logs SCN_EVENT_LIST again.
        Config.set(Keys.ANALYTICS_FIREBASE_STATE, null);
        assertEquals(List.of("SCN_EVENT_LIST"), allMatchesScreenEvents(screen));

        screen.startActivity(new Intent(screen, PrivacySettingsActivity.class));
        Activity privacy = host.run(top -> top instanceof PrivacySettingsActivity);
        // the crash reports' custom keys follow the screens
        assertTrue(Crashlytics.getKeys().values().stream().anyMatch(value -> value.toString().startsWith(PrivacySettingsActivity.class.getName() + ": resume")));
        AppHost.tap(((AnalyticsView) privacy.findViewById(R.id.analyticsSwitch)).getSwitch());
        // The switch tap is answered by a confirmation dialog; the wait ends once the latest shown
        // dialog is an AlertDialog, whose positive button is then clicked.
        host.run(top -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The stored setting is checked through a wait rather than straight after the click, so
        // the write may happen later in the click's handling.
        host.run(top -> !Settings.INSTANCE.getBool(Settings.Keys.ANALYTICS_ENABLED));
        assertFalse(Settings.INSTANCE.getBool(Settings.Keys.ANALYTICS_ENABLED));
        privacy.finish();
        screen = host.run(top -> top instanceof EventListActivity);
        // The config switch is back on here, so the empty list comes from the withdrawn consent
        // alone.
        assertEquals(List.of(), allMatchesScreenEvents(screen));
    }

    /**
     * Following a match with the star of its detail, then its home team on the page its logo
     * opens, logs the additions with the sport and the tournament or the team.
     */
    @Test
    public void followingAMatchAndATeamIsLogged() throws Exception {
        // Launches the app and opens the detail of the match given by the two texts; its host is
        // taken over so closeScreens can close it.
        MatchDetail detail = MatchDetail.open("Brackenmoor Rovers", "Arlo Venn (Cass Moberly)");
        host = detail.host;
        detail.tapAndWaitFor(detail.screen.findViewById(R.id.myGamesButton), top -> logged().contains("ADD_MY_GAMES"));
        // The first child of the home participant logos container is the logo that opens the home
        // team's page.
        View logo = ((ViewGroup) detail.screen.findViewById(R.id.homeParticipantLogos)).getChildAt(0);
        // The team page counts as ready once its "Squad" text shows and the dialogs view holds no
        // LoadingFrameView, so the follow button then acts on loaded data.
        detail.tapAndWaitFor(logo, top -> AppHost.visibleTexts(top).contains("Squad")
                && AppHost.find(top.findViewById(R.id.dialogs_view), LoadingFrameView.class) == null);
        detail.tapAndWaitFor(detail.screen.findViewById(R.id.myTeamsButton), top -> logged().contains("ADD_MY_TEAMS"));
        List<FirebaseAnalytics.Event> events = firebase().getLoggedEvents();
        // logged() and getLoggedEvents keep the same order, so a name's index in one picks the
        // matching event's params in the other.
        Bundle game = events.get(logged().indexOf("ADD_MY_GAMES")).params;
        // The match follow carries sport "1" and its tournament id; the team follow below carries
        // the same sport and the team's participant id.
        assertEquals(List.of("1", "tofbvl1"), List.of(game.getString("SPORT_ID"), game.getString("TOURNAMENT_ID")));
        Bundle team = events.get(logged().indexOf("ADD_MY_TEAMS")).params;
        assertEquals(List.of("1", "pfb01"), List.of(team.getString("SPORT_ID"), team.getString("PARTICIPANT_ID")));
    }

    /**
     * The user opens all of today's matches and goes back; the events Firebase got meanwhile.
     */
    private List<String> allMatchesScreenEvents(Activity screen) throws Exception {
        // The size is taken before the round trip; the returned sublist starts there, so earlier
        // events are left out, and if nothing new is logged it is empty.
        int before = firebase().getLoggedEvents().size();
        AppHost.tap(AppHost.find(screen.getWindow().getDecorView(), "All matches"));
        // A team from today's matches becoming visible means the all-matches list has loaded.
        host.run(top -> AppHost.visibleTexts(top).contains("Saltmarsh Harriers"));
        screen.onBackPressed();
        // Back on the main screen once the "All matches" entry can be found again.
        host.run(top -> AppHost.find(top.getWindow().getDecorView(), "All matches") != null);
        return logged().subList(before, firebase().getLoggedEvents().size());
    }

    // Firebase analytics for the Robolectric application, whose getLoggedEvents and
    // getUserProperties expose what the app sent.
    private static FirebaseAnalytics firebase() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    }

    // Names in the order Firebase recorded them, so positions line up with getLoggedEvents.
    private static List<String> logged() {
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.Event event : firebase().getLoggedEvents()) {
            names.add(event.name);
        }
        return names;
    }
}
