/*
 * Receives pushes and new tokens from Firebase Cloud Messaging. Dependencies are injected in
 * onCreate. onMessageReceived builds the config and records analytics on the receiving thread,
 * then hands the config to the handler chain on the main thread. onNewToken passes the token to
 * UserTokenManager, also on the main thread.
 */
package eu.ralravik.RalraVik_cz.push;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.android.AndroidInjection;

import java.util.Map;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * Receives pushes and token changes from Firebase Cloud Messaging. A push becomes a
 * NotificationConfig that the handler chain (NotificationModule) shows or acts on, on the main
 * thread.
 */
public class PushMessagingService extends FirebaseMessagingService {

    /**
     * Data key with the send time; a missing or non-numeric value is reported as 0.
     */
    private static final String KEY_SENT_TIME = "sent_time";

    Manager notificationManager;
    NotificationConfigFactory notificationConfigFactory;
    UserTokenManager userTokenManager;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the fields are set before any message or token
        // callback.
        AndroidInjection.inject(this);
        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        final Map<String, String> data = message.getData();
        // The config is built on the receiving thread; only the handling is posted.
        final NotificationConfig config = notificationConfigFactory.make(data);
        Analytics.getInstance().trackPushMessageReceived(message.getMessageId(), parseLong(data.get(KEY_SENT_TIME)), message.getFrom());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // handle returns false when no handler took the push; it is logged at INFO and
                // dropped.
                if (!notificationManager.handle(config)) {
                    Kocka.log(Level.INFO, logManager -> logManager.log("No handler for push of type " + config.getType()));
                }
            }
        });
    }

    @Override
    public void onNewToken(final String token) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                userTokenManager.onNewToken(token);
            }
        });
    }

    /**
     * "1700" gives 1700, while null or "abc" give 0, so a bad value never throws.
     */
    private static long parseLong(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
