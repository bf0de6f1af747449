package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.print;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.view.MyGamesIconViewImpl;
import eu.ralravik.RalraVik_cz.view.dialog.type.HelpScreenView;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 17: the user follows a match by its row's star; the My Games tab lists it from the day's
 * feed, also after the app is started again; "remove all" empties the list for good.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class MyGamesTest {

    private static final List<String> FOLLOWED = Arrays.asList("Valdoria: First League", "Brackenmoor Rovers", "2", "Kestrelby Athletic", "1");

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.close();
    }

    @Test
    public void followedMatchIsListedAcrossStartsUntilAllAreRemoved() throws Exception {
        Activity screen = openAllMatches(host);
        tap(rowView(screen, "Brackenmoor Rovers", MyGamesIconViewImpl.class));
        screen = showMyGames(host, screen);
        assertEquals(FOLLOWED, listTexts(screen));

        screen.onBackPressed();
        assertTrue(host.run(Activity::isFinishing).isFinishing());
        Stores.forgetInMemory();
        screen = showMyGames(host, openAllMatches(host));
        assertEquals(FOLLOWED, listTexts(screen));

        tap(screen.findViewById(R.id.myGamesTrashButton));
        answer("Remove all matches from My Games?", DialogInterface.BUTTON_POSITIVE);
        screen = host.run(top -> listTexts(top).isEmpty());
        assertEquals(Arrays.asList(), listTexts(screen));
        Stores.forgetInMemory();
        assertEquals(0, MyGames.count());
    }

    /**
     * Answers the question the app asks after a tap (the clicks run on the main looper).
     */
    static void answer(String question, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains(question));
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The main screen after start, with the help screens closed.
     */
    static Activity launchMain(AppHost host) throws Exception {
        Activity screen = host.launchApp().run(top -> top instanceof EventListActivity && visibleTexts(top).contains("All matches"));
        View help;
        for (int taps = 0; taps < 5 && (help = find(screen.getWindow().getDecorView(), HelpScreenView.class)) != null; taps++) {
            tap(help);
            host.run(top -> true);
        }
        return screen;
    }

    static Activity openAllMatches(AppHost host) throws Exception {
        Activity screen = launchMain(host);
        tap(find(screen.getWindow().getDecorView(), "All matches"));
        return host.run(top -> visibleTexts(top).contains("Brackenmoor Rovers"));
    }

    static Activity showMyGames(AppHost host, Activity screen) throws Exception {
        tap(find(screen.getWindow().getDecorView(), "My Games"));
        screen = host.run(top -> !visibleTexts(top).contains("Duneholt") && visibleTexts(top).contains("Brackenmoor Rovers"));
        print("My Games", screen);
        return screen;
    }

    /**
     * The shown texts of the match list.
     */
    static List<String> listTexts(Activity screen) {
        return visibleTexts(screen.findViewById(R.id.listEvents));
    }

    /**
     * The view of the class in the list row that shows the text.
     */
    static View rowView(Activity screen, String text, Class<? extends View> type) {
        View view = find(screen.findViewById(R.id.listEvents), text);
        while (find(view, type) == null) {
            view = (View) view.getParent();
        }
        return find(view, type);
    }
}
