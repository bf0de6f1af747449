/*
 * Checks the odds in a match detail with the bookmaker click-out and analytics switched on through
 * system properties. The properties are set before the class and cleared after it, since the app
 * reads them when it starts. The test opens the detail, switches to the Odds tab and checks the
 * odds shown. It taps one odd, then checks the outgoing intent's host and query parameters and the
 * last logged analytics event.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.view.fragment.detail.MatchDetail;

import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Odds in the match detail (job 23b), with a bookmaker address set and the bookmaker click-out
 * and analytics on (settings read when the app starts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class BookmakerOddsTest {

    // Each entry is KEY=VALUE split on "=", and only the part after the first "=" is kept, so a
    // value must contain no further "=".
    private static final String[] SETTINGS = {"BOOKMAKER_URL=https://bookmaker.example.org/go",
            "DETAIL_ODDS_AFFILIATE_ENABLE=1", "DETAIL_ODDS_SUMMARY_IMAGES_DISABLED=1", "ANALYTICS_FIREBASE_STATE=on"};

    @BeforeClass
    public static void setUp() {
        for (String setting : SETTINGS) {
            System.setProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + setting.split("=")[0], setting.split("=")[1]);
        }
    }

    @AfterClass
    public static void tearDown() {
        for (String setting : SETTINGS) {
            // Clearing the properties keeps later test classes in the same JVM from starting with
            // these settings.
            System.clearProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + setting.split("=")[0]);
        }
    }

    @Test
    public void summaryAndOddsTabShowOddsThatOpenTheBookmakerTracked() throws Exception {
        MatchDetail detail = MatchDetail.open("Harrowmere United", "Northbet");
        detail.tab("Odds", "Quillstake");
        assertTrue(visibleTexts(detail.screen).containsAll(Arrays.asList("Northbet", "2.10", "3.30", "3.45", "2.05", "3.40", "3.60")));
        // Tapping the odd must send an intent out of the app, which the host records.
        detail.tapAndWaitFor(find(detail.root(), "3.60"), top -> !detail.host.outsideIntents().isEmpty());
        Uri bookmaker = detail.host.outsideIntents().get(0).getData();
        assertEquals("bookmaker.example.org", bookmaker.getHost());
        assertEquals("23", bookmaker.getQueryParameter("bookmakerId"));
        assertEquals("fbt03", bookmaker.getQueryParameter("eventId"));
        assertEquals("2", bookmaker.getQueryParameter("outcome"));
        List<FirebaseAnalytics.Event> events = FirebaseAnalytics.getInstance(detail.screen).getLoggedEvents();
        // The click must be the last analytics event logged, named CLICK_ODD and carrying
        // bookmaker id 23.
        FirebaseAnalytics.Event click = events.get(events.size() - 1);
        assertEquals("CLICK_ODD", click.name);
        assertEquals("23", click.params.get("BOOKMAKER_ID"));
    }
}
