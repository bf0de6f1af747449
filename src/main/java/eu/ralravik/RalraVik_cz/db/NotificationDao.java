package eu.ralravik.RalraVik_cz.db;

import eu.ralravik.RalraVik_cz.db.entity.SportEventNotification;

/**
 * The notifications shown per event tag, so a later update of an event replaces its notification
 * instead of adding one.
 */
public interface NotificationDao {

    void saveEmitId(SportEventNotification notification);

    /**
     * Drops entries older than the given time (milliseconds).
     */
    void deleteOldEntries(long timeToDelete);

    Integer[] getEmitIdByTag(String tag);
}
