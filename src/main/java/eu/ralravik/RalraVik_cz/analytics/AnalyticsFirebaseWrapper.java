package eu.ralravik.RalraVik_cz.analytics;

import android.os.Bundle;

/**
 * The part of Firebase Analytics the tracker sends to.
 */
public interface AnalyticsFirebaseWrapper {

    void logEvent(String name, Bundle params);

    void setUserProperty(String name, String value);
}
