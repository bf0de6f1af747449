/*
 * Accepts OPEN_TOURNAMENT_PAGE pushes that carry a known sport and a non-empty
 * tournament_stage_id, and builds a splash intent that switches to the sport and names the stage
 * to open.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * Handles OPEN_TOURNAMENT_PAGE pushes: the notification opens a competition's page (tournament
 * stage).
 */
public class TournamentPageOpenerHandler extends ValidatedNotificationHandler {
    static final String NOTIFICATION_TYPE = "OPEN_TOURNAMENT_PAGE";
    static final String KEY_TOURNAMENT_STAGE_ID = "tournament_stage_id";

    public TournamentPageOpenerHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        // Both data checks must pass. A non-zero knownSportId lets makeIntent call openedSportId,
        // which looks the sport up without a null check.
        return NOTIFICATION_TYPE.equals(notificationConfig.getType())
                && knownSportId(notificationConfig) != 0
                && hasText(notificationConfig.getData().get(KEY_TOURNAMENT_STAGE_ID));
    }

    @Override
    Intent makeIntent(NotificationConfig notificationConfig, long notificationId) {
        Bundle b = new Bundle();
        b.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", openedSportId(knownSportId(notificationConfig)));
        // The stage id goes into the bundle as the raw payload string, with no parsing or checking
        // here.
        b.putString("ACTIVITY_SETTINGS_BUNDLE_CHANGE_TOURNAMENT_STAGE_ID", notificationConfig.getData().get(KEY_TOURNAMENT_STAGE_ID));
        return forSplash(b, notificationId);
    }

    @Override
    String describe(NotificationConfig notificationConfig) {
        // The log line names the stage and the message: stage "abc" and message "Final" give
        // "Tournament page abc: Final".
        return "Tournament page " + notificationConfig.getData().get(KEY_TOURNAMENT_STAGE_ID) + ": " + notificationConfig.getMessage();
    }
}
