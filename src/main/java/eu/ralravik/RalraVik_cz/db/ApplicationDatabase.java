package eu.ralravik.RalraVik_cz.db;

import androidx.k.f;

/**
 * Main database access.
 */
public abstract class ApplicationDatabase extends f {
    /**
     * Each accessor returns one instance per database object, created on the first call and reused
     * after that.
     */
    public abstract NotificationDao notificationsDao();
    public abstract IndexedEntitiesDao indexedEntitiesDao();
}
