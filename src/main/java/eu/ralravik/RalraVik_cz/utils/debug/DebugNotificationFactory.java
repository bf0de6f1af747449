package eu.ralravik.RalraVik_cz.utils.debug;

public interface DebugNotificationFactory {

    /**
     * The notification for the enabled state: a disabled one never shows.
     */
    DebugNotification create(boolean enabled);
}
