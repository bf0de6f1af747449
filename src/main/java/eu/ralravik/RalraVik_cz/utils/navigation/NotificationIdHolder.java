package eu.ralravik.RalraVik_cz.utils.navigation;

import android.content.Intent;
import android.os.Bundle;

/**
 * Makes each intent that asks to open something (a push, a shortcut, a page) act once: the screen
 * looks at an intent again on every resume, but only the first look may act on it.
 */
public interface NotificationIdHolder {

    /**
     * True when the intent has not been acted on yet.
     */
    boolean hasPendingPushNotification(Intent intent);

    /**
     * Records the intent as acted on.
     */
    void setPendingPushNotificationId(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedState);
}
