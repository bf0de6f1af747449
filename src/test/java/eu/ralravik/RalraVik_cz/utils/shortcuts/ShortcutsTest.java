/*
 * Checks the dynamic launcher shortcuts the app publishes, read through ShortcutManager. One test
 * launches the My Games shortcut's intent and waits until the main screen's TabHost selects the
 * tab position of TabTypes.MYGAMES. The other waits for more than two shortcuts and compares the
 * id set. It expects the two sport shortcuts to carry different icons, and launches the second one
 * to land on the screen of sport 2.
 */
package eu.ralravik.RalraVik_cz.utils.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.TabHost;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.SportActivity;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Launcher shortcuts: My Games (and My Teams) and the first two sports of the user's sport order;
 * each opens its tab or sport through the splash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class ShortcutsTest {

    private final ShortcutManager launcher = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
    private AppHost host;

    @After
    public void closeScreens() {
        host.close();
    }

    @Test
    public void myGamesShortcutOpensItsTab() throws Exception {
        host = new AppHost().launch(shortcut("idTabMenuMYGAMES").getIntent());
        int myGames = TabTypes.MYGAMES.getTabPosition();
        // The TabHost may not be in the view tree yet, so it is checked for null before its
        // current tab is read.
        Activity screen = host.run(top -> top instanceof EventListActivity && tabHost(top) != null && tabHost(top).getCurrentTab() == myGames);
        assertEquals(myGames, tabHost(screen).getCurrentTab());
    }

    @Test
    public void sportShortcutsFollowSportOrderAndOpenTheirSport() throws Exception {
        host = new AppHost().launchApp();
        // Waiting for more than two shortcuts ensures the sport shortcuts are published before the
        // id set is compared.
        host.run(top -> top instanceof EventListActivity && ids().size() > 2);
        Set<String> expected = new HashSet<>(List.of("idTabMenuMYGAMES", "idSport1", "idSport2"));
        // The My Teams shortcut is expected only when TabTypes.hasMyTeams() is true.
        if (TabTypes.hasMyTeams()) {
            expected.add("idTabMenuMYTEAMS");
        }
        assertEquals(expected, ids());
        // Each sport shortcut must carry its own icon resource.
        assertNotEquals(shortcut("idSport1").getIcon().getResId(), shortcut("idSport2").getIcon().getResId());

        host.launch(shortcut("idSport2").getIntent());
        // The top screen is read as a SportActivity to get the id of the sport it shows.
        Activity screen = host.run(top -> top instanceof EventListActivity && ((SportActivity) top).getSport().getId() == 2);
        assertEquals(2, ((SportActivity) screen).getSport().getId());
    }

    private static TabHost tabHost(Activity screen) {
        return (TabHost) AppHost.find(screen.getWindow().getDecorView(), TabHost.class);
    }

    private Set<String> ids() {
        Set<String> ids = new HashSet<>();
        for (ShortcutInfo shortcut : launcher.getDynamicShortcuts()) {
            ids.add(shortcut.getId());
        }
        return ids;
    }

    // Throws an AssertionError naming the id when no dynamic shortcut has it, so a missing
    // shortcut fails the test with a clear message.
    private ShortcutInfo shortcut(String id) {
        for (ShortcutInfo shortcut : launcher.getDynamicShortcuts()) {
            if (shortcut.getId().equals(id)) {
                return shortcut;
            }
        }
        throw new AssertionError("No shortcut " + id);
    }
}
