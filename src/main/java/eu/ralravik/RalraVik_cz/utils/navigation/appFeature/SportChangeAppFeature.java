/*
 * Recognises navigation intents that carry an activity-settings bundle and rewrites them into an
 * intent for the event list activity. The navigator is expected to call accept first and handle
 * only when it returns true. Both methods read the bundle through getSettingsBundle and look up
 * the same sport-id key with -1 as the default. handle copies the incoming intent, points it at
 * the event-list class, adds participant and sport extras, and logs a change-sport screen open
 * attributed to a push.
 */
package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import eu.ralravik.RalraVik_cz.utils.navigation.NavigatorImpl;
import eu.ralravik.RalraVik_cz.utils.navigation.NotificationIdHolder;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public final class SportChangeAppFeature implements AppFeature {
    private final AnalyticsWrapper analyticsWrapper;

    public SportChangeAppFeature(AnalyticsWrapper analyticsWrapper) {
        Intrinsics.checkParameterIsNotNull(analyticsWrapper, "analyticsWrapper");
        this.analyticsWrapper = analyticsWrapper;
    }

    @Override
    public boolean accept(Intent intent) {
        // Intents without the settings key are never accepted, so a null or unrelated intent falls
        // through to false.
        if (intent != null && intent.hasExtra("ACTIVITY_SETTINGS_BUNDLE")) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                BaseBundle settingsBundle = getSettingsBundle(extras);
                // Rejected only when the settings bundle exists but carries no sport id
                return settingsBundle == null || settingsBundle.getInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", -1) != -1;
            }
            return true;
        }
        return false;
    }

    @Override
    public Intent handle(Activity activity, Intent intent, NotificationIdHolder notificationIdHolder) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(notificationIdHolder, "notificationIdHolder");
        BaseBundle settingsBundle = null;
        if (!(intent == null || intent.getExtras() == null)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                settingsBundle = getSettingsBundle(extras);
            }
        }
        // -1 stays when there is no bundle or the key is absent. The intent is still built, and -1
        // is written into both sport extras and sent to analytics.
        int changeSportId = -1;
        if (settingsBundle != null) {
            changeSportId = settingsBundle.getInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", -1);
        }
        // Copying the incoming intent keeps its original extras alongside the ones added below.
        Intent startIntent = new Intent(intent);
        startIntent.setClass(activity, NavigatorImpl.Companion.getEVENT_LIST_ACTIVITY_CLASS());
        // setFlags replaces any flags copied from the original intent. Reorder-to-front brings an
        // existing event-list instance forward instead of stacking a new one.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startIntent.putExtra("ARG_EVENT_PARTICIPANT_ID", 0);
        startIntent.putExtra("ARG_SPORT_ID", changeSportId);
        startIntent.putExtra("ARG_CHANGE_SPORT", changeSportId);
        this.analyticsWrapper.trackOpenScreenChangeSport(changeSportId, AnalyticsEvent.ValueFrom.PUSH);
        return startIntent;
    }

    /**
     * A launcher shortcut's intent comes back with its settings bundle as a PersistableBundle.
     */
    private static BaseBundle getSettingsBundle(Bundle extras) {
        // Bundle and PersistableBundle both extend BaseBundle, so either form passes the check. An
        // absent key or any other type yields null.
        Object settings = extras.get("ACTIVITY_SETTINGS_BUNDLE");
        return settings instanceof BaseBundle ? (BaseBundle) settings : null;
    }

}
