package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 2: a feed that can't be had shows the network error overlay; "Try again" (DownloadService
 * with FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR) downloads it again once the server has it, on the
 * splash (the sport list) and on the main screen (the day's list).
 * Own sandbox: the app starts in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "process.networkError")
public class NetworkErrorTest {

    private static final String TRY_AGAIN = "Try again";

    @Rule
    public FeedCopy feeds = new FeedCopy();

    @Test
    public void tryAgainRecoversWhenTheFeedsAreBack() throws Exception {
        feeds.clear();
        AppHost host = new AppHost().launchApp();
        Activity screen = host.run(top -> find(top.getWindow().getDecorView(), TRY_AGAIN) != null);
        assertTrue(visibleTexts(screen).contains("The data could not be downloaded. Check your connection."));

        feeds.fill();
        feeds.remove("f_1_0");
        tap(find(screen.getWindow().getDecorView(), TRY_AGAIN));
        screen = host.run(top -> top instanceof EventListActivity && find(top.getWindow().getDecorView(), TRY_AGAIN) != null);
        host.closeHelp(screen);
        // The screen's lists have asked for the day's feed: no request for 2 s.
        long[] lastRequest = {0, 0};
        host.run(top -> {
            if (feeds.server().getRequests().size() != lastRequest[1]) {
                lastRequest[0] = System.currentTimeMillis();
                lastRequest[1] = feeds.server().getRequests().size();
            }
            return System.currentTimeMillis() - lastRequest[0] > 2000;
        });
        assertTrue(feeds.server().getRequests().contains("fo_1_0 404"));

        feeds.fill();
        tap(find(screen.getWindow().getDecorView(), TRY_AGAIN));
        screen = host.run(top -> visibleTexts(top).contains("Valdoria: First League (3)"));
        assertTrue(visibleTexts(screen).contains("Valdoria: First League (3)"));
        assertNull(find(screen.getWindow().getDecorView(), TRY_AGAIN));
    }
}
