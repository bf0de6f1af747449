/*
 * Forwards each call unchanged to the given FirebaseAnalytics instance, so the tracking code
 * depends only on the wrapper interface and can be given another implementation.
 */
package eu.ralravik.RalraVik_cz.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsFirebaseWrapperImpl implements AnalyticsFirebaseWrapper {

    private final FirebaseAnalytics firebaseAnalytics;

    public AnalyticsFirebaseWrapperImpl(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public void logEvent(String name, Bundle params) {
        firebaseAnalytics.logEvent(name, params);
    }

    @Override
    public void setUserProperty(String name, String value) {
        firebaseAnalytics.setUserProperty(name, value);
    }
}
