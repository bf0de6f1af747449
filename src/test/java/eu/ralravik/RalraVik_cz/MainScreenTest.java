package eu.ralravik.RalraVik_cz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen's jobs as a user does them, from the app's start against the feed stand-in
 * (today's football: First League with a finished, a live and a coming match, National Cup,
 * Northern Shield).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class MainScreenTest {

    @Test
    public void startsOnThePrimaryTabAndCountsAFollowedMatchOnTheMyGamesBadge() throws Exception {
        // Written before the app opens, so the start already reads the live tab as primary.
        Settings.INSTANCE.setString(Settings.Keys.PRIMARY_TAB, TabTypes.LIVE_MATCHES.name());
        MainScreenUser user = new MainScreenUser().open("Brackenmoor Rovers");
        AppHost.tap(AppHost.find(user.screen.getWindow().getDecorView(), MyGamesIconViewImpl.class));
        user.waitFor();
        // The tab label's parent is the tab indicator, which holds the badge; "1" counts the one
        // match followed by the tap on the My Games icon.
        View myGamesTab = (View) AppHost.find(user.screen.getWindow().getDecorView(), TabTypes.MYGAMES.getTabString()).getParent();
        assertEquals("1", ((TextView) myGamesTab.findViewById(R.id.mainTabBadge)).getText().toString());
        assertFalse(user.texts().contains(MainScreenUser.TODAYS_COMPETITION));
    }

    @Test
    public void allMatchesListsTheDaysMatchesByCompetitionInStartOrderWithTimeOrStageAndTheCupsDrawLink() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        List<String> texts = user.tapText("All matches").waitFor("Saltmarsh Harriers");
        // Each comparison checks that a header comes before its matches and that a competition
        // begins after the previous one's last match.
        assertTrue(texts.indexOf("Valdoria: First League") < texts.indexOf("Tallowfield Town"));
        assertTrue(texts.indexOf("Tallowfield Town") < texts.indexOf("Brackenmoor Rovers"));
        assertTrue(texts.indexOf("Brackenmoor Rovers") < texts.indexOf("Harrowmere United"));
        assertTrue(texts.indexOf("Harrowmere United") < texts.indexOf("Norvaland: National Cup"));
        assertTrue(texts.indexOf("Norvaland: National Cup") < texts.indexOf("Fennick Vale"));
        // The root view lets cell search the whole window for each row.
        View list = AppHost.find(user.screen.getWindow().getDecorView(), "Saltmarsh Harriers").getRootView();
        assertEquals("Finished", cell(list, "Tallowfield Town", R.id.eventStageTime));
        // A running match shows its minute with optional added time, e.g. "67'" or "45+2'"; a
        // coming match shows its start time, e.g. "19:30".
        assertTrue(cell(list, "Brackenmoor Rovers", R.id.eventStageTime).matches("\\d+(\\+\\d+)?'"));
        assertTrue(cell(list, "Harrowmere United", R.id.eventStageTime).matches("\\d\\d:\\d\\d"));
        // The draw link opens the league page at the same cup stage that the standings test
        // reaches through Final Round.
        assertEquals("stfbnc1", shownLeaguePageStage(user.tapText("Show draw")));
    }

    /**
     * The text of the cell with the id (e.g. the stage cell: start time, stage and minute) in the row of the name.
     */
    private static String cell(View screen, String name, int id) {
        // Climbs from the name's text view to the first ancestor that holds the id; findViewById
        // checks the view itself too.
        View row = AppHost.find(screen, name);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aCompetitionOpensWithOnlyItsMatchesAndSoDoAnotherAndAllMatchesAfterIt() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        List<String> texts = user.tapText(MainScreenUser.TODAYS_COMPETITION).waitFor("Harrowmere United");
        assertTrue(texts.containsAll(List.of("First League", "Tallowfield Town", "Brackenmoor Rovers")));
        assertFalse(texts.contains("Fennick Vale"));
        // Back from a competition returns to the list of competitions, which waitFor confirms
        // before the next tap.
        user.screen.onBackPressed();
        user.waitFor("Norvaland: National Cup (3)");
        assertFalse(user.tapText("Norvaland: National Cup (3)").waitFor("Fennick Vale").contains("Harrowmere United"));
        user.screen.onBackPressed();
        user.waitFor("All matches");
        assertTrue(user.tapText("All matches").waitFor("Fennick Vale").contains("Harrowmere United"));
    }

    @Test
    public void aRaceSportListsTheStagesOfATourAStageItsRidersWithRankAndOddAndTheTourRanking() throws Exception {
        // Set before opening, as the rider's odd cell ("1.90") is checked below.
        Settings.INSTANCE.setBool(Settings.Keys.ODDS_IN_LIST, true);
        MainScreenUser user = new MainScreenUser().open();
        user.chooseSport("Cycling").waitFor("Valdoria: Tour of Valdoria (4)");
        List<String> stages = user.tapText("Valdoria: Tour of Valdoria (4)").waitFor("Stage 1", "Stage 2");
        // In reading order the text right after a stage's name is its state, so "LIVE" marks Stage
        // 2 as running.
        assertEquals("LIVE", stages.get(stages.indexOf("Stage 2") + 1));
        List<String> stage = user.tapText("Stage 2").waitFor("Teodor Brisk", "Ansel Marrow");
        assertTrue(stage.indexOf("Teodor Brisk") < stage.indexOf("Ansel Marrow"));
        View riders = user.screen.getWindow().getDecorView();
        assertEquals("1", cell(riders, "Teodor Brisk", R.id.playerRank));
        assertEquals("1.90", cell(riders, "Teodor Brisk", R.id.odd));
        user.screen.onBackPressed();
        assertTrue(user.waitFor("Stage 1").contains("Stage 2"));
        // Waiting for a time of the ranking as well as a name makes sure the ranking's rows have
        // loaded, not just its title.
        List<String> ranking = user.tapText("General Classification").waitFor("8:41:07", "Ansel Marrow");
        assertTrue(ranking.indexOf("Teodor Brisk") < ranking.indexOf("Ansel Marrow"));
        user.screen.onBackPressed();
        user.waitFor("Stage 1");
        user.screen.onBackPressed();
        user.waitFor("Valdoria: Tour of Valdoria (4)");
        assertTrue(user.tapText("Valdoria: Tour of Valdoria (4)").waitFor("Stage 1").contains("Stage 2"));
    }

    @Test
    public void theStandingsLeadFromCountryAndCompetitionToAStageOnTheLeaguePage() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        user.tapText(TabTypes.TABLES.getTabString()).waitFor("Valdoria", "Norvaland");
        user.tapText("Norvaland").waitFor("National Cup");
        user.tapText("National Cup").waitFor("Group Stage", "Final Round");
        assertEquals("stfbnc1", shownLeaguePageStage(user.tapText("Final Round")));
    }

    /**
     * The stage id of the league page the screen shows once it opens.
     */
    private static String shownLeaguePageStage(MainScreenUser user) throws Exception {
        // The cast holds because run only tests the main screen; the loop ends once a league page
        // is visible, and its stage argument is read from that page.
        user.host.run(top -> shownLeaguePage(((EventListActivity) top).getSupportFragmentManager()) != null);
        return shownLeaguePage(((EventListActivity) user.screen).getSupportFragmentManager()).getArguments()
                .getString("ARG_TOURNAMENT_STAGE_ID");
    }

    @Test
    public void aRankingShowsItsRowsInRankOrder() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        user.tapText(TabTypes.TABLES.getTabString()).waitFor("Club Ranking");
        List<String> texts = user.tapText("Club Ranking").waitFor("Brackenmoor Rovers", "Fennick Vale");
        assertTrue(texts.indexOf("Brackenmoor Rovers") < texts.indexOf("Tallowfield Town"));
        assertTrue(texts.indexOf("Tallowfield Town") < texts.indexOf("Fennick Vale"));
        // A club's points shown in the list, with the flag of the first club's row checked to have
        // an image.
        assertTrue(texts.contains("1840"));
        assertNotNull(((ImageView) AppHost.rowOf(AppHost.find(user.screen.getWindow().getDecorView(), "Brackenmoor Rovers")).findViewById(R.id.country_flag)).getDrawable());
    }

    @Test
    public void theLiveTabShowsOnlyLiveMatches() throws Exception {
        List<String> texts = new MainScreenUser().open().tapText(TabTypes.LIVE_MATCHES.getTabString()).waitFor("Fennick Vale");
        assertTrue(texts.contains("Brackenmoor Rovers"));
        assertFalse(texts.contains("Tallowfield Town"));
        assertFalse(texts.contains("Harrowmere United"));
        assertFalse(texts.contains("Saltmarsh Harriers"));
    }

    @Test
    public void theCalendarAndTheEmptyScreensDayArrowsReloadTheListForTheChosenDay() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        user.tapView(R.id.callendarButton).waitFor(Translate.get("TRANS_DAY_TODAY").toUpperCase());
        // 2 × 24 × 3600 × 1000 = 172,800,000 ms ahead; the row is the first calendar text that
        // begins with that day's short date.
        long inTwoDays = System.currentTimeMillis() + 2 * 24 * 3600 * 1000L;
        String day = TimeDateFormatter.DATE_SHORT.getInTZFromMillis(TimeZoneProviderImpl.getInstance(), inTwoDays);
        String row = user.texts().stream().filter(text -> text.startsWith(day)).findFirst().get();
        List<String> texts = user.tapText(row).waitFor("No soccer matches to show.");
        assertFalse(texts.contains(MainScreenUser.TODAYS_COMPETITION));
        // One day less is tomorrow; its date is shown on the empty screen's day arrow, and tapping
        // it brings tomorrow's smaller lists.
        String tomorrow = TimeDateFormatter.DATE_SHORT.getInTZFromMillis(TimeZoneProviderImpl.getInstance(), inTwoDays - 24 * 3600 * 1000L);
        user.tapText(tomorrow).waitFor("Valdoria: First League (2)", "Norvaland: National Cup (1)");
    }

    @Test
    public void theSideMenuChangesTheSportItsColourAndLists() throws Exception {
        MainScreenUser user = new MainScreenUser().open();
        // Read before the switch, so the two colours can be compared.
        int soccerColour = barColour(user.screen);
        List<String> texts = user.chooseSport("Tennis").waitFor("Men's singles: Harbour Open (2)");
        assertFalse(texts.contains(MainScreenUser.TODAYS_COMPETITION));
        int tennisColour = barColour(user.screen);
        assertEquals(user.screen.getColor(R.color.sport_tennis), tennisColour);
        assertTrue(soccerColour != tennisColour);
    }

    // Takes the colour from the actionbarBackground image when the layout has one, else from the
    // action bar's own background; either must be a ColorDrawable.
    private static int barColour(android.app.Activity screen) {
        android.widget.ImageView background = screen.findViewById(R.id.actionbarBackground);
        return ((ColorDrawable) (background != null ? background.getDrawable() : screen.findViewById(R.id.actionbar).getBackground())).getColor();
    }

    // Depth first: a visible LeaguePageFragment is returned; any other fragment that is added is
    // searched through its children; fragments not added are skipped.
    private static Fragment shownLeaguePage(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            Fragment found = fragment instanceof LeaguePageFragment && fragment.isVisible() ? fragment
                    : fragment.isAdded() ? shownLeaguePage(fragment.getChildFragmentManager()) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
