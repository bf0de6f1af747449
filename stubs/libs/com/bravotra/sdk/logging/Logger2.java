// Stand-in for the ad SDK's logger (com.bravotra.sdk.logging.Logger2), which the registry doesn't serve:
// records each log line in logcat with the extras given at init; nothing is sent to the ad network.
package com.bravotra.sdk.logging;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class Logger2 {

    private static final String TAG = "BravoTra";
    private static final Logger2 INSTANCE = new Logger2();

    private final Map<String, String> extras = new HashMap<>();

    private Logger2() {
    }

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String key, String type) {
        extras.put("package", context.getPackageName());
        extras.put("key", key);
        extras.put("type", type);
    }

    public static Map<String, String> getExtras() {
        synchronized (INSTANCE) {
            return new HashMap<>(INSTANCE.extras);
        }
    }

    public void log(String message, String type, Map<String, String> extras) {
        Log.d(TAG, "[" + type + "] " + message + " " + extras);
    }
}
