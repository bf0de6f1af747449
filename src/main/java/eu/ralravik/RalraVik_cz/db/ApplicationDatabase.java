/*
 * Declares the Room database type that hands out one DAO for notification records and one for
 * indexed entities.
 */
package eu.ralravik.RalraVik_cz.db;

import androidx.room.RoomDatabase;

/**
 * Main database access.
 */
public abstract class ApplicationDatabase extends RoomDatabase {
    public abstract NotificationDao notificationsDao();
    public abstract IndexedEntitiesDao indexedEntitiesDao();
}
