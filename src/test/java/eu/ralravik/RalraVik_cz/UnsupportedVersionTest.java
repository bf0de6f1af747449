package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 4: a web config entry for this app version (vs soft, vh hard) brings up the update dialog;
 * Update opens the store page of the package the entry names. The hard one can't be put aside: no
 * Later button, back closes the app. Each test has a sandbox of its own: the app starts in a fresh
 * process.
 */
@RunWith(RobolectricTestRunner.class)
public class UnsupportedVersionTest {

    private static final String PACKAGE = "eu.ralravik.RalraVik_cz.next";

    @Rule
    public FeedCopy feeds = new FeedCopy();

    @Test
    @Config(instrumentedPackages = "process.soft")
    public void softWarningUpdateOpensTheStorePage() throws Exception {
        feeds.write("config", "CT÷vs¬CD÷" + PACKAGE + "|3600¬CN÷1.0¬CX÷999¬~");
        AppHost host = new AppHost().launchApp();
        host.run(top -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(top -> !host.outsideIntents().isEmpty());
        Intent store = host.outsideIntents().get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + PACKAGE, store.getDataString());
    }

    @Test
    @Config(instrumentedPackages = "process.hard")
    public void hardWarningCannotBePutAside() throws Exception {
        feeds.write("config", "CT÷vh¬CD÷" + PACKAGE + "¬~");
        AppHost host = new AppHost().launchApp();
        host.run(top -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertFalse(shadowOf(dialog).isCancelable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity screen = host.run(top -> true);
        assertTrue(screen instanceof SplashScreenActivity && dialog.isShowing());

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen = host.run(top -> top.isFinishing());
        assertTrue(screen instanceof SplashScreenActivity && !dialog.isShowing());
    }

    /**
     * A soft entry without its reminder interval is passed over; "Later" puts the soft warning
     * aside, also when the web config is checked again within its reminder interval; when the web config, loaded again after its check interval, says the version is no longer usable, the hard
     * warning comes.
     */
    @Test
    @Config(instrumentedPackages = "process.later")
    public void hardWarningComesAfterLater() throws Exception {
        feeds.write("config", "CT÷cv¬CD÷WEB_CONFIG_CHECK_INTERVAL=1000¬~CT÷vs¬CD÷" + PACKAGE + "¬~CT÷vs¬CD÷" + PACKAGE + "|3600¬~");
        AppHost host = new AppHost().launchApp();
        host.run(top -> updateDialog() != null);
        updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        Activity screen = host.run(top -> top instanceof EventListActivity && updateDialog() == null);
        host.closeHelp(screen);
        Intent shown = screen.getIntent();
        checkConfigAgain(host, screen);
        screen = host.run(top -> top.getIntent() != shown && top.getIntent().hasExtra("REPORT_UNSUPPORTED_VERSION"));
        assertTrue(screen instanceof EventListActivity && updateDialog() == null);

        feeds.write("config", "CT÷vh¬CD÷" + PACKAGE + "¬~");
        checkConfigAgain(host, screen);
        screen = host.run(top -> updateDialog() != null);
        assertTrue(screen instanceof SplashScreenActivity);
        assertFalse(updateDialog().getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    /**
     * Once the check interval is over, the web config is checked again when a screen comes back.
     */
    private static void checkConfigAgain(AppHost host, Activity screen) throws Exception {
        Thread.sleep(1000); // the check interval counts on the wall clock, from the last load
        tap(screen.findViewById(R.id.searchButton));
        host.run(top -> top instanceof SearchActivity).finish();
    }

    private static AlertDialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing()
                && visibleTexts(dialog.getWindow().getDecorView()).contains("Update available") ? (AlertDialog) dialog : null;
    }
}
