/*
 * Robolectric test that reaches a player page from a goal scorer in a match summary, walks the
 * page's tabs, and opens a match from them. After each tap it waits through the shared AppHost for
 * a text that marks the next screen, then checks texts on that screen. The last step checks that
 * the opened match's detail feed shows up in the feed request log.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.player;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.view.fragment.detail.MatchDetail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player page job: opened from a scorer in a match's summary, it shows the player with his team,
 * his matches (a full-time score only where the feed has one), career and transfers; a match
 * row opens that match's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class PlayerPageJobTest {

    @Test
    public void playerPageShowsItsSectionsAndAMatchOpensItsDetail() throws Exception {
        // The scorer text Arlo Venn is tapped in the summary, and the wait ends when the player
        // page's Last matches tab appears.
        MatchDetail detail = MatchDetail.open("Brackenmoor Rovers", "Arlo Venn (Cass Moberly)").tapText("Arlo Venn", "Last matches");
        AppHost host = detail.host;
        Activity screen = host.run(top -> visibleTexts(top).contains("Larkspur City"));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Arlo Venn", "Valdoria / Brackenmoor Rovers", "1:2", "3:3")));
        // No text may be (:), so a match whose feed has no full-time score must not show an empty
        // score.
        assertFalse(visibleTexts(screen).contains("(:)"));

        tap(find(screen.getWindow().getDecorView(), "Career"));
        screen = host.run(top -> visibleTexts(top).contains("Assists"));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("2025", "2024", "28")));
        tap(find(screen.getWindow().getDecorView(), "Transfers"));
        screen = host.run(top -> visibleTexts(top).contains("01.07."));

        // The test goes back to Last matches because the match rows to tap are there.
        tap(find(screen.getWindow().getDecorView(), "Last matches"));
        screen = host.run(top -> visibleTexts(top).contains("Larkspur City"));
        tap(find(screen.getWindow().getDecorView(), "Larkspur City"));
        screen = host.run(top -> visibleTexts(top).contains("Summary"));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Larkspur City", "Brackenmoor Rovers", "Summary")));
        // The log entry d_co_fbr01 200 shows that the detail feed of the tapped match was
        // requested and answered with status 200.
        assertTrue(AppHost.feeds().getRequests().contains("d_co_fbr01 200"));
    }
}
