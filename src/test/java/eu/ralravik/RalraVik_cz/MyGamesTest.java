/*
 * Checks that following a match puts it in the My Games tab, that the list stays after the app is
 * closed and started again, and that "remove all" empties both the screen and the stored list. The
 * match's star is found by climbing from the team's text to the row that holds it, and showMyGames
 * switches tabs and waits for the new list. forgetStoresInMemory is called before each check that
 * must hold across a start, so the check cannot pass on what the running app still holds.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static eu.ralravik.RalraVik_cz.UserSteps.answer;
import static eu.ralravik.RalraVik_cz.UserSteps.forgetStoresInMemory;
import static eu.ralravik.RalraVik_cz.UserSteps.listTexts;
import static eu.ralravik.RalraVik_cz.UserSteps.openAllMatches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 17: the user follows a match by its row's star; the My Games tab lists it from the day's
 * feed, also after the app is started again; "remove all" empties the list for good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class MyGamesTest {

    // The My Games list's texts, in order, for the one followed match; the same list must show
    // both before and after the restart.
    private static final List<String> FOLLOWED = Arrays.asList("Valdoria: First League", "Brackenmoor Rovers", "2", "Kestrelby Athletic", "1");

    // One host per test instance; whatever it launched is closed after the test.
    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        // JUnit runs this after every test, failed ones too, so the next test never finds this
        // test's screens still open.
        host.close();
    }

    @Test
    public void followedMatchIsListedAcrossStartsUntilAllAreRemoved() throws Exception {
        Activity screen = openAllMatches(host);
        View row = find(screen.findViewById(R.id.listEvents), "Brackenmoor Rovers");
        // The text view holds no star, so this climbs the parents until one contains a
        // MyGamesIconViewImpl; the first such ancestor is the row, so the star tapped belongs to
        // this match and not to another row's.
        while (find(row, MyGamesIconViewImpl.class) == null) {
            row = (View) row.getParent();
        }
        tap(find(row, MyGamesIconViewImpl.class));
        screen = showMyGames(screen);
        assertEquals(FOLLOWED, listTexts(screen));

        // Back on the main screen must end the app, which the run awaits by waiting until the top
        // activity is finishing.
        screen.onBackPressed();
        assertTrue(host.run(Activity::isFinishing).isFinishing());
        forgetStoresInMemory();
        screen = showMyGames(openAllMatches(host));
        assertEquals(FOLLOWED, listTexts(screen));

        // The trash button asks first; answering the question positively is what clears the list.
        tap(screen.findViewById(R.id.myGamesTrashButton));
        answer("Remove all matches from My Games?", DialogInterface.BUTTON_POSITIVE);
        screen = host.run(top -> listTexts(top).isEmpty());
        assertEquals(Arrays.asList(), listTexts(screen));
        forgetStoresInMemory();
        assertEquals(0, MyGames.count());
    }

    // The wait needs both parts: "Duneholt" belongs to a match that is not followed, so its
    // absence shows that the all-matches list has been replaced, and "Brackenmoor Rovers" shows
    // that the My Games list has loaded.
    private Activity showMyGames(Activity screen) throws Exception {
        tap(find(screen.getWindow().getDecorView(), "My Games"));
        return host.run(top -> !visibleTexts(top).contains("Duneholt") && visibleTexts(top).contains("Brackenmoor Rovers"));
    }
}
