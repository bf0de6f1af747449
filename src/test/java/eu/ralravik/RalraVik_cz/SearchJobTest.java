/*
 * Checks the search screen end to end against the feed server's request log. The search button on
 * the main screen opens it with top results; a one-letter query shows a hint and adds no request;
 * typing two queries in a row sends one request, for the last text only. The Competitions and
 * Teams tabs each hide the other kind of result, Enter searches without waiting out the pause, and
 * tapping a result opens its page.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search job: the main screen's search button opens the search screen with the top results;
 * a one-letter query asks for more letters without a request, typing searches once after the
 * pause, Enter at once; the filter tabs narrow the results (a sport the app lacks is dropped), and
 * a result opens its page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class SearchJobTest {

    @Test
    public void searchFindsFiltersAndOpensAResult() throws Exception {
        AppHost host = new AppHost();
        // The host starts the app and returns the main screen once the day's first competition
        // shows.
        Activity screen = host.launchToMainScreen("Valdoria: First League (3)");
        tap(screen.findViewById(R.id.searchButton));
        screen = host.run(top -> visibleTexts(top).contains("Brackenmoor Rovers"));
        assertTrue(screen instanceof SearchActivity);
        assertTrue(visibleTexts(screen).contains("First League"));

        EditText field = screen.findViewById(R.id.search_field);
        // The number of requests so far, so that later checks count only the requests the typing
        // caused.
        int requests = AppHost.feeds().getRequests().size();
        field.setText("b");
        screen = host.run(top -> visibleTexts(top).contains("Type at least three letters."));
        // Asserted after the hint has shown, so a request sent for "b" would already be in the
        // log.
        assertEquals(requests, AppHost.feeds().getRequests().size());

        field.setText("brack");
        // Two texts set back to back: the log must hold exactly one request, "search_brackenmoor
        // 200", so "brack" was never sent.
        field.setText("brackenmoor");
        screen = host.run(top -> visibleTexts(top).contains("Brackenmoor Cup"));
        assertTrue(visibleTexts(screen).contains("Brackenmoor Rovers"));
        // "Brackenmoor Hawks" must stay out of the results even though its name matches.
        assertFalse(visibleTexts(screen).contains("Brackenmoor Hawks"));
        List<String> asked = AppHost.feeds().getRequests();
        assertEquals(Arrays.asList("search_brackenmoor 200"), asked.subList(requests, asked.size()));

        tap(find(screen.getWindow().getDecorView(), "Competitions"));
        // Each tab is awaited until its own kind shows and the other kind is gone, so the check
        // after it cannot pass on the previous tab's list.
        screen = host.run(top -> visibleTexts(top).contains("Brackenmoor Cup") && !visibleTexts(top).contains("Brackenmoor Rovers"));
        assertFalse(visibleTexts(screen).contains("Brackenmoor Rovers"));
        tap(find(screen.getWindow().getDecorView(), "Teams"));
        screen = host.run(top -> visibleTexts(top).contains("Brackenmoor Rovers") && !visibleTexts(top).contains("Brackenmoor Cup"));
        assertFalse(visibleTexts(screen).contains("Brackenmoor Cup"));

        field.setText("arlo");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The wait ends at whichever comes first, the result or 450 ms after Enter; the assertion
        // below then shows that the result came without waiting out that pause.
        long pauseEnds = SystemClock.uptimeMillis() + 450;
        screen = host.run(top -> visibleTexts(top).contains("Arlo Venn") || SystemClock.uptimeMillis() > pauseEnds);
        assertTrue(visibleTexts(screen).contains("Arlo Venn"));

        tap(find(screen.getWindow().getDecorView(), "Arlo Venn"));
        // A result's page counts as open once "Last matches" shows; the team's page shows its
        // competition and name together.
        screen = host.run(top -> visibleTexts(top).contains("Last matches"));
        assertTrue(visibleTexts(screen).contains("Valdoria / Brackenmoor Rovers"));
    }
}
