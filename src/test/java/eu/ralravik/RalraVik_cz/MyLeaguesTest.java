/*
 * Checks that the star in a competition page's action bar makes it a favourite, with a toast, and
 * that this holds in the store across starts, while unmarking asks first. Cancelling the question
 * leaves the star selected and the favourite stored; confirming clears both. The favourite is
 * checked through MyLeagues.isTopLeague with sport 1 and id "ttfbnc1", each time after
 * forgetStoresInMemory, so only what was stored counts.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static eu.ralravik.RalraVik_cz.UserSteps.answer;
import static eu.ralravik.RalraVik_cz.UserSteps.forgetStoresInMemory;
import static eu.ralravik.RalraVik_cz.UserSteps.openAllMatches;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 19: on a competition's page the user marks it a favourite with the action bar's star (a
 * toast tells so) and it stays one across starts; unmarking asks first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class MyLeaguesTest {

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.close();
    }

    @Test
    public void starredCompetitionIsAFavouriteAcrossStartsUntilRemovalIsConfirmed() throws Exception {
        Activity screen = openAllMatches(host);
        // The competition's row in the all-matches list opens its page, which counts as loaded
        // once "Fixtures" shows.
        tap(find(screen.findViewById(R.id.listEvents), "Norvaland: National Cup"));
        screen = host.run(top -> visibleTexts(top).contains("Fixtures"));
        View star = screen.findViewById(R.id.myleaguesButton);
        tap(star);
        // A run whose condition holds at once gives queued work a turn before the toast is read.
        host.run(top -> true);
        assertEquals("Added to favourite competitions", ShadowToast.getTextOfLatestToast());
        assertTrue(star.isSelected());
        // The star and the toast alone could reflect state that lives only in memory; the store
        // check below must pass after it is forgotten.
        forgetStoresInMemory();
        assertTrue(MyLeagues.isTopLeague(1, "ttfbnc1"));

        tap(star);
        answer("Remove this competition from your favourite competitions?", DialogInterface.BUTTON_NEGATIVE);
        // The screen has the focus again once the question is gone.
        star.getRootView().dispatchWindowFocusChanged(true);
        // Cancelling the question changes nothing: the star stays selected and the store still
        // holds the competition.
        assertTrue(star.isSelected());
        assertTrue(MyLeagues.isTopLeague(1, "ttfbnc1"));
        tap(star);
        answer("Remove this competition from your favourite competitions?", DialogInterface.BUTTON_POSITIVE);
        // As after the cancelled question, focus is handed back before the toast and the star's
        // state are read.
        star.getRootView().dispatchWindowFocusChanged(true);
        assertEquals("Removed from favourite competitions", ShadowToast.getTextOfLatestToast());
        assertFalse(star.isSelected());
        forgetStoresInMemory();
        // Checked after forgetting the in-memory stores, so the removal must have reached the
        // store.
        assertFalse(MyLeagues.isTopLeague(1, "ttfbnc1"));
    }
}
