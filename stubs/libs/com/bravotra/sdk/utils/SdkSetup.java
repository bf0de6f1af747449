// Stand-in for the ad SDK's setup (com.bravotra.sdk.utils.SdkSetup), which the registry doesn't serve:
// setup reads the user's IAB consent (VendorConsent); start, once per process, logs the start with it.
package com.bravotra.sdk.utils;

import android.content.Context;

import com.bravotra.sdk.consent.VendorConsent;
import com.bravotra.sdk.logging.Logger2;

public final class SdkSetup {

    private static VendorConsent consent;
    private static boolean started;

    private SdkSetup() {
    }

    public static synchronized void setup(Context context) {
        consent = new VendorConsent(context);
    }

    public static synchronized void start(Context context) {
        if (consent == null) {
            setup(context);
        }
        if (started) {
            return;
        }
        started = true;
        Logger2.getInstance().log("SDK started, consent: " + consent, "sdk", Logger2.getExtras());
    }
}
