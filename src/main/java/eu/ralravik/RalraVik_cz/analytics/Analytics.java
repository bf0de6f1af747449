package eu.ralravik.RalraVik_cz.analytics;

import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * Holder of the shared analytics instance.
 */
public class Analytics {

    public static class InstanceThreadSafeHolder {
        /**
         * Nothing in this class assigns INSTANCE. Until something else does, getInstance() returns
         * null.
         */
        public static AnalyticsWrapper INSTANCE;
    }

    public static AnalyticsWrapper getInstance() {
        return InstanceThreadSafeHolder.INSTANCE;
    }
}
