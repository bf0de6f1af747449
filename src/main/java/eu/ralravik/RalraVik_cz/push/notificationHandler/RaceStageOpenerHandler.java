/*
 * Handles pushes of type OPEN_RACE_STAGE. accept checks the type, a known sport and a non-empty
 * stage id. run validates and logs the push, then asks the NotificationExecutor to show a
 * notification that opens the splash activity with the sport and stage in its settings bundle. run
 * expects accept to have returned true for the same config, since it dereferences the sport lookup
 * without a check.
 */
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

public class RaceStageOpenerHandler implements NotificationHandler {
    static final String NOTIFICATION_TYPE = "OPEN_RACE_STAGE";
    private static final String SPORT_ID = "sport_id";
    private static final String STAGE_ID = "stage_id";

    private final Context context;
    private final NotificationExecutor notificationExecutor;
    private final RequestIdGenerator requestIdGenerator;
    private final PushLogger pushLogger;

    public RaceStageOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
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
        // The parsed id must map to a known sport for the push to be accepted.
        int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get(SPORT_ID));
        String stageId = notificationConfig.getData().get(STAGE_ID);

        return Sports.getById(sportId) != null &&
                stageId != null && !stageId.isEmpty();
    }

    @Override
    public void run(NotificationConfig notificationConfig) {
        // With push turned off in settings, nothing is logged or shown.
        if (!Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)) {
            return;
        }

        NotificationValidator notificationValidator = new NotificationValidator(notificationConfig, NotificationsDisabledWrapper.getInstance());
        NotificationValidator.NotificationInfo notificationInfo = notificationValidator.validateNotification();

        int sportId = NumberUtils.parseIntSafe(notificationConfig.getData().get(SPORT_ID));
        // A sub-sport is replaced by its parent's id, both in the log line and in the intent.
        Sport parentSport = Sports.getById(sportId).getParentSport();
        if (parentSport != null) {
            sportId = parentSport.getId();
        }

        String stageId = notificationConfig.getData().get(STAGE_ID);

        // The push is logged before the validity check, together with the validity flag, so
        // rejected pushes are recorded too.
        pushLogger.logPushReceived("Open Race Stage: sport:" + sportId + ", RaceStageId:" + stageId + ", Message: " + notificationConfig.getMessage(), notificationInfo.isValid);

        if (!notificationInfo.isValid) {
            return;
        }

        CustomKeys.logLastPush();

        // This id serves as the content PendingIntent's request code and as the bundle's
        // notification id, which the executor reads back as the mute action's request code.
        long requestId = requestIdGenerator.nextId();
        Intent intent = forStage(sportId, stageId, requestId);

        // The push sign becomes the tag, so it picks the executor's per-tag id and tracked time;
        // no delete intent or image is passed.
        notificationExecutor.show(notificationConfig, intent, null, notificationConfig.getSign(), context.getString(R.string.app_name), notificationConfig.getMessage(), requestId, null);
    }

    private Intent forStage(int sportId, String stageId, long notificationId) {
        Intent intent = forOpenApp();
        Bundle b = new Bundle();
        b.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", sportId);
        // This bundle carries no event id, so the executor shows these notifications without
        // grouping.
        b.putString("ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID", stageId);
        b.putLong("ACTIVITY_SETTINGS_BUNDLE_NOTIFICATION_ID", notificationId);
        intent.putExtra("ACTIVITY_SETTINGS_BUNDLE", b);
        return intent;
    }

    private Intent forOpenApp() {
        Intent i = new Intent(context, SplashScreenActivity.class);
        // CLEAR_TOP with SINGLE_TOP hands the new intent to a splash activity already in the task
        // instead of stacking a new copy.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return i;
    }

}
