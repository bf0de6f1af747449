/*
 * Builds and posts push notifications from a config, an intent that opens an activity, and the
 * message text. show starts an AsyncTask. Its background step resolves the notification id for the
 * tag and decides on grouping from the event id in the intent's settings bundle. It then builds
 * the notification through getBaseNotificationBuilder with sound, defaults, time and a mute
 * action. Finally it hands the Notification to the main looper, which posts it, plus a group
 * summary when grouping is on. The constructor injects notificationIdProvider, which show needs.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import kotlin.Pair;

import javax.inject.Inject;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.PushNotificationSettings;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.RalraVik_cz.utils.DeviceHelper;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.utils.notification.sound.SoundManager;
import eu.ralravik.sharedlib.config.ConfigResolver;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class NotificationExecutorImpl implements NotificationExecutor {
    private static final int NOTIFICATION_ID_GROUP = 1;
    private final NotificationManagerCompat notificationManager;
    private final boolean isXiaomi;
    private final Context context;
    private final SoundManager soundManager = App.getSoundManager();
    /**
     * Grouping needs Android N or newer; on older versions show never groups, whatever the bundle
     * holds.
     */
    private final boolean canUseNotificationGrouping = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

    @Inject
    NotificationIdProvider notificationIdProvider;

    public NotificationExecutorImpl(Context context, DeviceHelper deviceHelper) {
        this.context = context;
        this.notificationManager = NotificationManagerCompat.from(this.context);
        // Injection runs inside the constructor, so notificationIdProvider is set before any
        // caller can reach show.
        App.getInstance().getAppComponent().inject(this);
        // show reads this once per call to decide whether to pause before attaching the sound.
        this.isXiaomi = deviceHelper.isVendor("xiaomi");
    }

    @SuppressLint({"StaticFieldLeak"})
    @Override
    public void show(final NotificationConfig notificationConfig, final Intent intent, final Intent deleteIntent, final String tag, final String title, final String msg, final long requestID, final Bitmap image) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                int groupId;
                Notification notification;

                boolean useGrouping = canUseNotificationGrouping;
                // The pair holds two values. The first is the id this tag's notification is posted
                // under. The second is a flag that, together with isXiaomi, triggers the
                // two-second pause below.
                final Pair<Integer, Boolean> notificationStatus = notificationIdProvider.getId(tag);

                // The request code is requestID cast to int. FLAG_UPDATE_CURRENT keeps an existing
                // matching PendingIntent but replaces its extras with this intent's.
                final PendingIntent contentIntent = PendingIntent.getActivity(context, (int) requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingDeleteIntent = null;
                if (deleteIntent != null) {
                    //noinspection deprecation
                    pendingDeleteIntent = PendingIntent.getBroadcast(context, (int) requestID, deleteIntent, 0);
                }
                final PendingIntent finalPendingDeleteIntent = pendingDeleteIntent;

                // Grouping happens only when this bundle carries
                // ACTIVITY_SETTINGS_BUNDLE_EVENT_ID. The race-stage and sport handlers put none,
                // so their notifications fall back to the plain, titled form.
                Bundle b = intent.getBundleExtra("ACTIVITY_SETTINGS_BUNDLE");
                final String groupKey;
                if (useGrouping) {
                    groupKey = b != null ? b.getString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID") : null;
                    // go to default if variable isn't filled
                    if (groupKey == null) {
                        useGrouping = false;
                    }
                } else {
                    groupKey = null;
                }

                // builder
                final NotificationCompat.Builder builder = getBaseNotificationBuilder(contentIntent, finalPendingDeleteIntent, msg, image, useGrouping);

                // sound
                Uri sound = getSound();
                // On Xiaomi devices with the flag set, this background thread sleeps before the
                // sound is attached, so the UI thread is not held.
                if (notificationStatus.getSecond() && isXiaomi) {
                    waitForNotificationSoundEnds();
                }
                // An explicit sound is set only when a URI was resolved and the user's sound
                // setting is on; otherwise the builder gets none.
                if (sound != null && PushNotificationSettings.getInstance().isSoundEnabled()) {
                    builder.setSound(sound);
                }

                // vibra
                builder.setDefaults(getNotificationDefaults());

                // Grouped notifications get no title because their text comes from the custom
                // view; plain ones get the caller's title.
                if (useGrouping) {
                    builder.setGroup(groupKey);
                } else {
                    builder.setContentTitle(title);
                }

                // time
                Long t = NotificationTrackerFactory.getInstance().getTimeNotificationTracker()
                        .getTimeByTag(tag);
                // A time tracked for this tag replaces the builder's default timestamp.
                if (t != null) {
                    builder.setWhen(t.longValue());
                }

                final String eventId = notificationConfig.getEventId();
                int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get("sport_id"));
                boolean isDuel = "true".equals(notificationConfig.getData().get("isDuel"));

                // In grouped mode the mute action carries the fixed group id 1. Otherwise it
                // carries this tag's own id, which NotificationsDisabledAction later passes to
                // cancel.
                if (useGrouping) {
                    groupId = NOTIFICATION_ID_GROUP;
                } else {
                    groupId = notificationStatus.getFirst();
                }
                final int finalGroupId = groupId;

                // Falls back to the current time when the bundle lacks the key. The int cast keeps
                // only the low 32 bits, so the value can be negative. It becomes the mute action's
                // PendingIntent request code.
                final int notificationDeferredId = (int) (
                            b != null
                            ? b.getLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID",
                                        System.currentTimeMillis())
                            : System.currentTimeMillis()
                );


                // Adds the mute button only when there is an event id and the sport config allows
                // muting. It must run before buildNotification, because the built Notification
                // does not see later builder changes.
                NotificationsDisabledWrapper.getInstancePushAction().addActionToNotificationBuilder(
                        builder, context, ConfigResolver.getInstance(), eventId, sportId, isDuel,
                        useGrouping, tag, finalGroupId, notificationDeferredId
                );

                notification = buildNotification(builder);

                final boolean finalUseNotificationGrouping = useGrouping;
                final String finalGroupKey = groupKey;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The child is always posted under the caller's tag and the provider's id,
                        // even in grouped mode, where the mute action uses id 1.
                        notificationManager.notify(
                                tag, notificationStatus.getFirst(), notification);

                        if (finalUseNotificationGrouping) {
                            // The summary uses the group key as tag and id 1, so each later
                            // summary for the same group replaces the previous one. It reuses the
                            // same intents and text but sets its own defaults value.
                            notificationManager.notify(finalGroupKey, NOTIFICATION_ID_GROUP, buildNotification(
                                    getBaseNotificationBuilder(contentIntent, finalPendingDeleteIntent, msg, image, true)
                                            .setGroup(finalGroupKey)
                                            .setDefaults(4)
                                            .setGroupSummary(true)
                            ));
                        }

                    }
                });

                return null;
            }
        }.execute();
    }

    /**
     * Sleeps 2000 ms on the calling thread. An interrupt ends the wait early and only logs the
     * exception message at error level through Kocka.
     */
    private void waitForNotificationSoundEnds() {
        try {
            Thread.sleep(2000);
        } catch (final InterruptedException e) {
            Kocka.log(Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager lm) {
                    lm.log(e.getMessage());
                }
            });
        }
    }

    private Notification buildNotification(NotificationCompat.Builder builder) {
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL is added after build, so the notification is removed when the user taps
        // it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        return notification;
    }

    /**
     * Used for both the child and the summary. In grouped mode the message is shown through a
     * custom layout in the collapsed, expanded and heads-up views; otherwise it is shown as big
     * text.
     */
    private NotificationCompat.Builder getBaseNotificationBuilder(PendingIntent contentIntent, PendingIntent deleteIntent, String msg, Bitmap image, boolean useGrouping) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "ralravik-sport-channel-id");
        if (image != null) {
            builder.setLargeIcon(image);
        }

        // The defaults set here are only a starting value: show overrides them through
        // getNotificationDefaults, and the summary through its own call. setOnlyAlertOnce keeps
        // updates of a shown notification from alerting again.
        builder
                .setSmallIcon(R.drawable.ic_notification_icon_small)
                .setColor(context.getResources().getColor(R.color.notification_icon_color))
                .setDefaults(-1)
                .setOnlyAlertOnce(true);


        if (useGrouping) {
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_content);
            contentView.setTextViewText(R.id.message, msg);
            builder
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .setCustomHeadsUpContentView(contentView)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(contentView)
                    .setContentText(msg);
        } else {
            builder
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setContentText(msg);
        }

        // Public visibility shows the full content on the lock screen; the call exists only from
        // Lollipop onward.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            //noinspection NewApi
            builder
                    .setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setGroupAlertBehavior(2);
        }

        builder
                .setContentIntent(contentIntent);

        // The delete intent is optional; the race-stage and sport handlers pass null.
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }

        return builder;
    }

    /**
     * Lights are always requested; vibration is added only when the user's push setting enables
     * it.
     */
    private int getNotificationDefaults() {
        boolean vibrateEnabled = PushNotificationSettings.getInstance().isVibrationEnabled();

        //noinspection deprecation
        return vibrateEnabled
                ? Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE
                : Notification.DEFAULT_LIGHTS;
    }

    /**
     * A sound URI stored in settings comes first. Otherwise the default sound type's asset is used
     * if the sound manager reports it present; a null result means no sound is set.
     */
    private Uri getSound() {
        String uri = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI);

        if (uri != null) {
            return Uri.parse(uri);
        }

        SoundTypes soundType = SoundTypes.getDefault();
        if (!soundManager.notificationExists(soundType.getFileName())) {
            return null;
        }
        return Uri.parse(soundManager.getAssetsFileUri(soundType.getFileName()).getUriString());
    }
}
