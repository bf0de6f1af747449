package eu.ralravik.RalraVik_cz.utils.navigation;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.Logger;

import java.util.UUID;

/**
 * An intent is known by the notification id in its settings bundle (pushes), or else by an id this
 * holder puts into it the first time it sees it. The id of the intent acted on last is kept in the
 * activity's saved state, so a recreated screen does not act on its intent again.
 */
final class NotificationIdHolderImpl implements NotificationIdHolder {

    private static final String EXTRA_INTENT_ID = "NOTIFICATION_ID_HOLDER_INTENT_ID";
    private static final String STATE_LAST_HANDLED_ID = "NOTIFICATION_ID_HOLDER_LAST_HANDLED_ID";

    private final Logger logger;
    private String lastHandledId;

    NotificationIdHolderImpl(Logger logger) {
        this.logger = logger;
    }

    @Override
    public boolean hasPendingPushNotification(Intent intent) {
        if (intent == null) {
            return false;
        }
        String id = getId(intent);
        final boolean pending = id == null || !id.equals(lastHandledId);
        logger.log(Level.DEBUG, logManager -> logManager.log("Intent " + getId(intent) + " pending: " + pending));
        return pending;
    }

    @Override
    public void setPendingPushNotificationId(Intent intent) {
        if (intent == null) {
            return;
        }
        String id = getId(intent);
        if (id == null) {
            id = UUID.randomUUID().toString();
            intent.putExtra(EXTRA_INTENT_ID, id);
        }
        lastHandledId = id;
    }

    private String getId(Intent intent) {
        Bundle settings = intent.getBundleExtra(Navigator.ACTIVITY_SETTINGS_BUNDLE);
        if (settings != null && settings.containsKey(Navigator.ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID)) {
            return "notification:" + settings.get(Navigator.ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID);
        }
        return intent.getStringExtra(EXTRA_INTENT_ID);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_LAST_HANDLED_ID, lastHandledId);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        if (savedState != null) {
            lastHandledId = savedState.getString(STATE_LAST_HANDLED_ID);
        }
    }
}
