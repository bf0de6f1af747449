/*
 * Prunes expired index entries on an IO coroutine. Each stored IndexedEntity whose isExpired holds
 * for the given timestamp is deleted from the DAO, and its URL is removed from the Firebase app
 * index.
 */
package eu.ralravik.RalraVik_cz.appLinks

import com.google.firebase.appindexing.FirebaseAppIndex

import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao
import eu.ralravik.RalraVik_cz.db.entity.IndexedEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppIndexCleaner(private val indexedEntitiesDao: IndexedEntitiesDao) {

    fun cleanOldEntries(appIndex: FirebaseAppIndex, currentTimeStamp: Long): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val expiredEntities = mutableListOf<IndexedEntity>()
            indexedEntitiesDao.getAllEntities().forEach {
                if (it.isExpired(currentTimeStamp)) {
                    expiredEntities += it
                }
            }
            // Local rows are deleted first. The Firebase removal Task is then only requested, and
            // its outcome is never observed.
            indexedEntitiesDao.deleteMultipleEntities(expiredEntities)
            appIndex.remove(*expiredEntities.map { it.url }.toTypedArray())
        }
    }
}
