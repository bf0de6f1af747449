// Stand-in for the ad SDK's ad request (com.bravotra.sdk.request.AdRequest), which the registry doesn't
// serve. The ad network is not rebuilt: load() logs the request and answers "no fill" through the listener,
// on the main thread, so no ad is ever shown.
package com.bravotra.sdk.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bravotra.sdk.logging.Logger2;
import com.bravotra.sdk.parameters.AdParams;

public class AdRequest {

    public static final String NO_FILL = "No Ad Available";

    private final Context context;
    private final AdParams params = new AdParams();
    private AdRequestListener listener;

    public AdRequest(Context context, String inventoryId) {
        this.context = context;
        params.setContext(context);
        params.put("inventory_id", inventoryId);
    }

    public void setAdapter(String adapter) {
        params.setAdapter(adapter);
    }

    public void setListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public void setParams(AdParams params) {
        this.params.putAll(params.getParams());
    }

    public void load() {
        params.loadDefaults(context);
        Logger2.getInstance().log("ad request " + params.getParams(), "request", Logger2.getExtras());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailed(NO_FILL);
            }
        });
    }

    // No request ever fills here, so there is never an ad to show.
    public void show() {
        Logger2.getInstance().log("show called without a loaded ad", "request", Logger2.getExtras());
    }
}
