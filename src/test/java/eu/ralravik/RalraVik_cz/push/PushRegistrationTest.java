/*
 * Drives the app under Robolectric through the life of its push-server subscription and checks
 * each request the recording PushServer sees. One test walks an ordered scenario. After
 * failNext(1) the start-up subscribe leaves no recorded request and a pending retry job. Running
 * that job sends the subscribe. Following and then unfollowing a match resends it with the changed
 * channel list. A new FCM token brings an unsubscribe of the old token and a subscribe of the new
 * one, and the token refresh job subscribes once more. The request list only grows, so every index
 * the assertions use depends on this order.
 */
package eu.ralravik.RalraVik_cz.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessagingService;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.service.refreshUserToken.RefreshPushTokenJobService;
import eu.ralravik.stubs.server.PushServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's subscription at the push server (the LsNp stand-in): sent at start, retried by a
 * job after a failure, sent again for new channels, a new token and the daily token refresh job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = "com.google.android.gms.common",
        shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, PushRegistrationTest.PlayServicesPresent.class})
public class PushRegistrationTest {

    /**
     * The device has Google Play services, which FCM needs.
     */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    // Static and set once in @BeforeClass, so every test in the class shares one server and its
    // request history.
    private static PushServer server;
    private AppHost host;
    private final Context context = RuntimeEnvironment.getApplication();
    // The JobScheduler of the Robolectric application, which pending() reads to see which jobs the
    // app has queued.
    private final JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    @BeforeClass
    public static void startPushServer() {
        server = AppHost.pushes();
    }

    @After
    public void closeScreens() {
        // host is only assigned inside the test, so each test must launch it before this runs.
        host.close();
    }

    @Test
    public void subscriptionIsRetriedAfterFailureAndRenewedWithNewToken() throws Exception {
        server.failNext(1);
        host = new AppHost().launchApp();
        // Waits until the list screen is on top and the failed first subscribe has queued the
        // retry job. The daily token refresh job must be queued by then too.
        Activity screen = host.run(top -> top instanceof EventListActivity && pending(PushRegistrationRetryJobService.JOB_ID));
        assertTrue(pending(PushRegistrationRetryJobService.JOB_ID));
        assertTrue(pending(RefreshPushTokenJobService.JOB_ID));
        assertTrue(server.getRequests().isEmpty());

        // Calls onStartJob directly with null parameters, so the retry runs at once instead of
        // waiting for the scheduler.
        Robolectric.buildService(PushRegistrationRetryJobService.class).create().get().onStartJob(null);
        // The retry must both record one subscribe and take its own job off the queue.
        host.run(top -> server.getRequests().size() == 1 && !pending(PushRegistrationRetryJobService.JOB_ID));
        PushServer.Request subscribe = server.getRequests().get(0);
        assertEquals("/subscribe", subscribe.path);
        String token = subscribe.body.getString("token");
        assertEquals("android", subscribe.body.getString("platform"));
        assertTrue(subscribe.body.getBoolean("pushEnabled"));
        assertTrue(subscribe.body.getJSONArray("settings").toString().contains("\"sport_1;3\""));
        assertFalse(pending(PushRegistrationRetryJobService.JOB_ID));
        // No match is followed yet, so the first subscribe carries an empty channel list.
        assertEquals(0, subscribe.body.getJSONArray("channels").length());

        // Following a match resends the subscribe with channel "event_<id>". MyGames.removeAll()
        // then sends a third one with no channels again.
        String eventId = PushNotificationTest.followMatch(host, screen);
        host.run(top -> server.getRequests().size() == 2);
        assertEquals("[\"event_" + eventId + "\"]", server.getRequests().get(1).body.getJSONArray("channels").toString());
        MyGames.removeAll();
        host.run(top -> server.getRequests().size() == 3);
        assertEquals(0, server.getRequests().get(2).body.getJSONArray("channels").length());

        // Delivers the FCM new-token intent straight to PushMessagingService, as FCM would on a
        // token rotation.
        context.startService(new Intent(context, PushMessagingService.class)
                .setAction(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, "rotated-token"));
        // The rotation adds two requests, at indices 3 and 4. They are compared as a set, so
        // either order passes.
        host.run(top -> server.getRequests().size() == 5);
        Set<String> renewal = new HashSet<>();
        for (PushServer.Request request : server.getRequests().subList(3, 5)) {
            renewal.add(request.path + " " + request.body.getString("token"));
        }
        assertEquals(new HashSet<>(Arrays.asList("/unsubscribe " + token, "/subscribe rotated-token")), renewal);

        // The refresh job must subscribe again with the rotated token, as the sixth request.
        Robolectric.buildService(RefreshPushTokenJobService.class).create().get().onStartJob(null);
        host.run(top -> server.getRequests().size() == 6);
        PushServer.Request refreshed = server.getRequests().get(5);
        assertEquals("/subscribe rotated-token", refreshed.path + " " + refreshed.body.getString("token"));
    }

    // True when any pending job has the id, false when the scheduler holds none.
    private boolean pending(int jobId) {
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (job.getId() == jobId) {
                return true;
            }
        }
        return false;
    }

}
