/*
 * Checks that following teams from their pages, opened through search, fills the My Teams tab and
 * its badge, that removing a team asks first and drops its matches, and that following past the
 * limit is refused. Each team page is left with back twice, through the search screen to the main
 * screen, and each check after that waits on the main screen. The tab view and the badge found
 * there are kept and read again later, so they must track teams followed while the main screen was
 * below. For the limit, the store is filled with made-up participants from team().
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.UserSteps.answer;
import static eu.ralravik.RalraVik_cz.UserSteps.launchMain;
import static eu.ralravik.RalraVik_cz.UserSteps.listTexts;
import static eu.ralravik.RalraVik_cz.UserSteps.openTeamPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 18: the user follows a team on its page (opened from search); the My Teams tab lists its
 * matches (mt_ feed) and its badge counts the coming ones (mtc_ feed), also of a team followed
 * while the main screen is below; removing asks first and takes the team's matches off the list
 * (those of the team still followed stay), and at the limit following is refused
 * with a notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class MyTeamsTest {

    // The team that openTeamPage opens when no name is given, going by the lists expected below.
    private static final String TEAM = "Harrowmere United";

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.close();
    }

    @Test
    public void followedTeamsMatchesAreListedAndCountedUpToTheLimit() throws Exception {
        // The main screen is launched first so that backing out of the team page returns to it.
        launchMain(host);
        Activity page = openTeamPage(host);
        tap(page.findViewById(R.id.myTeamsButton));
        // Lets queued work run once, so the toast has been shown before it is read.
        host.run(top -> true);
        assertEquals("Added to My Teams", ShadowToast.getTextOfLatestToast());

        page.onBackPressed();
        host.run(top -> top instanceof SearchActivity).onBackPressed();
        Activity main = host.run(top -> top instanceof EventListActivity);
        View tab = find(main.getWindow().getDecorView(), "My Teams");
        tap(tab);
        // The list has loaded once "Old Quarry Wanderers" shows; the whole list is then compared
        // in order.
        main = host.run(top -> listTexts(top).contains("Old Quarry Wanderers"));
        assertEquals(Arrays.asList("Valdoria: First League", TEAM, "Old Quarry Wanderers", "Brackenmoor Rovers", TEAM),
                listTexts(main));
        // The badge sits in the same parent as the tab's text, so it is looked up from there
        // rather than from the whole screen.
        TextView badge = ((View) tab.getParent()).findViewById(R.id.mainTabBadge);
        assertEquals("2", badge.getText().toString());

        page = openTeamPage(host, "Brackenmoor Rovers");
        tap(page.findViewById(R.id.myTeamsButton));
        host.run(top -> true);
        page.onBackPressed();
        host.run(top -> top instanceof SearchActivity).onBackPressed();
        // The badge object is the one found before, so this wait shows it went from "2" to "3" for
        // a team followed while the main screen was below.
        host.run(top -> top instanceof EventListActivity && badge.getText().toString().equals("3"));
        assertEquals("3", badge.getText().toString());

        page = openTeamPage(host);
        tap(page.findViewById(R.id.myTeamsButton));
        // Tapping the button of a followed team asks first; the store must have dropped "pfb05" at
        // once, before the screen is left.
        answer("Remove this team from My Teams?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(MyTeams.getInstance().isMyTeam("pfb05"));
        page.onBackPressed();
        host.run(top -> top instanceof SearchActivity).onBackPressed();
        main = host.run(top -> top instanceof EventListActivity && !listTexts(top).contains("Old Quarry Wanderers"));
        // Old Quarry Wanderers' match is gone, but the team still shows in a match with
        // Brackenmoor Rovers, who are still followed.
        assertEquals(Arrays.asList("Valdoria: First League", "Larkspur City", "1", "Finished", "Brackenmoor Rovers", "2",
                "Brackenmoor Rovers", "2", "Kestrelby Athletic", "1", "Brackenmoor Rovers", TEAM), listTexts(main));

        page = openTeamPage(host);
        // One hundred made-up teams, ids "pfx0" to "pfx99", are toggled straight in the store;
        // that this is enough to reach the limit is shown by the notice expected next.
        for (int i = 0; i < 100; i++) {
            MyTeams.getInstance().toggleMyTeam(team("pfx" + i));
        }
        tap(page.findViewById(R.id.myTeamsButton));
        answer("You follow the most teams allowed. Remove a team before adding another.", DialogInterface.BUTTON_POSITIVE);
        // At the limit the tap neither adds the team to the store nor leaves the button checked.
        assertFalse(MyTeams.getInstance().isMyTeam("pfb05"));
        assertFalse(((Checkable) page.findViewById(R.id.myTeamsButton)).isChecked());
    }

    // A minimal participant for the store: only the id and the sport id 1 are given.
    private static MyTeamsParticipant team(String id) {
        return new MyTeamsParticipant() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public int getSportId() {
                return 1;
            }
        };
    }
}
