/*
 * Checks that the main screen's debug notification is switched by two routes: a deep-link intent
 * carrying state=on or state=off, and the switch in the developer options reached from Settings.
 * Each step sends its input, then waits through host.run until debugNotification() reflects it.
 * That method reads the shadow NotificationManager's active notifications by tag. The steps depend
 * on order, since each expects the notification present or absent as the step before left it.
 */
package eu.ralravik.RalraVik_cz.utils.debug;

import static eu.ralravik.RalraVik_cz.AppHost.find;
import static eu.ralravik.RalraVik_cz.AppHost.tap;
import static eu.ralravik.RalraVik_cz.UserSteps.openSettings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.service.notification.StatusBarNotification;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DeveloperOptionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The debug deep link (https://debug.example.org/notification?state=on|off) and the developer
 * options, opened from Settings, switch the debug notification of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class})
public class DebugNotificationTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private AppHost host;

    @After
    public void closeScreens() {
        host.close();
    }

    @Test
    public void deepLinkAndDeveloperOptionsSwitchDebugNotification() throws Exception {
        host = new AppHost().launchApp();
        Activity screen = host.run(top -> top instanceof EventListActivity);
        assertNull(debugNotification());

        // An ACTION_VIEW intent with the link URI, aimed explicitly at EventListActivity so no
        // resolution by URI is needed.
        screen.startActivity(deepLink("on"));
        host.run(top -> debugNotification() != null);
        Notification shown = debugNotification();
        // Checks the notification's channel, its title, and that its content intent targets
        // DebugSendIntentReceiver.
        assertEquals("ralravik-debug-channel-id", shown.getChannelId());
        assertEquals("Click to send debug info", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(DebugSendIntentReceiver.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // The "off" link is sent from whichever EventListActivity is on top now.
        host.run(top -> top instanceof EventListActivity).startActivity(deepLink("off"));
        host.run(top -> debugNotification() == null);
        assertNull(debugNotification());

        Activity settings = openSettings(host, host.run(top -> top instanceof EventListActivity));
        tap(find(settings.getWindow().getDecorView(), "Developer options"));
        Activity options = host.run(top -> top instanceof DeveloperOptionsActivity);
        // The first tap on the switch must show the notification, and the second must remove it.
        tap(options.findViewById(R.id.developerDebugNotificationSwitch));
        host.run(top -> debugNotification() != null);
        tap(options.findViewById(R.id.developerDebugNotificationSwitch));
        host.run(top -> debugNotification() == null);
    }

    private Intent deepLink(String state) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://debug.example.org/notification?state=" + state))
                .setClass(context, EventListActivity.class);
    }

    // Returns the first active notification tagged "DEBUG_INFO_NOTIFICATION", or null when there
    // is none. Other notifications are ignored.
    private Notification debugNotification() {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification active : shadowOf(notifications).getActiveNotifications()) {
            if ("DEBUG_INFO_NOTIFICATION".equals(active.getTag())) {
                return active.getNotification();
            }
        }
        return null;
    }
}
