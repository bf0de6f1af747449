package eu.ralravik.sharedlib.analytics;

/**
 * Sends events and user properties to one analytics service.
 */
public interface AnalyticsTracker {

    void track(AnalyticsEvent event);

    void setProperty(String propertyName, String propertyValue);
}
