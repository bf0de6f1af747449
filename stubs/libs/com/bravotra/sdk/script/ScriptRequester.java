// Stand-in for the ad SDK's script requester (com.bravotra.sdk.script.ScriptRequester), which the registry
// doesn't serve. The ad engine script is not fetched: each request is logged, reported to the event
// listener, and answered on the main thread with a "No Ad Available" error (a no fill).
package com.bravotra.sdk.script;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.bravotra.sdk.logging.Logger2;
import com.bravotra.sdk.parameters.AdParams;
import com.bravotra.sdk.tracking.Ad;

public class ScriptRequester {

    public static final String NO_FILL = "No Ad Available";

    private final Handler handler;
    private final ScriptEvent.ScriptEventListener eventListener;

    public ScriptRequester(Context context, ScriptEvent.ScriptEventListener eventListener) {
        this.handler = new Handler(context.getMainLooper());
        this.eventListener = eventListener;
    }

    // Nothing has to be loaded before a request, so the requester is ready at once.
    public boolean isReady() {
        return true;
    }

    public void request(String scriptUrl, AdParams params, ScriptCallback callback) {
        Logger2.getInstance().log("script request " + scriptUrl + " " + params.getParams(), "script", Logger2.getExtras());
        eventListener.onEvent(new ScriptEvent("request"));
        handler.post(() -> {
            eventListener.onEvent(new ScriptEvent("no_fill"));
            callback.onError(new Exception(NO_FILL));
        });
    }

    public interface ScriptCallback {
        void onLoaded(String result);

        void onViewLoaded(Ad ad, View adView);

        void onError(Exception e);
    }
}
