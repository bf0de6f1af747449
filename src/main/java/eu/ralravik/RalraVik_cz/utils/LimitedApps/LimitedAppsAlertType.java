package eu.ralravik.RalraVik_cz.utils.LimitedApps;

import android.content.Context;

/**
 * A vendor whose phones stop apps in the background unless the user lets them run, so that
 * notifications do not arrive.
 */
interface LimitedAppsAlertType {

    /**
     * True on the vendor's phones that have the settings screen.
     */
    boolean isAvailable(Context context);

    String getTextTitle();

    String getTextMessage();

    String getTextButtonGoToSettings();

    String getTextButtonCancel();

    void goToSettings(Context context);
}
