package eu.ralravik.RalraVik_cz.data.pushNotificationSettings;

import eu.ralravik.RalraVik_cz.sportList.Sport;

/**
 * Gives the name of a notification type or group as the given sport calls it.
 */
public interface NotificationNameResolver {
    String get(Sport sport);
}
