package eu.ralravik.RalraVik_cz.utils.notification;

/**
 * Names of the app's notification channels as the system settings list them, and the vibration of
 * the sports channel.
 */
public final class NotificationConstants {

    /**
     * The low-importance channel of the data sync; also the text of its foreground notification.
     */
    public static final String RALRAVIK_SYNC_CHANNEL_NAME = "Data synchronization";

    /**
     * The channel of the match and sport notifications.
     */
    public static final String RALRAVIK_SPORTS_CHANNEL_NAME = "Sport notifications";

    /**
     * Off/on durations in milliseconds, starting with the delay.
     */
    public static final long[] DEFAULT_VIBRATE_PATTERN = {0, 300, 200, 300};

    private NotificationConstants() {
    }
}
