package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * A user on the main screen (the main-screen job tests): starts the app, closes the help overlay,
 * taps shown texts (also in open dialogs) and waits for texts to show.
 */
public class MainScreenUser {

    static final String TODAYS_COMPETITION = "Valdoria: First League (3)";

    final AppHost host = new AppHost();
    Activity screen;

    MainScreenUser open() throws Exception {
        return open(TODAYS_COMPETITION);
    }

    /**
     * Starts the app as the launcher does and waits on the main screen until the text shows.
     */
    MainScreenUser open(String shown) throws Exception {
        host.launchApp();
        screen = host.run(top -> top instanceof EventListActivity && visibleTexts(top).contains(shown));
        host.closeHelp(screen);
        return this;
    }

    MainScreenUser tapText(String text) {
        View view = find(screen.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) {
                view = find(dialog.getWindow().getDecorView(), text);
            }
        }
        if (view == null) {
            throw new AssertionError("No \"" + text + "\" shown in " + texts());
        }
        tap(view);
        return this;
    }

    /**
     * Picks the sport in the side menu as a user: taps the action bar's menu button, waits until
     * the menu has slid in, taps the sport and waits until the menu has slid out.
     */
    MainScreenUser chooseSport(String sport) throws Exception {
        openSideMenu().tapText(sport);
        screen = slideSideMenu(host, false);
        return this;
    }

    MainScreenUser openSideMenu() throws Exception {
        tapView(R.id.abLeftButton);
        screen = slideSideMenu(host, true);
        return this;
    }

    /**
     * Runs the slide's frame steps (as drawing the screen does) until the menu has been open, or
     * out of sight, for a few frames, so that the slide has settled.
     */
    public static Activity slideSideMenu(AppHost host, boolean open) throws Exception {
        int[] settledFrames = {0};
        return host.run(top -> {
            DrawerLayout drawer = top.findViewById(R.id.drawer_layout);
            drawer.computeScroll();
            boolean there = open ? drawer.isDrawerOpen(GravityCompat.START) : !drawer.isDrawerVisible(GravityCompat.START);
            settledFrames[0] = there ? settledFrames[0] + 1 : 0;
            return settledFrames[0] > 10;
        });
    }

    MainScreenUser tapView(int id) {
        tap(screen.findViewById(id));
        return this;
    }

    /**
     * The screen's texts once all the given ones show (or the host's time is up).
     */
    List<String> waitFor(String... shown) throws Exception {
        List<String> wanted = Arrays.asList(shown);
        screen = host.run(top -> texts(top).containsAll(wanted));
        return texts();
    }

    List<String> texts() {
        return texts(screen);
    }

    /**
     * The shown texts of the screen and of its open dialogs.
     */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>(visibleTexts(activity));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                texts.addAll(visibleTexts(dialog.getWindow().getDecorView()));
            }
        }
        return texts;
    }
}
