/*
 * Drives the league page as a user reaches it: launch to the main screen with the league's entry
 * visible, open it from search, then check standings order, the header flag, the share intent,
 * results with paging, fixtures and the season picker. Each step taps a view found by text or type
 * and waits through host.run for texts that mark the next state. countOf counts exact repeats of a
 * text, which is how the paging is measured. The last check reads AppHost's feed request log to
 * see that the other season's standings were requested.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ShareIconView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The league page job: opened from a competition found by search, it shows the
 * standings, the results with "show more" paging, the fixtures, shares the page with its app
 * link, and its season picker opens the page of another season.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class LeaguePageJobTest {

    private static final String SHOW_MORE = "Show more matches";

    @Test
    public void leaguePageShowsSectionsPagesSharesAndOpensAnotherSeason() throws Exception {
        AppHost host = new AppHost();
        Activity screen = host.launchToMainScreen("Valdoria: First League (3)");
        host.openSearchResult(screen, "First League");
        screen = host.run(top -> visibleTexts(top).contains("Larkspur City"));
        List<String> standings = visibleTexts(screen);
        // Standings order: the first named team ranks above the second.
        assertTrue(standings.indexOf("Brackenmoor Rovers") < standings.indexOf("Larkspur City"));
        assertTrue(standings.contains("First League 2025"));
        // A drawable on the header's flag view means the country image was set.
        assertNotNull(((ImageView) find(screen.getWindow().getDecorView(), LeagueHeaderView.class).findViewById(R.id.country_flag)).getDrawable());

        tap(find(screen.getWindow().getDecorView(), ShareIconView.class));
        // Runs queued main-looper tasks so the share activity start is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity carries the share intent in EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // (?s) lets .* cross line breaks, so the text must start with the league name and hold the
        // league's type-99 link with its id somewhere after.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)First League.*\\?t=99&id=stfbvl1.*"));

        tap(find(screen.getWindow().getDecorView(), "Results"));
        screen = host.run(top -> visibleTexts(top).contains(SHOW_MORE));
        // Before paging a team appears once in results; after "Show more" its count is 2 and the
        // button is gone, so one more page loaded and it was the last.
        assertEquals(1, countOf(visibleTexts(screen), "Brackenmoor Rovers"));
        tap(find(screen.getWindow().getDecorView(), SHOW_MORE));
        screen = host.run(top -> countOf(visibleTexts(top), "Kestrelby Athletic") == 2);
        assertEquals(2, countOf(visibleTexts(screen), "Brackenmoor Rovers"));
        assertFalse(visibleTexts(screen).contains(SHOW_MORE));

        tap(find(screen.getWindow().getDecorView(), "Fixtures"));
        // Waits until the fixtures list has replaced the content that showed the earlier team.
        screen = host.run(top -> visibleTexts(top).contains("Harrowmere United") && !visibleTexts(top).contains("Larkspur City"));
        assertFalse(visibleTexts(screen).contains(SHOW_MORE));

        // Kept so a newly opened dialog can be told from any earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        // Tapping the season title opens the season picker.
        tap(find(screen.getWindow().getDecorView(), "First League 2025"));
        host.run(top -> ShadowDialog.getLatestDialog() != before);
        Dialog seasons = ShadowDialog.getLatestDialog();
        tap(find(seasons.getWindow().getDecorView(), "2024"));
        screen = host.run(top -> visibleTexts(top).contains("Tallowfield Town"));
        assertTrue(visibleTexts(screen).contains("First League 2024"));
        // The request log holds the standings feed for the other season's id.
        assertTrue(AppHost.feeds().getRequests().contains("lp_1_stfbvl0_standings_0 200"));
    }

    // Counts entries equal to the text; entries that merely contain it are not counted.
    private static int countOf(List<String> texts, String text) {
        int count = 0;
        for (String shown : texts) {
            count += shown.equals(text) ? 1 : 0;
        }
        return count;
    }
}
