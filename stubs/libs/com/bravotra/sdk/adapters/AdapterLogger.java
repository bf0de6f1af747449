// Stand-in for the ad SDK's adapter logger (com.bravotra.sdk.adapters.AdapterLogger), which the registry
// doesn't serve: logs an adapter call with its extras through Logger2; nothing is sent.
package com.bravotra.sdk.adapters;

import com.bravotra.sdk.logging.Logger2;

import java.util.Map;

public final class AdapterLogger {

    private AdapterLogger() {
    }

    public static void log(String adapter, Map<String, Object> extras) {
        Logger2.getInstance().log("adapter call " + adapter + " " + extras, "adapter", Logger2.getExtras());
    }
}
