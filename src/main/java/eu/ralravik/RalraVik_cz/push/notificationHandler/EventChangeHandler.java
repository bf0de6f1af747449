/*
 * Accepts EVENT_CHANGE pushes that name an event and a sport the app knows, and turns them into a
 * splash intent carrying the sport to switch to and the event id.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;

/**
 * Handles EVENT_CHANGE pushes (goal, score, start, end and reminder alerts of a match): the
 * notification opens the match detail. Notifications of one match are stacked under its summary.
 */
public class EventChangeHandler extends ValidatedNotificationHandler {
    static final String NOTIFICATION_TYPE = "EVENT_CHANGE";

    public EventChangeHandler(Context context, NotificationExecutor notificationExecutor, RequestIdGenerator requestIdGenerator, PushLogger pushLogger) {
        super(context, notificationExecutor, requestIdGenerator, pushLogger);
    }

    @Override
    public boolean accept(NotificationConfig notificationConfig) {
        // knownSportId returns 0 when Sports has no sport for the parsed id, so such pushes are
        // refused here; this lets makeIntent call openedSportId, which looks the sport up without
        // a null check.
        return NOTIFICATION_TYPE.equals(notificationConfig.getType())
                && hasText(notificationConfig.getEventId())
                && knownSportId(notificationConfig) != 0;
    }

    @Override
    Intent makeIntent(NotificationConfig notificationConfig, long notificationId) {
        Bundle b = new Bundle();
        // A sub-sport is swapped for its parent: a push for a sub-sport whose parent has id 1
        // opens sport 1, while a top-level sport keeps its own id.
        b.putInt("ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID", openedSportId(knownSportId(notificationConfig)));
        b.putString("ACTIVITY_SETTINGS_BUNDLE_EVENT_ID", notificationConfig.getEventId());
        return forSplash(b, notificationId);
    }

    @Override
    String describe(NotificationConfig notificationConfig) {
        return "Event " + notificationConfig.getEventId() + ": " + notificationConfig.getMessage();
    }
}
