package eu.ralravik.RalraVik_cz.view.fragment.detail.participant;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import eu.ralravik.RalraVik_cz.AppHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The team page job: opened from a team found by search, it shows the team's header and the tabs
 * its layout and actual stage allow (a table stage: no draw tab), results newest first, fixtures,
 * table, squad and transfers; a squad player opens the player's page, and back on the team page,
 * its league row opens the league page, where a team whose feed has no country opens its page too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class ParticipantPageJobTest {

    @Test
    public void teamPageShowsItsTabsAndOpensASquadPlayerAndItsLeague() throws Exception {
        AppHost host = new AppHost();
        Activity screen = host.launchToMainScreen("Valdoria: First League (3)");
        host.openSearchResult(screen, "Brackenmoor Rovers");
        screen = host.run(top -> visibleTexts(top).contains("Larkspur City"));
        List<String> results = visibleTexts(screen);
        assertTrue(results.containsAll(Arrays.asList("Brackenmoor Rovers", "Valdoria", "Results", "Fixtures", "Standings", "Squad", "Transfers")));
        assertFalse(results.contains("Draw"));
        assertTrue(results.indexOf("Larkspur City") < results.indexOf("Kestrelby Athletic"));

        tap(find(screen.getWindow().getDecorView(), "Fixtures"));
        screen = host.run(top -> visibleTexts(top).contains("Harrowmere United"));
        tap(find(screen.getWindow().getDecorView(), "Standings"));
        screen = host.run(top -> visibleTexts(top).contains("PTS"));
        tap(find(screen.getWindow().getDecorView(), "Transfers"));
        screen = host.run(top -> visibleTexts(top).contains("Tallowfield Town"));
        tap(find(screen.getWindow().getDecorView(), "Squad"));
        screen = host.run(top -> visibleTexts(top).contains("Jory Tamblin"));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Midfielders", "Cass Moberly", "Forwards", "Arlo Venn")));

        tap(find(screen.getWindow().getDecorView(), "Arlo Venn"));
        screen = host.run(top -> visibleTexts(top).contains("Last matches"));
        assertTrue(visibleTexts(screen).contains("Arlo Venn"));

        screen.onBackPressed();
        screen = host.run(top -> visibleTexts(top).contains("Jory Tamblin"));
        tap(find(screen.getWindow().getDecorView(), "Results"));
        screen = host.run(top -> visibleTexts(top).contains("Valdoria: First League"));
        tap(find(screen.getWindow().getDecorView(), "Valdoria: First League"));
        screen = host.run(top -> visibleTexts(top).containsAll(Arrays.asList("First League 2025", "Harrowmere United")));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("PTS", "Larkspur City", "Kestrelby Athletic")));

        Activity league = screen;
        tap(find(screen.getWindow().getDecorView(), "Larkspur City"));
        screen = host.run(top -> top != league && visibleTexts(top).contains("Results"));
        assertTrue(visibleTexts(screen).contains("Larkspur City"));
    }
}
