// Stand-in for the ad SDK's ad callback (com.bravotra.sdk.tracking.AdCallback), which the registry doesn't
// serve. The callers only create it with no methods; no ad here ever calls back.
package com.bravotra.sdk.tracking;

public interface AdCallback {
}
