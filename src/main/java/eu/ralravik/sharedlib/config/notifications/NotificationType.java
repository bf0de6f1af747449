package eu.ralravik.sharedlib.config.notifications;

/**
 * Kinds of push notifications that have an icon of their own in the notification settings.
 */
public enum NotificationType {
    DEFAULT,
    REMINDER,
    START,
    GOAL,
    RED_CARD,
    LINEUPS,
    PERIOD_RESULT,
    END,
    RACE_START,
    RACE_RESULT
}
