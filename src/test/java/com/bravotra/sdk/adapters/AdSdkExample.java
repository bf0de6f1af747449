package com.bravotra.sdk.adapters;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.bravotra.sdk.banner.BannerView;
import com.bravotra.sdk.consent.VendorConsent;
import com.bravotra.sdk.request.AdRequest;
import com.bravotra.sdk.request.AdRequestListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * An example, not a test (the README runs it by name): the host app's part for the ad SDK's
 * classes of the first commit, printing what each gives back. With no ad network (the stand-in
 * answers "no fill"), no ad shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSdkExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        BannerView banner = new BannerView(activity, 320, 50, "example-key", new BannerView.BannerListener() {
            @Override
            public void onAdLoaded(BannerView banner) {
                System.out.println("Banner: ad loaded");
            }

            @Override
            public void onAdFailed(BannerView banner, Exception e) {
                System.out.println("Banner: failed, " + e);
            }

            @Override
            public void onAdClicked(BannerView banner) {
                System.out.println("Banner: clicked");
            }

            @Override
            public void onNoFill(BannerView banner) {
                System.out.println("Banner: no fill");
            }
        });
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(banner);
        banner.loadWhenReady();
        shadowOf(Looper.getMainLooper()).idle();

        // MoPub mediation starts the rewarded adapter, by its class name, once the SDK runs; the app
        // tells MoPub that GDPR applies to its users.
        MoPub.initializeSdk(activity, new SdkConfiguration.Builder("example-unit").build(), null);
        MoPub.getPersonalInformationManager().forceGdprApplies();
        MoPubRewardedAdapter rewarded = new MoPubRewardedAdapter();
        rewarded.loadWithSdkInitialized(activity, new HashMap<>(), Collections.singletonMap("invh", "example-inventory"));
        AdRequestListener toMoPub = rewarded.adListener;
        rewarded.adRequest.setListener(new AdRequestListener() {
            @Override
            public void onAdLoaded(AdRequest result) {
                System.out.println("Rewarded: ad loaded");
                toMoPub.onAdLoaded(result);
            }

            @Override
            public void onAdFailed(String reason) {
                System.out.println("Rewarded: failed, " + reason);
                toMoPub.onAdFailed(reason);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Rewarded: video available " + rewarded.hasVideoAvailable());

        // A consent management platform keeps the IAB consent string (here: vendors 1 and 3 of 8).
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("IABConsent_ConsentString", "BAAAAAAAAAAAAAAAAAAAAA-AAAAAhQA").commit();
        VendorConsent consent = new VendorConsent(activity);
        for (int vendor = 1; vendor <= 4; vendor++) {
            System.out.println("Consent " + consent + ": vendor " + vendor + " " + consent.hasVendorConsent(vendor));
        }

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("BravoTra") || item.tag.startsWith("MoPub")) {
                System.out.println("Log " + item.tag + ": " + item.msg);
            }
        }
    }
}
