/*
 * Drives the help overlays through four starts that act as new processes. The first start shows
 * the main and menu help, then a match detail's help. The second start shows none. A start after
 * the new-feature count is removed shows the new-feature image. A start from a notification-style
 * intent, with all counts cleared, shows none. newProcess resets HelpScreen's and
 * EventListActivity's static state by reflection, so each launch reads the help counts from the
 * shared preference file anew. closeHelp taps overlays away and gathers their texts for exact
 * comparison.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 21: the help screens of the main screen and of a match detail show once each, a tap closing
 * each, and not again after the app starts anew, but for the new-feature overlay after an update;
 * an app opened from a notification shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class HelpScreenTest {

    // Compared as whole lists, so the order in which closeHelp gathers the texts matters.
    private static final String MAIN_HELP = "Tap a match to see its details. The tabs at the bottom switch between all matches, live matches, My Games, My Teams and standings.";
    private static final String MENU_HELP = "Open the menu to choose another sport and to reach the settings.";
    private static final String DETAIL_HELP = "Follow this match with the star in the action bar. The tabs below the score show the parts of the match detail.";

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.close();
        // skipDisplay is static and outlives the activities, so it is reset here as well as at
        // each new process.
        ReflectionHelpers.setStaticField(HelpScreen.class, "skipDisplay", false);
    }

    @Test
    public void helpScreensShowOnceEachButNotForANotification() throws Exception {
        newProcess();
        Activity main = host.launchApp().run(top -> top instanceof EventListActivity && find(top.getWindow().getDecorView(), HelpScreenView.class) != null);
        assertEquals(Arrays.asList(MAIN_HELP, MENU_HELP), closeHelp(main));
        tap(find(main.getWindow().getDecorView(), "All matches"));
        host.run(top -> visibleTexts(top).contains("Duneholt"));
        // Searched only within the match list, so the tap lands on the match row and not on
        // another view with the same text.
        tap(find(main.findViewById(R.id.listEvents), "Duneholt"));
        host.run(top -> visibleTexts(top).contains("Dune Park") && find(top.getWindow().getDecorView(), HelpScreenView.class) != null);
        // The detail's help is looked up in the main activity's window, where the detail shows.
        assertEquals(Arrays.asList(DETAIL_HELP), closeHelp(main));
        // Three backs lead from the detail to All matches, then to the competition list, then to
        // the app's end; run returns the last activity once it finishes.
        main.onBackPressed();
        host.run(top -> visibleTexts(top).contains("All matches"));
        main.onBackPressed();
        host.run(top -> visibleTexts(top).contains("Valdoria: First League (3)"));
        main.onBackPressed();
        host.run(Activity::isFinishing);

        newProcess();
        // The counts stored by the first start now keep every overlay away.
        main = host.launchApp().run(top -> top instanceof EventListActivity && visibleTexts(top).contains("Valdoria: First League (3)"));
        assertNull(find(main.getWindow().getDecorView(), HelpScreenView.class));
        host.close();

        // an update brings the new feature, whose count the storage of the version before lacks
        RuntimeEnvironment.getApplication().getSharedPreferences("helpscreenStorrage", Context.MODE_PRIVATE).edit().remove("showCountFeatureNew2.30").commit();
        newProcess();
        main = host.launchApp().run(top -> top instanceof EventListActivity && find(top.getWindow().getDecorView(), HelpScreenView.class) != null);
        ImageView feature = main.findViewById(R.id.help_screen_new_feature_image);
        assertEquals(R.drawable.help_screen_new_feature, shadowOf(feature.getDrawable()).getCreatedFromResId());
        host.close();

        // With every count cleared, a normal start would show help, so a missing overlay at the
        // end comes from the notification launch.
        RuntimeEnvironment.getApplication().getSharedPreferences("helpscreenStorrage", Context.MODE_PRIVATE).edit().clear().commit();
        newProcess();
        Bundle settings = new Bundle();
        settings.putInt(Navigator.ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID, 1);
        settings.putLong(Navigator.ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID, 7);
        // CLEAR_TOP and SINGLE_TOP with the settings bundle (sport 1, notification 7) make the
        // start look like one from a notification.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(Navigator.ACTIVITY_SETTINGS_BUNDLE, settings);
        // launch is used instead of launchApp so the splash screen receives this intent.
        main = host.launch(notification).run(top -> top instanceof EventListActivity && visibleTexts(top).contains("Valdoria: First League (3)"));
        assertNull(find(main.getWindow().getDecorView(), HelpScreenView.class));
    }

    /**
     * Taps each help screen shown away, as a user does, and returns their texts.
     */
    private List<String> closeHelp(Activity screen) throws Exception {
        // Loops until no overlay is shown or five texts are gathered; the limit counts texts, so
        // an overlay with several texts ends the loop sooner.
        List<String> texts = new ArrayList<>();
        View help;
        while ((help = find(screen.getWindow().getDecorView(), HelpScreenView.class)) != null && texts.size() < 5) {
            texts.addAll(visibleTexts(help));
            tap(help);
            // A predicate that is always true returns after one step of the looper, enough for the
            // tap to take effect before the next search.
            host.run(top -> true);
        }
        return texts;
    }

    /**
     * What a new process of the app has: help counts read from storage, nothing shown or skipped
     * yet.
     */
    private static void newProcess() {
        // The prefs and editor are set before the counts are loaded from them, and the show flags
        // are reset after, so the new counts hold from the first screen on.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("helpscreenStorrage", Context.MODE_PRIVATE);
        ReflectionHelpers.setStaticField(HelpScreen.class, "prefs", prefs);
        ReflectionHelpers.setStaticField(HelpScreen.class, "editor", prefs.edit());
        ReflectionHelpers.setStaticField(HelpScreen.class, "skipDisplay", false);
        for (HelpScreen.Type type : HelpScreen.Type.values()) {
            type.loadShowCount(prefs);
        }
        HelpScreen.Type.resetShowFlag();
        // Cleared so the main screen works out again, as in a new process, whether it may show
        // help.
        ReflectionHelpers.setStaticField(EventListActivity.class, "canShowHelpScreenInitialized", false);
    }
}
