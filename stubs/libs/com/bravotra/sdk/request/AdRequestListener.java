// Stand-in for the ad SDK's request listener (com.bravotra.sdk.request.AdRequestListener), which the
// registry doesn't serve.
package com.bravotra.sdk.request;

public interface AdRequestListener {

    void onAdLoaded(AdRequest result);

    void onAdFailed(String reason);
}
