/*
 * Checks the alert that follows a team on a device whose manufacturer and installed system package
 * match the protected-apps settings screen. The test fakes that device through ShadowBuild and the
 * shadow package manager. It then opens a team's page, taps the follow button, ticks the alert's
 * checkbox and accepts. It expects the next started activity to be that settings screen. A second
 * tap on the same button must show only the removal question, so the ticked box keeps the alert
 * away.
 */
package eu.ralravik.RalraVik_cz.utils.LimitedApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.RightPaneActivity;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFillerImpl;
import eu.ralravik.RalraVik_cz.view.dialog.type.LoadingFrameView;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/**
 * On a Huawei phone with the protected-apps screen, following a team shows the alert whose button
 * opens that screen; once "don't show again" is ticked it doesn't come back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LimitedAppsAlertTest {

    /**
     * The component the alert's positive button must start. It is also used to build the fake
     * installed package below.
     */
    private static final ComponentName PROTECTED_APPS = new ComponentName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
    private final Application context = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    @After
    public void closeScreens() {
        host.close();
    }

    @Test
    public void followingTeamOnHuaweiOffersProtectedAppsSettingsUntilTicked() throws Exception {
        // Sets the manufacturer, then registers a package whose exported activity is the
        // protected-apps component, so an intent for that component resolves.
        ShadowBuild.setManufacturer("HUAWEI");
        ActivityInfo protect = new ActivityInfo();
        protect.packageName = PROTECTED_APPS.getPackageName();
        protect.name = PROTECTED_APPS.getClassName();
        protect.exported = true;
        protect.applicationInfo = new ApplicationInfo();
        protect.applicationInfo.packageName = protect.packageName;
        PackageInfo systemManager = new PackageInfo();
        systemManager.packageName = protect.packageName;
        systemManager.applicationInfo = protect.applicationInfo;
        systemManager.activities = new ActivityInfo[] {protect};
        shadowOf(context.getPackageManager()).installPackage(systemManager);

        Intent team = new Intent(context, RightPaneActivity.class);
        // Builds the participant page intent for id "pfb05" with the factory's fragment class, tag
        // and arguments.
        new IntentFillerImpl().fill(team, FragmentFactory.getFragmentClass(), FragmentFactory.makeParticipantTag("pfb05"),
                FragmentFactory.makeParticipantArguments("pfb05", 1), 0, 1);
        // Waits for the page title to show the team and for no LoadingFrameView to remain in the
        // dialogs view, so the follow button acts on loaded data.
        Activity page = host.launch(team).run(top -> top instanceof RightPaneActivity
                && "Harrowmere United".equals(((TextView) top.findViewById(R.id.actionbarTitle)).getText().toString())
                && AppHost.find(top.findViewById(R.id.dialogs_view), LoadingFrameView.class) == null);
        AppHost.tap(page.findViewById(R.id.myTeamsButton));
        // Idling the main looper runs what the tap posted, so the dialog exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = shown("Notifications may be delayed");
        // The checkbox is ticked before accepting, so accepting also stores the don't-show-again
        // choice.
        alert.findViewById(R.id.checkbox).performClick();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PROTECTED_APPS, shadowOf(context).getNextStartedActivity().getComponent());

        // The predicate accepts any top activity, so this only lets the host process its pending
        // work once before the second tap.
        host.run(top -> true);
        AppHost.tap(page.findViewById(R.id.myTeamsButton));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown("Remove this team from My Teams?"));
        // The team is followed now, so the tap asks about removal, and the ticked box keeps the
        // delay alert from coming back.
        assertNull(shown("Notifications may be delayed"));
    }

    /**
     * Returns the first still-showing dialog whose visible texts include the text, or null when
     * none matches. The match is cast to AlertDialog.
     */
    private static AlertDialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains(text)) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
