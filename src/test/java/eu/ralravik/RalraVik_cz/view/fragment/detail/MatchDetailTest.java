/*
 * Robolectric tests that drive the match detail through MatchDetail, a helper that opens a match
 * by a participant's name and waits for a given text. It then switches tabs, taps texts or views
 * and waits for the next expected text. Most tests read visibleTexts of the current screen and
 * check that an expected run of texts appears in exactly that order, or that a text appears or
 * disappears after a filter tap. Side trips go to team, race and news pages, to video and share
 * intents that the host collects as outside intents, and to the mute state held by
 * NotificationsDisabledWrapper.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.RalraVik_cz.webView.view.WebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The match detail (jobs 22 to 24): opened from today's list with the match's header, its tabs
 * and the action-bar buttons; each tab shows the content of its detail feed (d_&lt;part&gt;_fbt01).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class MatchDetailTest {

    // Home team of the football match that most tests open; it picks the match in MatchDetail.open
    // and is expected again in the header, the tables, the draw and the share text.
    private static final String HOME = "Brackenmoor Rovers";
    /**
     * Shown once the summary of the match has loaded.
     */
    private static final String LOADED = "Arlo Venn (Cass Moberly)";

    // The header is checked as one run of texts starting at the league name, so a reordered score
    // or team name fails even when every text is present.
    @Test
    public void matchRowOpensHeaderTabsAndActionBarAndATeamLogoOpensTheTeamPage() throws Exception {
        MatchDetail detail = MatchDetail.open(HOME, LOADED);
        List<String> texts = visibleTexts(detail.screen);
        List<String> header = Arrays.asList("Valdoria: First League", "2", ":", "1", HOME, "Kestrelby Athletic");
        // indexOf returns -1 when the first text is missing, and subList(-1, ...) then throws
        // IndexOutOfBoundsException, so the test fails with an exception instead of a mismatch;
        // every subList check below behaves the same way.
        assertEquals(header, texts.subList(texts.indexOf(header.get(0)), texts.indexOf(header.get(0)) + header.size()));
        List<String> tabs = Arrays.asList("Summary", "Highlights", "Statistics", "Lineups", "Commentary", "News", "Odds", "H2H", "Standings");
        assertEquals(tabs, texts.subList(texts.indexOf("Summary"), texts.indexOf("Summary") + tabs.size()));
        assertEquals(View.VISIBLE, detail.screen.findViewById(R.id.myGamesButton).getVisibility());
        assertEquals(View.VISIBLE, detail.screen.findViewById(R.id.shareButton).getVisibility());
        // The tap goes to the first child of the home logos container, and the wait ends once the
        // top screen lists "Squad", which marks the team page as loaded.
        detail.tapAndWaitFor(((ViewGroup) detail.screen.findViewById(R.id.homeParticipantLogos)).getChildAt(0), top -> visibleTexts(top).contains("Squad"));
        assertTrue(visibleTexts(detail.screen).containsAll(Arrays.asList(HOME, "Valdoria", "Results", "Fixtures", "Standings")));
    }

    @Test
    public void summaryListsIncidentsByPeriodThenMatchInfo() throws Exception {
        MatchDetail detail = MatchDetail.open(HOME, LOADED);
        List<String> texts = visibleTexts(detail.screen);
        // Incidents are grouped by period as heading, period score, then minute and player rows;
        // the half scores 1 - 1 and 1 - 0 add up to the 2 : 1 in the header.
        List<String> incidents = Arrays.asList("1st Half", "1 - 1", "12'", "Arlo Venn (Cass Moberly)", "Dorian Quell", "30'",
                "Ferris Oakhurst", "41'", "2nd Half", "1 - 0", "58'", "Jory Tamblin (Cass Moberly)", "63'", "Arlo Venn");
        assertEquals(incidents, texts.subList(texts.indexOf("1st Half"), texts.indexOf("1st Half") + incidents.size()));
        // The match information sits below the incidents, so the test scrolls until that heading
        // is in view and reads the texts again.
        texts = visibleTexts(detail.scrollToEnd("Match information").screen);
        List<String> matchInfo = Arrays.asList("Match information", "Referee", "Halvard Strom", "Venue", "Moorgate Park", "Brackenmoor");
        assertEquals(matchInfo, texts.subList(texts.indexOf("Match information"), texts.indexOf("Match information") + matchInfo.size()));
        // The venue row's second flag image must have no drawable.
        assertNull(((ImageView) AppHost.rowOf(AppHost.find(detail.root(), "Brackenmoor")).findViewById(R.id.iv_second_country_flag)).getDrawable());
    }

    @Test
    public void headToHeadListsGroupsAndTheirMatches() throws Exception {
        // tab switches to H2H and waits for a text from that tab's content before the texts are
        // read.
        MatchDetail detail = MatchDetail.open(HOME, LOADED).tab("H2H", "Head-to-head matches");
        List<String> texts = visibleTexts(detail.screen);
        List<String> h2h = Arrays.asList("Overall", "Last matches: Brackenmoor Rovers", HOME);
        assertEquals(h2h, texts.subList(texts.indexOf("Overall"), texts.indexOf("Overall") + h2h.size()));
        // These scores and opponents are checked only for presence, not for order.
        assertTrue(texts.containsAll(Arrays.asList("3:0", "Tallowfield Town", "Larkspur City", "1:1", "2:0", "Kestrelby Athletic")));
    }

    @Test
    public void commentaryListsAllCommentsAndTheImportantOnes() throws Exception {
        // Commentary opens on all comments, so an ordinary comment is visible next to the goal.
        MatchDetail detail = MatchDetail.open(HOME, LOADED).tab("Commentary", "Goal! Arlo Venn heads in from a corner.");
        assertTrue(detail.shows("The second half is under way."));
        // The Important filter keeps the goals but must drop ordinary comments such as the
        // second-half line.
        detail.tapText("Important", "Goal! Ferris Oakhurst levels from close range.");
        assertTrue(detail.shows("Goal! Arlo Venn heads in from a corner."));
        assertFalse(detail.shows("The second half is under way."));
    }

    @Test
    public void standingsShowTheTableThenTopScorersAndDrawAndATeamRowOpensTheTeamPage() throws Exception {
        MatchDetail detail = MatchDetail.open(HOME, LOADED).tab("Standings", "Larkspur City");
        List<String> texts = visibleTexts(detail.screen);
        // The table row is rank, team, then the values under the MP, G and PTS headers checked
        // below.
        List<String> row = Arrays.asList("1.", HOME, "10", "21:8", "24");
        assertEquals(row, texts.subList(texts.indexOf("1."), texts.indexOf("1.") + row.size()));
        assertTrue(texts.containsAll(Arrays.asList("MP", "G", "PTS", "3.", "Kestrelby Athletic", "17")));
        // Top scorers replaces the table in the same tab, so the table-only team Larkspur City
        // must no longer be shown.
        texts = visibleTexts(detail.tapText("Top scorers", "Arlo Venn").screen);
        List<String> scorers = Arrays.asList("1.", "Arlo Venn", "9", "2.", "Ferris Oakhurst", "6");
        assertEquals(scorers, texts.subList(texts.indexOf("1."), texts.indexOf("1.") + scorers.size()));
        assertFalse(detail.shows("Larkspur City"));
        texts = visibleTexts(detail.tapText("Draw", "Tallowfield Town").screen);
        // Each semi-final pairs a team with its score, e.g. Tallowfield Town 0 and Larkspur City
        // 1.
        List<String> semiFinals = Arrays.asList("Semi-finals", "Final", HOME, "2", "Kestrelby Athletic", "1", "Tallowfield Town", "0", "Larkspur City", "1");
        assertEquals(semiFinals, texts.subList(texts.indexOf("Semi-finals"), texts.indexOf("Semi-finals") + semiFinals.size()));
        // Larkspur City won its semi-final 1 to 0, so it is the wait text for the Final, while
        // Tallowfield Town, which lost, must not appear.
        detail.tapText("Final", "Larkspur City");
        assertFalse(detail.shows("Tallowfield Town"));
        // The first tapInTab returns to the Standings tab and waits for the table's 21:8; the
        // second taps the home team's row and waits for the team page's Squad tab.
        detail.tapInTab("Standings", "21:8").tapInTab(HOME, "Squad");
        assertTrue(visibleTexts(detail.screen).containsAll(Arrays.asList(HOME, "Valdoria", "Results", "Fixtures", "Standings")));
    }

    @Test
    public void highlightTapWarnsOfLeavingTheAppThenOpensTheVideo() throws Exception {
        // Robolectric's package manager knows no other apps, so the test registers an exported
        // activity whose filter takes ACTION_VIEW with https data in the default category, which
        // gives the highlight's video intent a handler.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ActivityInfo videoPlayer = new ActivityInfo();
        videoPlayer.packageName = "org.example.video";
        videoPlayer.name = "org.example.video.Player";
        videoPlayer.exported = true;
        packages.addOrUpdateActivity(videoPlayer);
        ComponentName player = new ComponentName(videoPlayer.packageName, videoPlayer.name);
        IntentFilter videos = new IntentFilter(Intent.ACTION_VIEW);
        videos.addCategory(Intent.CATEGORY_DEFAULT);
        videos.addDataScheme("https");
        packages.addIntentFilterForActivity(player, videos);

        MatchDetail detail = MatchDetail.open(HOME, LOADED).tab("Highlights", "Goal: Ferris Oakhurst");
        // The wait ends once the host has recorded an intent aimed outside the app; the warning
        // dialog is then read through ShadowDialog.getLatestDialog.
        detail.tapAndWaitFor(AppHost.find(detail.root(), "Goal: Ferris Oakhurst"), top -> !detail.host.outsideIntents().isEmpty());
        assertEquals("Leaving RalraVik", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        Intent video = detail.host.outsideIntents().get(0);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video address uses https, so it matches the filter registered above.
        assertEquals(Uri.parse("https://video.example.org/fbt01/goal-41"), video.getData());
    }

    @Test
    public void bellOfAFollowedMatchMutesAndUnmutesIt() throws Exception {
        MatchDetail detail = MatchDetail.open(HOME, LOADED);
        View bell = detail.screen.findViewById(R.id.notificationDisableButton);
        // Before the match is followed the bell is gone; adding the match to My games shows it.
        assertEquals(View.GONE, bell.getVisibility());
        detail.tapAndWaitFor(detail.screen.findViewById(R.id.myGamesButton), top -> bell.isShown());
        // The always-true predicate ends the wait at its first check; the mute state is then read
        // from the NotificationsDisabledWrapper singleton under fbt01, the match id used in the
        // detail feed names.
        detail.tapAndWaitFor(bell, top -> true);
        assertTrue(NotificationsDisabledWrapper.getInstance().isDisabled("fbt01"));
        // A second tap unmutes the match; the bell stays visible while the match is followed, and
        // removing it from My games hides the bell again.
        detail.tapAndWaitFor(bell, top -> true);
        assertFalse(NotificationsDisabledWrapper.getInstance().isDisabled("fbt01"));
        assertTrue(bell.isShown());
        detail.tapAndWaitFor(detail.screen.findViewById(R.id.myGamesButton), top -> !bell.isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsAScreenshotAndTheMatchTextThroughAChooser() throws Exception {
        MatchDetail detail = MatchDetail.open(HOME, LOADED);
        detail.tapAndWaitFor(detail.screen.findViewById(R.id.shareButton), top -> !detail.host.outsideIntents().isEmpty());
        Intent chooser = detail.host.outsideIntents().get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type, text and stream are
        // read from that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        // The text starts with both teams and the 2:1 score and ends with a link carrying the
        // match id fbt01.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(HOME + " - Kestrelby Athletic 2:1"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/r/?t=1&id=fbt01"));
        Uri screenshot = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a FileProvider content URI; the test reads the file at the same relative
        // path, screenshot/screenshot.jpg, under getFilesDir.
        assertEquals("content://eu.ralravik.RalraVik_cz.fileprovider/screenshot/screenshot.jpg", screenshot.toString());
        byte[] jpeg = Files.readAllBytes(new File(detail.screen.getFilesDir(), "screenshot/screenshot.jpg").toPath());
        // Java bytes are signed, so each byte is masked with 0xFF: bytes 0xFF and 0xD8 give 0xFF00
        // | 0xD8 = 0xFFD8, the JPEG start-of-image marker, while an unmasked first byte would
        // sign-extend to -256 after the shift.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
    }

    @Test
    public void statisticsShowTheMatchAndEachPeriod() throws Exception {
        MatchDetail detail = MatchDetail.open(HOME, LOADED).tab("Statistics", "Ball possession");
        List<String> texts = visibleTexts(detail.screen);
        // Each row is home value, statistic name, away value; possession 54% and 46% add up to
        // 100.
        List<String> statistics = Arrays.asList("Match", "1st Half", "54%", "Ball possession", "46%", "11", "Goal attempts", "7");
        assertEquals(statistics, texts.subList(texts.indexOf("Match"), texts.indexOf("Match") + statistics.size()));
        // The 1st Half switch replaces the values, with possession 51% to 49%, and Corner kicks
        // must not appear for that period.
        detail.tapText("1st Half", "51%");
        assertTrue(visibleTexts(detail.screen).containsAll(Arrays.asList("49%", "5", "4")));
        assertFalse(detail.shows("Corner kicks"));
    }

    @Test
    public void lineupsShowTheFormationOnTheFieldThenTheGroups() throws Exception {
        // The field shows players as surname plus initial, e.g. Venn A., while the groups below
        // use full names.
        MatchDetail detail = MatchDetail.open(HOME, LOADED).tab("Lineups", "Venn A.");
        assertTrue(visibleTexts(detail.screen).containsAll(Arrays.asList("Bly M.", "Moberly C.", "Hallam T.", "Quell D.", "Wren S.", "Oakhurst F.")));
        detail.scrollToEnd("Coaches");
        List<String> texts = visibleTexts(detail.screen);
        // Starting Lineups, Substitutes and Coaches headings are each followed by their people, in
        // this exact order.
        List<String> groups = Arrays.asList("Starting Lineups", "Morten Bly", "Rune Ostby", "Arlo Venn", "Dorian Quell", "Cass Moberly",
                "Silas Wren", "Teo Hallam", "Ferris Oakhurst", "Substitutes", "Jory Tamblin", "Bram Ketterly", "Coaches", "Edwin Harrowgate", "Ansel Marr");
        assertEquals(groups, texts.subList(texts.indexOf("Starting Lineups"), texts.indexOf("Starting Lineups") + groups.size()));
    }

    @Test
    public void summaryOfAMatchNotStartedListsMissingPlayersByGroup() throws Exception {
        // A match that has not started is opened through another team with Missing players as the
        // wait text, then scrolled until Harrow Lane is in view.
        MatchDetail detail = MatchDetail.open("Harrowmere United", "Missing players").scrollToEnd("Harrow Lane");
        List<String> texts = visibleTexts(detail.screen);
        List<String> missing = Arrays.asList("Missing players", "Gideon Rusk", "Osric Penhale", "Lorcan Tey", "Questionable players",
                "Wystan Crowe", "Match information");
        assertEquals(missing, texts.subList(texts.indexOf("Missing players"), texts.indexOf("Missing players") + missing.size()));
    }

    @Test
    public void newsItemOpensInTheInAppBrowser() throws Exception {
        MatchDetail detail = MatchDetail.open(HOME, LOADED).tab("News", "Kestrelby travel without Penhale");
        assertTrue(visibleTexts(detail.screen).containsAll(Arrays.asList("Venn keeps Rovers on top", "2 hours ago, Valdoria Sport")));
        // Waiting for WebViewActivity on top makes the WebView found next belong to the in-app
        // browser.
        detail.tapAndWaitFor(AppHost.find(detail.root(), "Venn keeps Rovers on top"), top -> top instanceof WebViewActivity);
        WebView browser = (WebView) AppHost.find(detail.root(), WebView.class);
        // Robolectric's WebView shadow records the last loaded URL, so the article address is
        // compared without loading a page.
        assertEquals("https://news.example.org/valdoria/venn-keeps-rovers-on-top", shadowOf(browser).getLastLoadedUrl());
    }

    @Test
    public void cricketBallByBallListsEachOverWithItsBalls() throws Exception {
        // The cricket match crt01 is opened by openLink instead of from the list, with Gullpoint
        // Oval as the wait text.
        MatchDetail detail = MatchDetail.openLink(1, "crt01", "Gullpoint Oval");
        detail.tab("Ball by ball", "Over 15");
        List<String> texts = visibleTexts(detail.screen);
        // Overs are listed newest first, each as heading, runs, score, bowler to batsman and six
        // balls; over 15's balls 1+4+0+6+0+0 make its 11 runs, and 85/3 plus 11 gives 96/3.
        List<String> overs = Arrays.asList("Over 15", "11 runs", "96/3", "Corwin Tate to Idris Venn", "1", "4", "0", "6", "0", "0",
                "Over 14", "2 runs", "85/3", "Hollis Brack to Ned Calloway", "0", "1", "W", "0", "1lb", "0");
        assertEquals(overs, texts.subList(texts.indexOf("Over 15"), texts.indexOf("Over 15") + overs.size()));
        // The W ball's background must have been created from ball_bg_wicket, read through
        // Robolectric's drawable shadow.
        assertEquals(R.drawable.ball_bg_wicket, shadowOf(AppHost.find(detail.root(), "W").getBackground()).getCreatedFromResId());
    }

    @Test
    public void aRidersRowOpensHisRaceWhoseLogoListsHisRacesThatOpenTheRaceAndItsStages() throws Exception {
        // Cycling is reached from the sport chooser, and each tap waits for the next level: race,
        // stage, rider, then the rider's time on his race page.
        MatchDetail detail = MatchDetail.start().chooseSport("Cycling", "Valdoria: Tour of Valdoria (4)")
                .tapText("Valdoria: Tour of Valdoria (4)", "Stage 2").tapText("Stage 2", "Pieter Landvik")
                .tapText("Pieter Landvik", "4:30:12");
        List<String> texts = visibleTexts(detail.screen);
        List<String> racer = Arrays.asList("Valdoria: Tour of Valdoria", "Pieter Landvik", "3.");
        assertEquals(racer, texts.subList(texts.indexOf(racer.get(0)), texts.indexOf(racer.get(0)) + racer.size()));
        // The first rider logo opens his list of races, and the wait ends once Harbour Classic is
        // listed.
        detail.tapAndWaitFor(((ViewGroup) detail.screen.findViewById(R.id.participantLogos)).getChildAt(0),
                top -> visibleTexts(top).contains("Harbour Classic"));
        texts = visibleTexts(detail.screen);
        // The text before Harbour Classic is checked only by its shape, two digits, a colon and
        // two digits, the text before Tour of Valdoria must be exactly 2, and Harbour Classic must
        // come first.
        assertTrue(texts.get(texts.indexOf("Harbour Classic") - 1).matches("\\d\\d:\\d\\d"));
        assertEquals("2", texts.get(texts.indexOf("Tour of Valdoria") - 1));
        assertTrue(texts.indexOf("Harbour Classic") < texts.indexOf("Tour of Valdoria"));
        assertNotNull(((ImageView) AppHost.rowOf(AppHost.find(detail.root(), "Harbour Classic")).findViewById(R.id.raceCountryFlag)).getDrawable());
        detail.tapText("Tour of Valdoria", "Stage 2: Greyfell - Lowmoor");
        texts = visibleTexts(detail.screen);
        racer = Arrays.asList("World: Tour of Valdoria", "Pieter Landvik", "2.");
        assertEquals(racer, texts.subList(texts.indexOf(racer.get(0)), texts.indexOf(racer.get(0)) + racer.size()));
        // The overall time and gap are the sums of the stage values: 4:12:08 plus 4:29:09 is
        // 8:41:17, and +0:14 plus +0:08 is +0:22.
        List<String> stages = Arrays.asList("Overall", "8:41:17", "+0:22", "3.", "Stage 1: Harbourtown - Greyfell", "4:12:08", "+0:14",
                "5.", "Stage 2: Greyfell - Lowmoor", "4:29:09", "+0:08");
        assertEquals(stages, texts.subList(texts.indexOf("Overall"), texts.indexOf("Overall") + stages.size()));
        // A stage row opens that stage's results, where the rider must appear among the others.
        detail.tapText("Stage 2: Greyfell - Lowmoor", "World: Tour of Valdoria - Stage 2");
        assertTrue(visibleTexts(detail.screen).containsAll(Arrays.asList("Henrik Solvang", "Matteo Orsini", "Pieter Landvik")));
    }
}
