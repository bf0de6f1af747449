/*
 * Accepts OPEN_URL pushes whose url value parses to an http or https scheme, and builds a plain
 * ACTION_VIEW intent for it rather than the splash-screen intent that the other handlers use.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * Handles OPEN_URL pushes: the notification opens a web address (http or https only) in the
 * browser.
 */
public class UrlOpenerHandler extends ValidatedNotificationHandler {
    static final String NOTIFICATION_TYPE = "OPEN_URL";
    static final String KEY_URL = "url";

    public UrlOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        if (!NOTIFICATION_TYPE.equals(notificationConfig.getType())) {
            return false;
        }
        String url = notificationConfig.getData().get(KEY_URL);
        if (!hasText(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    @Override
    Intent makeIntent(NotificationConfig notificationConfig, long notificationId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationConfig.getData().get(KEY_URL)));
        // The view intent is started from a notification rather than from an activity, so it needs
        // a new task; unlike forSplash intents, it carries no settings bundle.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    String describe(NotificationConfig notificationConfig) {
        return "Url " + notificationConfig.getData().get(KEY_URL) + ": " + notificationConfig.getMessage();
    }
}
