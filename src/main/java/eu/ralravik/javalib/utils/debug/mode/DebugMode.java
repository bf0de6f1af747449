/*
 * Read-only flags for developer options; no setters are declared.
 */
package eu.ralravik.javalib.utils.debug.mode;

/**
 * Developer switches.
 */
public interface DebugMode {

    boolean isFirebaseAnalyticsDebug();

    boolean isBypassCaVerificationEnabled();

    boolean isTestAdsEnabled();
}
