/*
 * Handles pushes of type OPEN_SPORT that name a known sport id. run logs the push and asks the
 * NotificationExecutor to show a notification that opens the splash activity on that sport. Unlike
 * the race-stage handler, run checks neither the push-enabled setting nor the validator, so every
 * config it receives is shown and logged as valid.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.sharedlib.utils.NumberUtils;

public class SportOpenerHandler implements NotificationHandler {
    static final String NOTIFICATION_TYPE = "OPEN_SPORT";
    private static final String SPORT_ID = "sport_id";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public SportOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        if (!NOTIFICATION_TYPE.equals(notificationConfig.getType())) {
            return false;
        }
        int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get(SPORT_ID));

        // Only the type and a known sport are required; the message is not checked.
        return Sports.getById(sportId) != null;
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        CustomKeys.logLastPush();
        // This id is both the content PendingIntent's request code and the notification id stored
        // in the bundle.
        long requestId = requestIdGenerator.nextId();
        int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get(SPORT_ID));
        Intent intent = forSport(sportId, requestId);

        pushLogger.logPushReceived("App open on sport " + sportId + ": " + notificationConfig.getMessage(), true);

        // The title is the app name and the tag is the push sign; no delete intent or image is
        // passed.
        notificationExecutor.show(notificationConfig, intent, null, notificationConfig.getSign(), context.getString(R.string.app_name), notificationConfig.getMessage(), requestId, null);
    }

    private Intent forSport(int sportId, long notificationId) {
        Intent intent = forOpenApp();
        Bundle b = new Bundle();
        // With no event id in the bundle, the executor does not group this notification.
        b.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", sportId);
        b.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", notificationId);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", b);
        return intent;
    }

    private Intent forOpenApp() {
        // CLEAR_TOP with SINGLE_TOP delivers the intent to a running splash activity rather than
        // adding a new one.
        Intent i = new Intent(context, SplashScreenActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }

}
