package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 7: the main screen of the chosen sport has the sport's colour in its action bar (and a
 * darker one in the status bar) and the buttons it uses; search opens the search screen, whose
 * status bar takes the search colour. Own sandbox: the app starts in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "process.actionBar")
public class ActionBarTest {

    @Test
    public void mainScreenWearsTheSportColour() throws Exception {
        Settings.INSTANCE.setInt(Settings.Keys.DEFAULT_SPORT, 2);
        AppHost host = new AppHost().launchApp();
        Activity screen = host.run(top -> top instanceof EventListActivity && visibleTexts(top).contains("Tennis"));

        int tennis = ContextCompat.getColor(screen, R.color.sport_tennis);
        assertEquals(tennis, barColour(screen));
        assertEquals(darker(tennis), screen.getWindow().getStatusBarColor());
        assertTrue(screen.findViewById(R.id.callendarButton).isShown());
        assertTrue(screen.findViewById(R.id.abLeftButton).isShown());

        host.closeHelp(screen);
        tap(screen.findViewById(R.id.searchButton));
        screen = host.run(top -> top instanceof SearchActivity);
        assertEquals(darker(ContextCompat.getColor(screen, R.color.gray27)), screen.getWindow().getStatusBarColor());
    }

    private static int darker(int colour) {
        return Color.rgb((int) (Color.red(colour) * 0.8f), (int) (Color.green(colour) * 0.8f), (int) (Color.blue(colour) * 0.8f));
    }

    private static int barColour(Activity screen) {
        return ((ColorDrawable) ((ImageView) screen.findViewById(R.id.actionbarBackground)).getDrawable()).getColor();
    }
}
