package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.push.NotificationsDisabledWrapper;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Shared flow of the handlers that show a notification only when push is on and
 * NotificationValidator accepts the push: log it, then show it with the intent the handler builds.
 * The intent opens the splash screen, which hands the settings bundle on to the right screen; the
 * tag goes along so tapping or dismissing marks the notification handled.
 */
abstract class ValidatedNotificationHandler implements NotificationHandler {

    static final String KEY_SPORT_ID = "sport_id";
    static final String KEY_TITLE = "title";

    final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    ValidatedNotificationHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        this.context = context;
        this.notificationExecutor = notificationExecutor;
        this.requestIdGenerator = requestIdGenerator;
        this.pushLogger = pushLogger;
    }

    /**
     * The intent opened by a tap; notificationId goes into its bundle (the mute action's request
     * code).
     */
    abstract Intent makeIntent(NotificationConfig notificationConfig, long notificationId);

    /**
     * What the push log says about the push.
     */
    abstract String describe(NotificationConfig notificationConfig);

    @Override
    public void run(NotificationConfig notificationConfig) {
        if (!Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)) {
            return;
        }
        NotificationValidator.NotificationInfo info = new NotificationValidator(notificationConfig, NotificationsDisabledWrapper.getInstance()).validateNotification();
        pushLogger.logPushReceived(describe(notificationConfig), info.isValid);
        if (!info.isValid) {
            return;
        }
        CustomKeys.logLastPush();

        long requestId = requestIdGenerator.nextId();
        String tag = notificationConfig.getSign();
        Intent intent = makeIntent(notificationConfig, requestId);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER", tag);
        NotificationTrackerFactory.getInstance().getTimeNotificationTracker().onNotificationShown(tag, System.currentTimeMillis());

        notificationExecutor.show(notificationConfig, intent, NotificationTrackerFactory.makeDeleteIntent(context, tag), tag,
                getTitle(notificationConfig), notificationConfig.getMessage(), requestId, null);
    }

    private String getTitle(NotificationConfig notificationConfig) {
        String title = notificationConfig.getData().get(KEY_TITLE);
        return title != null && !title.isEmpty() ? title : context.getString(R.string.app_name);
    }

    static boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * The sport id of the push, or 0 when the app doesn't know the sport.
     */
    static int knownSportId(NotificationConfig notificationConfig) {
        int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get(KEY_SPORT_ID));
        return Sports.getById(sportId) != null ? sportId : 0;
    }

    /**
     * A sub-sport opens under its parent.
     */
    static int openedSportId(int sportId) {
        Sport parent = Sports.getById(sportId).getParentSport();
        return parent != null ? parent.getId() : sportId;
    }

    /**
     * Splash intent carrying the settings bundle; with CLEAR_TOP and SINGLE_TOP a running splash
     * gets it instead of a new one starting.
     */
    Intent forSplash(Bundle bundle, long notificationId) {
        bundle.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", notificationId);
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", bundle);
        return intent;
    }
}
