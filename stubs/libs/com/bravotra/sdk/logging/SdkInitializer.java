// Stand-in for the ad SDK's initializer (com.bravotra.sdk.logging.SdkInitializer), which the registry
// doesn't serve: initializes once per process and logs it.
package com.bravotra.sdk.logging;

import android.content.Context;

public final class SdkInitializer {

    private static boolean initialized;

    private SdkInitializer() {
    }

    public static synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        Logger2.getInstance().log("SDK initialized in " + context.getPackageName(), "sdk", Logger2.getExtras());
    }
}
