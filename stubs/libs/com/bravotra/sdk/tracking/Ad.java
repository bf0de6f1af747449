// Stand-in for the ad SDK's loaded ad (com.bravotra.sdk.tracking.Ad), which the registry doesn't serve:
// holds the callback set on it.
package com.bravotra.sdk.tracking;

public class Ad {

    private AdCallback callback;

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public AdCallback getCallback() {
        return callback;
    }
}
