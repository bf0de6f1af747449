/*
 * Robolectric tests that drive the account screens by typing and tapping, seeding the account
 * server from AppHost.accounts() and reading it back afterwards. Each test reaches Settings and
 * opens the account row, which leads to login when logged out and to the profile when logged in.
 * The helpers pass a condition on the top activity to host.run and continue once it holds. The
 * four tests cover a failed login and the terms dialog, the profile counts with logout and
 * deletion, registration with password reset, and favourites and match order being uploaded and
 * then restored on the next login.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.print;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static eu.ralravik.RalraVik_cz.UserSteps.launchMain;
import static eu.ralravik.RalraVik_cz.UserSteps.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;

import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.view.dialog.type.LoadingFrameView;
import eu.ralravik.RalraVik_cz.view.fragment.detail.MatchDetail;
import eu.ralravik.stubs.server.AccountServer;

import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs (37-40) against the account stand-in, from the account row of Settings, opened
 * in the main screen's side menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp", application = NewProcessApp.class, shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class AccountJobsTest {

    // Launches the main screen and opens Settings from it, returning Settings for later taps on
    // the account row; every test but the sync one starts here.
    static Activity settings(AppHost host) throws Exception {
        return openSettings(host, launchMain(host));
    }

    // Hands control to the host with a condition that is already true, so the caller continues as
    // soon as the host returns after the tap.
    static void press(AppHost host, View view) throws Exception {
        tap(view);
        host.run(top -> true);
    }

    /**
     * Types the e-mail and password on the login screen and taps the login button; the host runs
     * until the screen closes or shows a toast or the terms question (other dialogs, such as the
     * one on missing Play services, the host closes).
     */
    static Activity logIn(AppHost host, Activity login, String email, String password) throws Exception {
        // Reset first so that a toast from an earlier attempt cannot end the wait below; callers
        // then read the toast from this attempt.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.loginEmail)).setText(email);
        ((EditText) login.findViewById(R.id.loginPassword)).setText(password);
        press(host, login.findViewById(R.id.loginButton));
        // The dialog check needs the dialog to be showing and to hold the terms text, because the
        // latest dialog may be an earlier one that is already closed.
        return host.run(top -> !(top instanceof LoginActivity) || ShadowToast.getTextOfLatestToast() != null
                || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(Translate.get("TRANS_USER_TERMS_TEXT")));
    }

    // The account row opens whichever screen fits the login state, so the caller names the class
    // it expects and the host runs until that class is on top.
    static Activity openAccountRow(AppHost host, Activity settings, Class<? extends Activity> screen) throws Exception {
        press(host, settings.findViewById(R.id.userView));
        return host.run(screen::isInstance);
    }

    /**
     * Taps a button of the dialog the screen shows.
     */
    static void answer(AppHost host, int button) throws Exception {
        // Casts the latest dialog to AlertDialog and asserts that it is showing, so a dismissed
        // dialog fails the test instead of being clicked.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Waits on the dialog captured above, so a new dialog opened by the answer cannot end the
        // wait early.
        host.run(top -> !dialog.isShowing());
    }

    @Test
    public void logInRefusesAWrongPasswordAndAnUnconfirmedAccountThenSucceedsOnceTheTermsAreAgreed() throws Exception {
        // One account must agree to the terms before it can log in; the other is registered but
        // unconfirmed, which the app reports as not verified.
        AccountServer accounts = AppHost.accounts().addAccount("ada.login@example.test", "kestrel5")
                .register("ben.login@example.test", "plover55");
        accounts.requireTerms("ada.login@example.test");
        AppHost host = new AppHost();
        Activity settings = settings(host);
        Activity login = openAccountRow(host, settings, LoginActivity.class);
        print("Login", login);
        // The login button with the loginFacebook id is expected to be hidden.
        assertEquals(View.GONE, login.findViewById(R.id.loginFacebook).getVisibility());

        // A wrong password keeps the login screen on top and shows the login-failed toast.
        assertTrue(logIn(host, login, "ada.login@example.test", "kestrel6") instanceof LoginActivity);
        assertEquals(Translate.get("TRANS_USER_ERROR_LOGIN_FAILED"), ShadowToast.getTextOfLatestToast());
        assertTrue(logIn(host, login, "ben.login@example.test", "plover55") instanceof LoginActivity);
        assertEquals(Translate.get("TRANS_USER_ERROR_ACCOUNT_NOT_VERIFIED"), ShadowToast.getTextOfLatestToast());
        assertFalse(User.getInstance().loggedIn());

        // The right password for the account that needs the terms stops at the terms dialog
        // instead of logging in. Declining leaves the user logged out, so the login is repeated
        // and accepted this time.
        assertTrue(logIn(host, login, "ada.login@example.test", "kestrel5") instanceof LoginActivity);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(Translate.get("TRANS_USER_TERMS_TEXT")));
        answer(host, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(User.getInstance().loggedIn());
        assertTrue(logIn(host, login, "ada.login@example.test", "kestrel5") instanceof LoginActivity);
        answer(host, DialogInterface.BUTTON_POSITIVE);
        // Accepting returns to Settings. The server then holds exactly one session for the
        // account, and the Settings row shows its e-mail.
        assertTrue(host.run(top -> top instanceof SettingsActivity) instanceof SettingsActivity);
        assertEquals(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"), ShadowToast.getTextOfLatestToast());
        assertTrue(User.getInstance().loggedIn());
        assertEquals(1, accounts.sessionCount("ada.login@example.test"));
        print("Settings, logged in", settings);
        assertTrue(visibleTexts(settings).contains("ada.login@example.test"));
    }

    @Test
    public void profileShowsTheCountsLogsOutWhenConfirmedAndDeletesTheAccount() throws Exception {
        AccountServer accounts = AppHost.accounts().addAccount("cleo.profile@example.test", "avocet77");
        long now = System.currentTimeMillis() / 1000;
        // The seeded data holds two My Games entries, one My Teams entry and three top leagues
        // spread over sports 1 and 2.
        accounts.setData("cleo.profile@example.test", BuildConfig.FLAVOR_appFlavor, "{\"myGames\": {"
                + "\"fbt01\": {\"sport\": 1, \"start\": " + now + "}, \"fbt04\": {\"sport\": 1, \"start\": " + now + "}},"
                + "\"myTeams\": {\"pfb01\": 1}, \"myLeagues\": {\"1|tplA\": true, \"1|tplB\": true, \"2|tplC\": true}}");
        AppHost host = new AppHost();
        Activity settings = settings(host);
        logIn(host, openAccountRow(host, settings, LoginActivity.class), "cleo.profile@example.test", "avocet77");
        Activity profile = openAccountRow(host, settings, UserProfileActivity.class);
        print("Profile", profile);
        assertEquals("cleo.profile@example.test", ((android.widget.TextView) profile.findViewById(R.id.user_profile_user_email)).getText().toString());
        // The popular count of 3 equals the three myLeagues keys, counted across both sports.
        assertEquals("3", ((android.widget.TextView) profile.findViewById(R.id.user_profile_popular_count)).getText().toString());
        assertEquals("2", ((android.widget.TextView) profile.findViewById(R.id.user_profile_mygames_count)).getText().toString());
        assertEquals("1", ((android.widget.TextView) profile.findViewById(R.id.user_profile_myteams_count)).getText().toString());

        // The first logout question is declined, so the session stays; the second one is
        // confirmed.
        press(host, profile.findViewById(R.id.login_logout_button));
        answer(host, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(User.getInstance().loggedIn());
        press(host, profile.findViewById(R.id.login_logout_button));
        answer(host, DialogInterface.BUTTON_POSITIVE);
        // Waits for both Settings on top and no server session, so neither is checked before it
        // has happened.
        host.run(top -> top instanceof SettingsActivity && accounts.sessionCount("cleo.profile@example.test") == 0);
        assertFalse(User.getInstance().loggedIn());
        assertEquals(0, accounts.sessionCount("cleo.profile@example.test"));
        // Logging out also empties the local My Games list.
        assertEquals(0, MyGames.count());
        assertFalse(visibleTexts(settings).contains("cleo.profile@example.test"));

        // Logs in again only to reach the profile and confirm deletion; afterwards the account
        // must be gone from the server and the user logged out.
        logIn(host, openAccountRow(host, settings, LoginActivity.class), "cleo.profile@example.test", "avocet77");
        profile = openAccountRow(host, settings, UserProfileActivity.class);
        press(host, profile.findViewById(R.id.login_delete_account_button));
        answer(host, DialogInterface.BUTTON_POSITIVE);
        host.run(top -> top instanceof SettingsActivity && !User.getInstance().loggedIn());
        assertFalse(accounts.hasAccount("cleo.profile@example.test"));
        assertFalse(User.getInstance().loggedIn());
    }

    @Test
    public void registrationChecksThePasswordsWaitsForConfirmationAndAPasswordCanBeReset() throws Exception {
        // No account is seeded here; registration creates it.
        AccountServer accounts = AppHost.accounts();
        AppHost host = new AppHost();
        Activity settings = settings(host);
        Activity login = openAccountRow(host, settings, LoginActivity.class);
        press(host, login.findViewById(R.id.registerButton));
        Activity registration = host.run(top -> top instanceof RegistrationActivity);
        print("Registration", registration);
        ((EditText) registration.findViewById(R.id.registration_email_editText)).setText("dora.new@example.test");
        ((EditText) registration.findViewById(R.id.registration_password_editText)).setText("gannet7");
        ((EditText) registration.findViewById(R.id.registration_passwordConfirm_editText)).setText("gannet8");
        // Mismatched passwords are refused with a toast, and no account is created.
        press(host, registration.findViewById(R.id.registration_registration_button));
        assertEquals(Translate.get("TRANS_USER_ERROR_PASSWORDS_NOT_SAME"), ShadowToast.getTextOfLatestToast());
        assertFalse(accounts.hasAccount("dora.new@example.test"));

        ((EditText) registration.findViewById(R.id.registration_passwordConfirm_editText)).setText("gannet7");
        press(host, registration.findViewById(R.id.registration_registration_button));
        // Waits for the success AlertDialog; from this point the account exists on the server.
        host.run(top -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(accounts.hasAccount("dora.new@example.test"));
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(Translate.get("TRANS_USER_REGISTRATION_SUCCESSFUL")));
        answer(host, DialogInterface.BUTTON_POSITIVE);
        assertTrue(host.run(top -> top instanceof SettingsActivity) instanceof SettingsActivity);

        login = openAccountRow(host, settings, LoginActivity.class);
        // The login screen opens with the registered e-mail already filled in.
        assertEquals("dora.new@example.test", ((EditText) login.findViewById(R.id.loginEmail)).getText().toString());
        logIn(host, login, "dora.new@example.test", "gannet7");
        // The new account is still unconfirmed, so this login fails as not verified; confirming it
        // on the server lets the last login in this test succeed.
        assertEquals(Translate.get("TRANS_USER_ERROR_ACCOUNT_NOT_VERIFIED"), ShadowToast.getTextOfLatestToast());
        accounts.confirm("dora.new@example.test");

        press(host, login.findViewById(R.id.recoverPassword));
        // The reset dialog's text field is expected to hold the e-mail from the login screen.
        AlertDialog reset = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("dora.new@example.test", ((EditText) find(reset.getWindow().getDecorView(), EditText.class)).getText().toString());
        // Reset again so that the wait below ends on the reset toast, not the earlier not-verified
        // one.
        ShadowToast.reset();
        answer(host, DialogInterface.BUTTON_POSITIVE);
        host.run(top -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Translate.get("TRANS_USER_FORGOTTEN_PASSWORD_SEND_INSTRUCTIONS_SUCCESSFUL"), ShadowToast.getTextOfLatestToast());
        // The last reset mail the server recorded must have gone to the registered e-mail.
        assertEquals("dora.new@example.test", accounts.getResetMails().get(accounts.getResetMails().size() - 1));

        // A successful login closes the login screen, so logIn returns Settings.
        assertTrue(logIn(host, login, "dora.new@example.test", "gannet7") instanceof SettingsActivity);
        assertTrue(User.getInstance().loggedIn());
    }

    @Test
    public void favouritesAndTheMatchOrderReachTheAccountAndComeBackOnTheNextLogin() throws Exception {
        AccountServer accounts = AppHost.accounts().addAccount("eve.sync@example.test", "dunlin99");
        // Starts from a match detail session instead of settings(host), because the test taps
        // through the match and team pages.
        MatchDetail user = MatchDetail.start();
        AppHost host = user.host;
        Activity main = user.screen;
        Activity settings = openSettings(host, main);
        logIn(host, openAccountRow(host, settings, LoginActivity.class), "eve.sync@example.test", "dunlin99");
        assertTrue(User.getInstance().loggedIn());

        // Changes the order from league name to match start time; the server is later expected to
        // hold this as sortByTime.
        press(host, find(settings.getWindow().getDecorView(), Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_LEAGUE_NAME")));
        SettingsJobsTest.choose(host, settings, Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_MATCH_START_TIME"));
        settings.finish();
        MainScreenUser.slideSideMenu(host, false);
        // The match's star, then the team's page from the match's standings and its My Teams button.
        user.tapText("All matches", "Brackenmoor Rovers").tapText("Brackenmoor Rovers", "Arlo Venn (Cass Moberly)");
        user.tapAndWaitFor(user.screen.findViewById(R.id.myGamesButton), top -> MyGames.contains("fbt01"));
        user.tab("Standings", "Larkspur City").tapInTab("Brackenmoor Rovers", "Squad");
        user.screen = host.run(top -> visibleTexts(top).contains("Larkspur City") && find(top.findViewById(R.id.dialogs_view), LoadingFrameView.class) == null);
        user.tapAndWaitFor(user.screen.findViewById(R.id.myTeamsButton), top -> MyTeams.getInstance().isMyTeam("pfb01"));
        // The server is down for one upload: the change still reaches it with the next sync.
        accounts.failNext("data-update");
        MyLeagues.toggleTopLeague(1, "tplX");
        String namespace = BuildConfig.FLAVOR_appFlavor;
        // Each change is a request of its own, and they may arrive in any order.
        host.run(top -> Stream.of("fbt01", "pfb01", "tplX").allMatch(accounts.getData("eve.sync@example.test", namespace).toString()::contains));
        // Once all three ids appear, the stored JSON is checked field by field: the sort flag, the
        // game's sport, the team entry and the league key prefixed by its sport.
        JsonObject data = accounts.getData("eve.sync@example.test", namespace);
        System.out.println("== Account data\n" + data);
        assertTrue(data.getAsJsonObject("lsSettingsMobile").get("sortByTime").getAsBoolean());
        assertEquals(1, data.getAsJsonObject("myGames").getAsJsonObject("fbt01").get("sport").getAsInt());
        assertEquals(1, data.getAsJsonObject("myTeams").get("pfb01").getAsInt());
        assertTrue(data.getAsJsonObject("myLeagues").has("1|tplX"));

        // Back through the team page, the match and all matches to the day list and its side menu.
        while (!visibleTexts(main).contains(MainScreenUser.TODAYS_COMPETITION)) {
            // Each back press is followed by a host run, so the previous screen is on top before
            // the loop checks again.
            main.onBackPressed();
            host.run(top -> true);
        }
        settings = openSettings(host, main);
        Activity profile = openAccountRow(host, settings, UserProfileActivity.class);
        press(host, profile.findViewById(R.id.login_logout_button));
        answer(host, DialogInterface.BUTTON_POSITIVE);
        host.run(top -> top instanceof SettingsActivity);
        // Logout clears all three favourites locally and puts the order back to league name.
        assertFalse(MyGames.contains("fbt01") || MyTeams.getInstance().isMyTeam("pfb01") || MyLeagues.isTopLeague(1, "tplX"));
        assertEquals(SortByTypes.LEAGUE_NAME, SortByTypes.getSelected());

        logIn(host, openAccountRow(host, settings, LoginActivity.class), "eve.sync@example.test", "dunlin99");
        // The wait ends as soon as the game is back from the account; the team, the league and the
        // start-time order must have returned by then as well.
        host.run(top -> MyGames.contains("fbt01"));
        assertTrue(MyGames.contains("fbt01") && MyTeams.getInstance().isMyTeam("pfb01") && MyLeagues.isTopLeague(1, "tplX"));
        assertEquals(SortByTypes.START_TIME, SortByTypes.getSelected());
        // The Settings screen also shows the start-time order label again.
        assertTrue(visibleTexts(settings).contains(Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_BY_MATCH_START_TIME")));
    }
}
