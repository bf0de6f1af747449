package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Intent;
import android.graphics.Bitmap;

import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * Shows one push as an Android notification.
 */
public interface NotificationExecutor {

    /**
     * @param intent       opened when the notification is tapped
     * @param deleteIntent broadcast when the user dismisses it, or null
     * @param tag          identity of the notification; a later one with the same tag replaces it
     * @param requestID    request code of the notification's pending intents
     * @param image        large icon, or null
     */
    void show(NotificationConfig notificationConfig, Intent intent, Intent deleteIntent, String tag, String title, String msg, long requestID, Bitmap image);
}
