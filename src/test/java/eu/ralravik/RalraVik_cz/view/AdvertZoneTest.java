/*
 * Checks the event list's MoPub banner when ad unit ids are configured through a system property.
 * Before the test, MoPub's request queue is replaced by one whose network records every request
 * and then throws NoConnectionError, so no ad ever arrives. Each record is prefixed by whether
 * GDPR consent was stored at that moment. The test opens the main screen, waits for an ad request
 * and requires every recorded request to come after consent. It then checks the banner's ad unit
 * and that its wrapper stays GONE.
 */
package eu.ralravik.RalraVik_cz.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.mopub.mobileads.MoPubView;
import com.mopub.network.MoPubRequestQueue;
import com.mopub.network.Networking;
import com.mopub.volley.Cache;
import com.mopub.volley.Network;
import com.mopub.volley.NoConnectionError;
import com.mopub.volley.toolbox.NoCache;

import eu.ralravik.RalraVik_cz.AppHost;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The list's banner with ad units configured: the ad SDK starts once the user agreed, with the
 * user's personalised-ads choice; the banner asks for the zone's ad unit and, with no ad to show
 * (the SDK's requests end here, unanswered; nothing leaves the machine), stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", instrumentedPackages = "com.google.android.gms.common",
        shadows = {AppHost.RealTabHost.class, AppHost.RealTabSpec.class, AdvertZoneTest.PlayServicesPresent.class})
public class AdvertZoneTest {

    // Robolectric runs this in place of the static GooglePlayServicesUtilLight check, so the SDK
    // sees Play services as available.
    @Implements(GooglePlayServicesUtilLight.class)
    public static class PlayServicesPresent {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    // Static and copy-on-write, because the queue's worker threads append while the test thread
    // reads. It is never cleared, so it keeps requests from every test in the class.
    private static final List<String> adRequests = new CopyOnWriteArrayList<>();
    private AppHost host;

    @Before
    public void adUnitsAndNoAdServer() throws Exception {
        // A JSON map from zone type to ad unit id, so the list zone should ask for "list0unit".
        System.setProperty(eu.ralravik.RalraVik_cz.config.Config.SYSTEM_PROPERTY_PREFIX + "ADVERT_AD_UNIT_IDS",
                "{\"mopub_matches\":\"list0unit\",\"mopub_detail\":\"detail1unit\"}");
        Network noAdServer = request -> {
            byte[] body = request.getBody();
            // Records the consent flag as read at the moment of the request, then the URL and the
            // body when there is one.
            adRequests.add((Settings.INSTANCE.getBool(Settings.Keys.GDPR_CONSENT_GIVEN) ? "agreed " : "not agreed ")
                    + request.getUrl() + (body == null ? "" : " " + new String(body)));
            // Every request fails as a lost connection, so the banner never gets an ad.
            throw new NoConnectionError();
        };
        // The constructor is not public, so reflection builds a queue with NoCache and the
        // recording network. It is started before being handed to Networking.
        Constructor<MoPubRequestQueue> queue = MoPubRequestQueue.class.getDeclaredConstructor(Cache.class, Network.class);
        queue.setAccessible(true);
        MoPubRequestQueue requests = queue.newInstance(new NoCache(), noAdServer);
        requests.start();
        Networking.setRequestQueueForTesting(requests);
    }

    @After
    public void closeScreens() {
        host.close();
    }

    @Test
    public void listBannerAsksForZoneAdUnitAfterConsentAndStaysHiddenWithoutAd() throws Exception {
        host = new AppHost();
        Activity screen = host.launchToMainScreen("Valdoria: First League (3)");
        host.run(top -> adRequests.stream().anyMatch(request -> request.contains("/m/ad ")));
        // The message is the whole request list, so a failure shows which request came before
        // consent.
        assertTrue(adRequests.toString(), adRequests.stream().allMatch(request -> request.startsWith("agreed ")));
        String adRequest = adRequests.stream().filter(request -> request.contains("/m/ad ")).findFirst().get();
        // the user's grant, which the SDK records so for an app it has not whitelisted
        assertTrue(adRequest, adRequest.contains("\"id\":\"list0unit\"") && adRequest.contains("\"current_consent_status\":\"potential_whitelist\""));

        AdvertZone zone = screen.findViewById(R.id.advert_zone_mopub);
        assertEquals(AdvertZoneType.mopub_matches, zone.getZoneType());
        // The zone's first child wraps the MoPubView. That wrapper is what stays GONE while no ad
        // has loaded.
        View wrapper = zone.getChildAt(0);
        MoPubView banner = (MoPubView) ((ViewGroup) wrapper).getChildAt(0);
        assertEquals("list0unit", banner.getAdUnitId());
        assertEquals(View.GONE, wrapper.getVisibility());
    }
}
