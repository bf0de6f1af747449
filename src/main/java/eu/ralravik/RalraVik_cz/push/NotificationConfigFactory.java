package eu.ralravik.RalraVik_cz.push;

import java.util.Map;

import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * Reads a received push (its data payload) into a NotificationConfig.
 */
public interface NotificationConfigFactory {

    NotificationConfig make(Map<String, String> data);
}
