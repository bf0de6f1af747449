/*
 * Provides database access objects taken from the DatabaseProvider, a NotificationIdProvider built
 * on the notification DAO, and the FirebaseAppIndex instance.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import com.google.firebase.appindexing.FirebaseAppIndex;

import eu.ralravik.RalraVik_cz.db.DatabaseProvider;
import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao;
import eu.ralravik.RalraVik_cz.db.NotificationDao;
import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;

public final class DatabaseModule {

    public final IndexedEntitiesDao provideIndexedEntitiesDao(DatabaseProvider databaseProvider) {
        // Both DAO methods reach their DAO through getDb on every provision, so they depend on the
        // same provider argument.
        return databaseProvider.getDb().indexedEntitiesDao();
    }

    public final NotificationDao provideNotificationDao(DatabaseProvider databaseProvider) {
        return databaseProvider.getDb().notificationsDao();
    }


    public final NotificationIdProvider provideNotificationIdProvider(NotificationDao dao) {
        // Creates a new NotificationIdProvider around the given DAO on every call.
        return new NotificationIdProvider(dao);
    }

    /**
     * Returns FirebaseAppIndex.getInstance() unchanged. This module adds no setup for it.
     */
    public final FirebaseAppIndex provideFirebaseAppIndex() {
        FirebaseAppIndex appIndex = FirebaseAppIndex.getInstance();
        return appIndex;
    }

}
