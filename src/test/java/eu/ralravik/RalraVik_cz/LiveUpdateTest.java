/*
 * With its own copy of the feeds, the test opens the main screen and closes the help. It switches
 * to All matches and reads the score beside the team. It then rewrites the u_1 update feed while
 * the host keeps running, and waits until the score beside the team reads "3".
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 6: while today's matches are shown, the update feed u_1 brings a goal and the score on
 * screen changes. Own sandbox: the app starts in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "process.liveUpdate", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class LiveUpdateTest {

    private static final String TEAM = "Brackenmoor Rovers";

    @Rule
    public FeedCopy feeds = new FeedCopy();

    @Test
    public void updateFeedChangesTheScoreOnScreen() throws Exception {
        AppHost host = new AppHost().launchApp();
        // Waits for the tab label itself, because the help overlays must be closed before the tab
        // can be tapped.
        Activity screen = host.run(top -> top instanceof EventListActivity && find(top.getWindow().getDecorView(), "All matches") != null);
        host.closeHelp(screen);
        tap(find(screen.getWindow().getDecorView(), "All matches"));
        screen = host.run(top -> visibleTexts(top).contains(TEAM));
        assertEquals("2", homeScore(screen));

        // Written only after the first score is read, so the change reaches a list already on
        // screen.
        feeds.write("u_1", "SA÷1¬~AA÷fbt01¬AB÷2¬AC÷7¬AG÷3¬AH÷1¬~");
        // run keeps idling the main looper between checks, which gives the app time to fetch the
        // changed feed.
        screen = host.run(top -> "3".equals(homeScore(top)));
        assertEquals("3", homeScore(screen));
    }

    // The score is the text right after the team's name in reading order, e.g. [..., "Brackenmoor
    // Rovers", "2", ...] gives "2".
    private static String homeScore(Activity screen) {
        List<String> texts = visibleTexts(screen);
        int team = texts.indexOf(TEAM);
        // Returns null when the team is missing or its name is the last text, so the predicate
        // above can call "3".equals without failing.
        return team < 0 || team + 1 >= texts.size() ? null : texts.get(team + 1);
    }
}
