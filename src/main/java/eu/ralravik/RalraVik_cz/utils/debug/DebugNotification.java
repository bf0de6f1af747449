package eu.ralravik.RalraVik_cz.utils.debug;

/**
 * The ongoing "send debug info" notification.
 */
public interface DebugNotification {

    void show();

    void hide();
}
