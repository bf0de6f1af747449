/*
 * Checks how pages are navigated on two screen sizes. On a phone, the team page and the match page
 * opened from it are each a RightPaneActivity of their own, and back leaves them one by one, then
 * the search screen, the main screen and finally the app. On a wide screen, pages open in the main
 * screen's right pane next to the list, and a second page replaces the first there. The pane's
 * part of the action bar shows the page's title, serves its star and closes the pane.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static eu.ralravik.RalraVik_cz.UserSteps.launchMain;
import static eu.ralravik.RalraVik_cz.UserSteps.openAllMatches;
import static eu.ralravik.RalraVik_cz.UserSteps.openTeamPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 20: on a phone each page is a screen of its own, stacked, and back goes through them to the
 * main screen and then closes the app; on a wide screen pages open in the main screen's right
 * pane, whose action bar part serves them and closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class NavigationTest {

    // One host per test instance; closed after each test, whichever configuration ran.
    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phonePagesStackAndBackLeavesThemThenTheApp() throws Exception {
        launchMain(host);
        Activity team = openTeamPage(host);
        tap(find(team.findViewById(R.id.list), "Tallowfield Town"));
        // A match page counts as loaded once "Harrow Lane" shows, a team page once "Squad" shows;
        // each is checked to be its own activity.
        Activity match = host.run(top -> visibleTexts(top).contains("Harrow Lane"));
        assertTrue(match instanceof RightPaneActivity);

        match.onBackPressed();
        team = host.run(top -> visibleTexts(top).contains("Squad"));
        assertTrue(team instanceof RightPaneActivity);
        team.onBackPressed();
        host.run(top -> top instanceof SearchActivity).onBackPressed();
        Activity main = host.run(top -> top instanceof EventListActivity);
        assertTrue(visibleTexts(main).contains("Valdoria: First League (3)"));
        main.onBackPressed();
        // The last back finishes the main activity, which here means the app is closed.
        assertTrue(host.run(Activity::isFinishing).isFinishing());
    }

    @Test
    @Config(qualifiers = "w960dp-h600dp-land")
    public void wideScreenPagesOpenInTheRightPaneThatItsCloseButtonCloses() throws Exception {
        Activity main = openAllMatches(host);
        View list = main.findViewById(R.id.listEvents);
        View pane = main.findViewById(R.id.wrapper_container_right);
        // The help overlay is closed only after the first page has opened in the pane, then both
        // the pane and the list must show side by side.
        tap(find(list, "Duneholt"));
        host.run(top -> visibleTexts(top).contains("Dune Park"));
        host.closeHelp(main);
        assertTrue(pane.isShown());
        assertTrue(list.isShown());

        tap(find(list, "Norvaland: National Cup"));
        // The wait looks only inside the pane; the next check shows the first page's text has left
        // the whole screen, so the new page replaced it rather than being added.
        host.run(top -> visibleTexts(pane).contains("Fixtures"));
        assertFalse(visibleTexts(main).contains("Dune Park"));
        View paneBar = main.findViewById(R.id.rightPartWrap);
        assertEquals("National Cup", ((TextView) paneBar.findViewById(R.id.actionbarTitle)).getText().toString());
        tap(paneBar.findViewById(R.id.myleaguesButton));
        host.run(top -> true);
        // The pane's star marks the favourite just as on a phone; toggling it straight back leaves
        // the favourites as the test found them.
        assertTrue(MyLeagues.isTopLeague(1, "ttfbnc1"));
        MyLeagues.toggleTopLeague(1, "ttfbnc1");

        // The close button must hide the pane; the wait ends as soon as it is no longer shown.
        tap(paneBar.findViewById(R.id.closeRightPaneButton));
        host.run(top -> !pane.isShown());
        assertFalse(pane.isShown());
        // The first back does not close the app: it is awaited until "Valdoria: First League (3)"
        // shows, and only the second back finishes the activity.
        main.onBackPressed();
        host.run(top -> visibleTexts(top).contains("Valdoria: First League (3)"));
        main.onBackPressed();
        assertTrue(host.run(Activity::isFinishing).isFinishing());
    }
}
