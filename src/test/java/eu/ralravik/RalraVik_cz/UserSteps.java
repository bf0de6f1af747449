package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.view.dialog.type.LoadingFrameView;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user does on the screens of the favourites and navigation jobs, and what a new process
 * of the app would not have.
 */
public final class UserSteps {

    private UserSteps() {
    }

    /**
     * The main screen after start, with the help screens closed.
     */
    static Activity launchMain(AppHost host) throws Exception {
        return host.launchToMainScreen("All matches");
    }

    /**
     * Settings, opened from the side menu of the main screen as a user opens it: the action bar's
     * menu button, then the Settings row after the sports once the menu has slid in.
     */
    public static Activity openSettings(AppHost host, Activity main) throws Exception {
        tap(main.findViewById(R.id.abLeftButton));
        MainScreenUser.slideSideMenu(host, true);
        tap(find(main.findViewById(R.id.sportMenuList), Translate.get("TRANS_PORTABLE_SETTINGS")));
        return host.run(top -> top instanceof SettingsActivity);
    }

    /**
     * The main screen's list of all of today's matches.
     */
    static Activity openAllMatches(AppHost host) throws Exception {
        Activity screen = launchMain(host);
        tap(find(screen.getWindow().getDecorView(), "All matches"));
        return host.run(top -> visibleTexts(top).contains("Brackenmoor Rovers"));
    }

    /**
     * The team page of Harrowmere United (pfb05), loaded, opened from the main screen.
     */
    static Activity openTeamPage(AppHost host) throws Exception {
        return openTeamPage(host, "Harrowmere United");
    }

    /**
     * The team's page, loaded, opened from the main screen as a user does: the search button, then
     * the team among the top results. The search screen stays below the page.
     */
    static Activity openTeamPage(AppHost host, String team) throws Exception {
        host.openSearchResult(host.run(top -> true), team);
        return host.run(top -> top instanceof RightPaneActivity
                && visibleTexts(top.findViewById(R.id.actionbar)).contains(team)
                && find(top.findViewById(R.id.dialogs_view), LoadingFrameView.class) == null);
    }

    /**
     * Answers the question the app asks after a tap (the clicks run on the main looper), in the
     * shown dialog that asks it.
     */
    static void answer(String question, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && visibleTexts(shown.getWindow().getDecorView()).contains(question)) {
                dialog = (AlertDialog) shown;
            }
        }
        assertNotNull(question, dialog);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shown texts of the match list.
     */
    static List<String> listTexts(Activity screen) {
        List<String> texts = visibleTexts(screen.findViewById(R.id.listEvents));
        // Not the start times and match minutes: they follow the clock.
        texts.removeIf(text -> text.matches("\\d{1,2}:\\d{2}|\\d+'"));
        return texts;
    }

    /**
     * What a new process would not have: the My Games and My Leagues stores' memory. They must
     * then read what they stored.
     */
    static void forgetStoresInMemory() {
        ReflectionHelpers.setStaticField(MyGames.class, "loaded", false);
        ReflectionHelpers.<Map<?, ?>>getStaticField(MyGames.class, "games").clear();
        ReflectionHelpers.setStaticField(MyLeagues.class, "loaded", false);
        ReflectionHelpers.<Collection<?>>getStaticField(MyLeagues.class, "leagues").clear();
    }
}
