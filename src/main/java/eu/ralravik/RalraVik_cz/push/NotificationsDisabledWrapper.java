/*
 * Lazily builds three process-wide objects, each on its first request under the class lock. The
 * mute list and the list used by the notification action live in separate preference stores, so
 * their entries don't mix. The icon sync is built on the same NotificationsDisabled that
 * getInstance returns, so a mute stored by any caller of getInstance is what the icon reads.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationsDisabledAction;
import eu.ralravik.RalraVik_cz.utils.storage.DataStoragePlatformPreferences;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.push.NotificationsDisabled;
import eu.ralravik.sharedlib.push.NotificationsDisabledImpl;
import eu.ralravik.sharedlib.push.NotificationsDisabledPushedList;
import eu.ralravik.sharedlib.utils.time.TimeFactoryImpl;

/**
 * The app-wide objects behind muting the notifications of one event: the stored list of muted
 * events, the "disable" action in notifications, and the mute icon in the action bar.
 */
public final class NotificationsDisabledWrapper {

    /**
     * Two distinct storage names keep the mute list apart from the notification action's list.
     */
    private static final String STORAGE_NAME = "notifications_disabled";
    private static final String PUSHED_LIST_STORAGE_NAME = "notifications_disabled_pushed";

    private static NotificationsDisabled notificationsDisabled;
    private static NotificationsDisabledAction pushAction;
    private static NotificationsDisabledIconSync iconSync;

    private NotificationsDisabledWrapper() {
    }

    public static synchronized NotificationsDisabled getInstance() {
        if (notificationsDisabled == null) {
            // Built on the first call only; every later call returns this same object.
            notificationsDisabled = new NotificationsDisabledImpl(new DataStoragePlatformPreferences(App.getContext(), STORAGE_NAME), TimeFactoryImpl.getInstance());
        }
        return notificationsDisabled;
    }

    public static synchronized NotificationsDisabledAction getInstancePushAction() {
        if (pushAction == null) {
            pushAction = new NotificationsDisabledAction(new NotificationsDisabledPushedList(new DataStoragePlatformPreferences(App.getContext(), PUSHED_LIST_STORAGE_NAME)),
                    new NotificationsDisabledAction.IntentFactoryImpl());
        }
        return pushAction;
    }

    public static synchronized NotificationsDisabledIconSync getInstanceIconSync() {
        if (iconSync == null) {
            // Calling getInstance here is allowed: both methods lock the class, and Java locks are
            // reentrant.
            iconSync = new NotificationsDisabledIconSync(getInstance(), ServerTime.getInstance());
        }
        return iconSync;
    }
}
