/*
 * Seeds the rater's stored preferences so the user counts as 31 days and 20 uses into the current
 * major version. It then launches the app through AppHost until the main screen shows the rating
 * dialog, checks the dialog's texts, taps "Rate now" and waits for the store intent that AppHost
 * keeps instead of opening. Last, it starts the app again and checks that no second prompt came.
 * The single host carries the activity stack and kept intents across both starts.
 */
package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user of this major version for 31 days and 20 uses: the next start offers the rating on the
 * main screen, and "Rate now" opens the app's page in the store; the next start doesn't offer it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class AppRaterTest {

    private final AppHost host = new AppHost();

    @After
    public void closeScreens() {
        host.close();
    }

    @Test
    public void ratePromptAfterDaysAndUsesOpensStorePage() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The major version is the part of the version name before the first dot, e.g. "5.2.1"
        // gives "5".
        String major = App.getInstance().getPackageVersion().getName().split("\\.")[0];
        // 31 × 86,400,000 ms is 2,678,400,000 ms, past the int range, hence the long literal;
        // commit() writes before the app is launched.
        context.getSharedPreferences("APPRATER_PREFS", 0).edit().putString("CURRENTVERSION", major)
                .putLong("FIRSTUSE", System.currentTimeMillis() - 31 * 86_400_000L).putInt("USECOUNT", 20).commit();

        host.launchApp().run(top -> top instanceof EventListActivity && rateDialog() != null);
        View prompt = rateDialog().getWindow().getDecorView();
        assertEquals(List.of("You have used the app for 31 days.\n\nWould you like to rate it?", "Rate now", "Remind me later"),
                AppHost.visibleTexts(prompt));
        AppHost.find(prompt, "Rate now").performClick();
        // The store link has no component, so run keeps it in outsideIntents and returns once one
        // is there.
        host.run(top -> !host.outsideIntents().isEmpty());
        assertEquals("market://details?id=" + context.getPackageName(), host.outsideIntents().get(0).getDataString());

        // Rated: the next start offers it no more.
        host.close();
        host.launchToMainScreen("Valdoria: First League (3)");
        // ShadowDialog keeps every dialog shown during the test, so a count of 1 means only the
        // first start's prompt.
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> AppHost.find(dialog.getWindow().getDecorView(), "Rate now") != null).count());
    }

    // Returns null while no showing dialog holds "Rate now", so the predicate at the launch keeps
    // waiting.
    private static Dialog rateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppHost.find(dialog.getWindow().getDecorView(), "Rate now") != null) {
                return dialog;
            }
        }
        return null;
    }
}
