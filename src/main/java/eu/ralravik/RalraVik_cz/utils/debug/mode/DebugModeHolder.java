/*
 * Holds three developer switches, each a boolean stored under its own key in a storage named
 * "debug_mode". Every getter reads the storage again, and every setter writes straight to it, so a
 * change shows at the next read. A key that was never written reads as false. getInstance lazily
 * creates one shared holder over the app context, while the package constructor accepts any
 * storage.
 */
package eu.ralravik.RalraVik_cz.utils.debug.mode;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;

/**
 * The developer switches, stored so they survive restarts; all are off until switched on in
 * DeveloperOptionsActivity.
 */
public final class DebugModeHolder implements DebugMode {

    private static final String STORAGE_NAME = "debug_mode";
    private static final String KEY_FIREBASE_ANALYTICS_DEBUG = "firebase_analytics_debug";
    private static final String KEY_BYPASS_CA_VERIFICATION = "bypass_ca_verification";
    private static final String KEY_TEST_ADS = "test_ads";

    private static DebugModeHolder instance;

    private final eu.ralravik.javalib.storage.DataStorage storage;

    /**
     * The storage is supplied from outside. getInstance passes the app's DataStorage, which is
     * therefore assignable to the javalib DataStorage type.
     */
    DebugModeHolder(eu.ralravik.javalib.storage.DataStorage storage) {
        this.storage = storage;
    }

    /**
     * Synchronized, so that two threads calling it at once cannot create two holders.
     */
    public static synchronized DebugModeHolder getInstance() {
        if (instance == null) {
            instance = new DebugModeHolder(new DataStorage(STORAGE_NAME, App.getContext()));
        }
        return instance;
    }

    @Override
    public boolean isFirebaseAnalyticsDebug() {
        return storage.getBoolean(KEY_FIREBASE_ANALYTICS_DEBUG, false);
    }

    public void setFirebaseAnalyticsDebug(boolean enabled) {
        storage.putBoolean(KEY_FIREBASE_ANALYTICS_DEBUG, enabled);
    }

    @Override
    public boolean isBypassCaVerificationEnabled() {
        return storage.getBoolean(KEY_BYPASS_CA_VERIFICATION, false);
    }

    public void setBypassCaVerificationEnabled(boolean enabled) {
        storage.putBoolean(KEY_BYPASS_CA_VERIFICATION, enabled);
    }

    @Override
    public boolean isTestAdsEnabled() {
        return storage.getBoolean(KEY_TEST_ADS, false);
    }

    public void setTestAdsEnabled(boolean enabled) {
        storage.putBoolean(KEY_TEST_ADS, enabled);
    }
}
