package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.print;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start job, and the start command: the launcher starts the app (App, SplashScreenActivity)
 * against the feed stand-in and it ends on the main screen with today's competitions; the user
 * taps "All matches" and sees today's matches. The visible texts of both are printed, and the
 * last screen is saved to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class StartTest {

    private static final String TODAYS_COMPETITION = "Valdoria: First League (3)";
    private static final List<String> TODAYS_TEAMS = Arrays.asList("Brackenmoor Rovers", "Kestrelby Athletic", "Saltmarsh Harriers");

    @Test
    public void launcherEndsOnTodaysMatches() throws Exception {
        AppHost host = new AppHost().launchApp();
        Activity screen = host.run(top -> top instanceof EventListActivity && visibleTexts(top).contains(TODAYS_COMPETITION));
        print("Main screen: today's competitions", screen);
        assertTrue(visibleTexts(screen).contains(TODAYS_COMPETITION));
        host.closeHelp(screen);
        tap(find(screen.getWindow().getDecorView(), "All matches"));
        screen = host.run(top -> visibleTexts(top).containsAll(TODAYS_TEAMS));
        print("Main screen: all matches of today", screen);
        View decor = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        assertTrue(screen instanceof EventListActivity);
        assertTrue(visibleTexts(screen).containsAll(TODAYS_TEAMS));
    }
}
