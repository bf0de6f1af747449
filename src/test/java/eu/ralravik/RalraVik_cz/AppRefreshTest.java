package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 5: the web config the main screen loads moves the data domain to another server; the app
 * refreshes and the lists reload from there. Own sandbox: the app starts in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "process.appRefresh")
public class AppRefreshTest {

    @Rule
    public FeedCopy feeds = new FeedCopy();

    @Test
    public void dataDomainChangeReloadsTheLists() throws Exception {
        String football = new String(Files.readAllBytes(Paths.get("../stubs/servers/data/f_1_0.txt")), StandardCharsets.UTF_8);
        feeds.write("f_1_0", football.replace("ZY÷Valdoria", "ZY÷Westmark"));
        feeds.write("config", "CT÷cv¬CD÷DATA_DOMAIN=" + AppHost.feeds().getUrl() + "¬~");

        Activity screen = new AppHost().launchApp().run(top -> top instanceof EventListActivity
                && visibleTexts(top).contains("Valdoria: First League (3)"));

        assertTrue(visibleTexts(screen).contains("Valdoria: First League (3)"));
        assertTrue(feeds.server().getRequests().contains("config 200"));
    }
}
