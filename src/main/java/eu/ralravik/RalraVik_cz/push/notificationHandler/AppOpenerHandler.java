/*
 * Accepts OPEN_APP pushes that carry a non-empty message and builds a splash-screen intent whose
 * settings bundle may name a start tab; the shared run flow in ValidatedNotificationHandler then
 * shows it.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * Handles OPEN_APP pushes, a message whose notification just opens the app (on the main list, or
 * on the push's tab: start_on_tab).
 */
public class AppOpenerHandler extends ValidatedNotificationHandler {
    static final String NOTIFICATION_TYPE = "OPEN_APP";
    static final String KEY_START_ON_TAB = "start_on_tab";

    public AppOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        // A push without message text is refused, so this handler never shows a notification with
        // an empty body.
        return NOTIFICATION_TYPE.equals(notificationConfig.getType()) && hasText(notificationConfig.getMessage());
    }

    @Override
    Intent makeIntent(NotificationConfig notificationConfig, long notificationId) {
        Bundle b = new Bundle();
        String tab = notificationConfig.getData().get(KEY_START_ON_TAB);
        // The tab key is put only when it is present and non-empty; without it the bundle carries
        // only the notification id that forSplash adds.
        if (hasText(tab)) {
            b.putString("ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB", tab);
        }
        return forSplash(b, notificationId);
    }

    @Override
    String describe(NotificationConfig notificationConfig) {
        return "App open: " + notificationConfig.getMessage();
    }
}
