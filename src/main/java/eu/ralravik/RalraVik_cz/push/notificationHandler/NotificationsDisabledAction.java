/*
 * Adds a mute button to event notifications and handles its press. addActionToNotificationBuilder
 * runs while a notification is built. It checks that the sport's config allows muting, records the
 * tags of plain notifications per event, and attaches a broadcast PendingIntent.
 * NotificationDisabledActionBroadcastReceiver then calls onReceiveAction, which mutes the event
 * for a time window and cancels the notifications shown for it. IntentFactory lets intent creation
 * be swapped out.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.List;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.javalib.utils.time.CurrentTime;
import eu.ralravik.javalib.utils.time.MidnightResolver;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.sharedlib.config.Config;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.config.Resolver;
import eu.ralravik.sharedlib.config.Settings;
import eu.ralravik.sharedlib.push.NotificationsDisabled;
import eu.ralravik.sharedlib.push.NotificationsDisabledPushedList;

public class NotificationsDisabledAction {

    private static final String EXTRAS_EVENT_ID = "eventId";
    private static final String EXTRAS_NOTIFICATION_ID = "notificationId";
    private static final String EXTRAS_USE_GROUPING = "useGrouping";

    public static final String ACTION_NAME = "eu.ralravik.DisableNotifications";

    private NotificationsDisabledPushedList notificationsDisabledPushedList;
    private IntentFactory intentFactory;

    public NotificationsDisabledAction(NotificationsDisabledPushedList notificationsDisabledPushedList, IntentFactory intentFactory) {
        this.notificationsDisabledPushedList = notificationsDisabledPushedList;
        this.intentFactory = intentFactory;
    }

    /**
     * Does nothing when there is no event id, or when the sport's duel or no-duel config is
     * invalid or disallows muting.
     */
    public void addActionToNotificationBuilder(NotificationCompat.Builder  b, Context context, Resolver cr, String eventId, int sportId, boolean isDuel, boolean useGrouping, String tag, int groupId, int notificationId) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }

        Config config = null;

        if (isDuel) {
            config = cr.forSettings(Settings.getForDuel(sportId));
        } else {
            config = cr.forSettings(Settings.getForNoDuel(sportId));
        }

        if(!ConfigResolver.getInstance().isValid(config) || !config.notifications().allowNotificationMuting()){
            return;
        }

        Intent intent = intentFactory.makeIntent(context, NotificationDisabledActionBroadcastReceiver.class);
        intent.setAction(ACTION_NAME);
        intent.putExtra(EXTRAS_EVENT_ID, eventId);
        // Stores groupId, the id the notification was posted under, so onReceiveAction can cancel
        // it; notificationId serves only as the request code.
        intent.putExtra(EXTRAS_NOTIFICATION_ID, groupId);
        intent.putExtra(EXTRAS_USE_GROUPING, useGrouping);

        // Grouped notifications are cancelled by event id, so only plain ones need their tags
        // remembered under the event.
        if (!useGrouping) {
            notificationsDisabledPushedList.addNotification(eventId, tag);
        }

        // Different request codes keep the PendingIntents of different notifications from sharing
        // extras. With flags 0, an existing matching PendingIntent is returned as it stands.
        PendingIntent pi = intentFactory.makePendingIntent(context, notificationId, intent, 0);
        b.addAction(R.drawable.ic_notification_off, Translate.get("TRANS_PORTABLE_ACTION_NOTIFICATIONS_DISABLE"), pi);
    }

    public void onReceiveAction(Intent intent, NotificationsDisabled notificationsDisabled, NotificationManagerCompat notificationManager, CurrentTime ct) {
        final String eventId = intent.getStringExtra(EXTRAS_EVENT_ID);
        if (eventId == null || eventId.isEmpty()) {
            return;
        }

        // Mutes the event from 0 until 604800 seconds after the UTC midnight seconds the resolver
        // returns for the current time. For example, a midnight value of 1000000 gives an end of
        // 1604800.
        notificationsDisabled.disableEvent(eventId, 0, MidnightResolver.getUTCMidnightSecondsFromCurrentTime(ct) + TIME_TO_DISABLE_END_FROM_ACTION);

        int notificationId = intent.getIntExtra(EXTRAS_NOTIFICATION_ID, 0);
        boolean useGrouping = intent.getBooleanExtra(EXTRAS_USE_GROUPING, false);

        // In grouped mode this cancels the notification tagged with the event id. In plain mode it
        // cancels every tag recorded for the event under the stored id, then clears the record so
        // the list does not keep growing.
        if (useGrouping) {
            notificationManager.cancel(eventId, notificationId);
        } else {
            List<String> notifications = notificationsDisabledPushedList.getNotifications(eventId);
            for (String tag : notifications) {
                notificationManager.cancel(tag, notificationId);
            }
            notificationsDisabledPushedList.removeNotifications(eventId);
        }
    }

    /**
     * Takes the shared action and muted-events store from NotificationsDisabledWrapper and passes
     * ServerTime as the clock for the mute window.
     */
    public static class NotificationDisabledActionBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationsDisabledAction action = NotificationsDisabledWrapper.getInstancePushAction();
            NotificationsDisabled nd = NotificationsDisabledWrapper.getInstance();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            action.onReceiveAction(intent, nd, notificationManager, ServerTime.getInstance());
        }
    }

    public static class IntentFactoryImpl implements IntentFactory{
        @Override
        public Intent makeIntent(Context context, Class clazz) {
            return new Intent(context, clazz);
        }

        @Override
        public PendingIntent makePendingIntent(Context context, int requestCode, Intent intent,  int flag) {
            return PendingIntent.getBroadcast(context, requestCode, intent, flag);
        }
    }

    /**
     * Creates the action's Intent and PendingIntent. IntentFactoryImpl builds a plain explicit
     * Intent and a broadcast PendingIntent.
     */
    public interface IntentFactory {
        Intent makeIntent(Context context, Class clazz);
        PendingIntent makePendingIntent(Context context, int requestCode, Intent intent, int flag);
    }

    private static final int TIME_TO_DISABLE_END_FROM_ACTION = 604800; // 1 week
}
