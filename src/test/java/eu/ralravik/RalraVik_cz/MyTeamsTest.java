package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.utils.navigation.IntentFillerImpl;
import eu.ralravik.RalraVik_cz.view.dialog.type.LoadingFrameView;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 18: the user follows a team on its page; the My Teams tab lists its matches (mt_ feed) and
 * its badge counts the coming ones (mtc_ feed); removing asks first, and at the limit following
 * is refused with a notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class MyTeamsTest {

    private static final String TEAM = "Harrowmere United";

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.close();
    }

    @Test
    public void followedTeamsMatchesAreListedAndCountedUpToTheLimit() throws Exception {
        MyGamesTest.launchMain(host);
        Activity page = openTeamPage(host);
        tap(page.findViewById(R.id.myTeamsButton));
        host.run(top -> true);
        assertEquals("Added to My Teams", ShadowToast.getTextOfLatestToast());

        page.onBackPressed();
        Activity main = host.run(top -> top instanceof EventListActivity);
        View tab = find(main.getWindow().getDecorView(), "My Teams");
        tap(tab);
        main = host.run(top -> MyGamesTest.listTexts(top).contains("Old Quarry Wanderers"));
        assertEquals(Arrays.asList("Valdoria: First League", TEAM, "Old Quarry Wanderers", "Brackenmoor Rovers", TEAM),
                MyGamesTest.listTexts(main));
        assertEquals("2", ((TextView) ((View) tab.getParent()).findViewById(R.id.mainTabBadge)).getText().toString());

        page = openTeamPage(host);
        tap(page.findViewById(R.id.myTeamsButton));
        MyGamesTest.answer("Remove this team from My Teams?", DialogInterface.BUTTON_POSITIVE);
        assertFalse(MyTeams.getInstance().isMyTeam("pfb05"));
        for (int i = 0; i < 100; i++) {
            MyTeams.getInstance().toggleMyTeam(team("pfx" + i));
        }
        tap(page.findViewById(R.id.myTeamsButton));
        MyGamesTest.answer("You follow the most teams allowed. Remove a team before adding another.", DialogInterface.BUTTON_POSITIVE);
        assertFalse(MyTeams.getInstance().isMyTeam("pfb05"));
        assertFalse(((Checkable) page.findViewById(R.id.myTeamsButton)).isChecked());
        for (int i = 0; i < 100; i++) {
            MyTeams.getInstance().toggleMyTeam(team("pfx" + i));
        }
        assertEquals(0, MyTeams.getInstance().count());
    }

    private static Activity openTeamPage(AppHost host) throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), RightPaneActivity.class);
        new IntentFillerImpl().fill(page, FragmentFactory.getFragmentClass(), FragmentFactory.makeParticipantTag("pfb05"),
                FragmentFactory.makeParticipantArguments("pfb05", 1), 0, 1);
        return host.launch(page).run(top -> top instanceof RightPaneActivity
                && TEAM.equals(((TextView) top.findViewById(R.id.actionbarTitle)).getText().toString())
                && find(top.findViewById(R.id.dialogs_view), LoadingFrameView.class) == null);
    }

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
