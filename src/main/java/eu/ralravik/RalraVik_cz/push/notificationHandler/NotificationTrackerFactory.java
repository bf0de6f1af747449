package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks shown notifications by tag. A notification keeps the time of the first push of its tag
 * while it is updated by later pushes; once the user handled it (tapped or dismissed it), the next
 * push of the tag counts as new.
 */
public final class NotificationTrackerFactory {

    public static final String EXTRA_TAG = "eu.ralravik.notification.tag";

    private static final NotificationTrackerFactory INSTANCE = new NotificationTrackerFactory();

    private final TimeNotificationTracker timeNotificationTracker = new TimeNotificationTracker();
    private final UserActionTracker userActionTracker = new UserActionTracker(timeNotificationTracker);

    private NotificationTrackerFactory() {
    }

    public static NotificationTrackerFactory getInstance() {
        return INSTANCE;
    }

    public TimeNotificationTracker getTimeNotificationTracker() {
        return timeNotificationTracker;
    }

    public UserActionTracker getForUserAction() {
        return userActionTracker;
    }

    /**
     * The broadcast sent when the user dismisses the notification of the tag.
     */
    public static Intent makeDeleteIntent(Context context, String tag) {
        Intent intent = new Intent(context, NotificationDeletedReceiver.class);
        intent.putExtra(EXTRA_TAG, tag);
        return intent;
    }

    public static final class TimeNotificationTracker {

        private final Map<String, Long> times = new HashMap<>();

        /**
         * Time of the first push of the tag not yet handled, or null.
         */
        public synchronized Long getTimeByTag(String tag) {
            return times.get(tag);
        }

        /**
         * Records a push of the tag; the time is kept only when the tag has none yet.
         */
        public synchronized void onNotificationShown(String tag, long time) {
            if (!times.containsKey(tag)) {
                times.put(tag, time);
            }
        }

        synchronized void forget(String tag) {
            times.remove(tag);
        }
    }

    public static final class UserActionTracker {

        private final TimeNotificationTracker timeNotificationTracker;

        UserActionTracker(TimeNotificationTracker timeNotificationTracker) {
            this.timeNotificationTracker = timeNotificationTracker;
        }

        public void markHandled(String tag) {
            if (tag != null) {
                timeNotificationTracker.forget(tag);
            }
        }
    }

    public static class NotificationDeletedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getInstance().getForUserAction().markHandled(intent.getStringExtra(EXTRA_TAG));
        }
    }
}
