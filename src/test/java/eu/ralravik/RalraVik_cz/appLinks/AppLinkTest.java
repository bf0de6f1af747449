/*
 * Opens app links through the splash screen and checks the page each reaches: a match detail
 * fragment tagged "event_" plus the id, a team fragment tagged "participant_" plus the id, and,
 * for type 99, a league page recognised by its texts. link builds such an intent and is also used
 * by AppIndexTest. fragment searches an activity's support fragment manager and, recursively, the
 * children of added fragments for a tag.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
/**
 * An app link (https://app.example.org/r/?t=type&id=id) starts the splash, which loads what the link
 * points to and opens its page.
 */
public class AppLinkTest {

    private AppHost host;

    @After
    public void closeScreens() {
        host.close();
    }

    @Test
    public void appLinksOpenMatchTeamAndLeaguePages() throws Exception {
        host = new AppHost().launch(link(1, "fbt05"));
        Activity screen = host.run(top -> fragment(top, "event_fbt05") != null);
        assertNotNull(fragment(screen, "event_fbt05"));

        // Started from the current screen, the link again goes through the splash before its page
        // opens.
        screen.startActivity(link(3, "pfb01"));
        screen = host.run(top -> fragment(top, "participant_pfb01") != null);
        assertNotNull(fragment(screen, "participant_pfb01"));

        screen.startActivity(link(99, "stfbvl1"));
        // The league page has no tag checked here, so it is recognised by its season title and
        // team names.
        screen = host.run(top -> visibleTexts(top).containsAll(Arrays.asList("First League 2025", "Harrowmere United")));
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("PTS", "Larkspur City", "Kestrelby Athletic")));
    }

    // Type and id go into the t and id query parameters; setClass makes the intent explicit, so it
    // starts SplashScreenActivity directly.
    public static Intent link(int type, String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.org/r/?t=" + type + "&id=" + id))
                .setClass(RuntimeEnvironment.getApplication(), SplashScreenActivity.class);
    }

    static Fragment fragment(Activity activity, String tag) {
        // Activities without a support fragment manager give null, which the wait conditions read
        // as the page not being there yet.
        return activity instanceof FragmentActivity ? fragment(((FragmentActivity) activity).getSupportFragmentManager(), tag) : null;
    }

    // Depth-first: a fragment's own tag is checked before its children, and fragments not added
    // are skipped along with their children, so a page already removed does not count; returns the
    // first match or null.
    private static Fragment fragment(FragmentManager manager, String tag) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isAdded() && tag.equals(fragment.getTag())) {
                return fragment;
            }
            Fragment found = fragment.isAdded() ? fragment(fragment.getChildFragmentManager(), tag) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
