/*
 * Hands out notification ids keyed by tag and stores each new one through the DAO, so a later call
 * with the same tag returns the same id and reports it as already stored. cleanOldEntries removes
 * stored rows older than the 30-day history window, using the save time that getId stamps on each
 * row. Both methods block the calling thread with runBlocking, and only the delete is moved onto
 * the IO dispatcher.
 */
package eu.ralravik.RalraVik_cz.push

import android.database.SQLException
import eu.ralravik.RalraVik_cz.db.NotificationDao
import eu.ralravik.RalraVik_cz.db.entity.SportEventNotification
import eu.ralravik.RalraVik_cz.logger.Kocka
import eu.ralravik.javalib.log.Level
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class NotificationIdProvider @JvmOverloads constructor(
        private val dao: NotificationDao,
        private val idGenerator: Random = Random()
) {
    // Returns the notification id for the tag and whether it was already stored.
    fun getId(tag: String): Pair<Int, Boolean> = runBlocking {
        val existing = dao.getEmitIdByTag(tag)
        if (existing.isNotEmpty()) {
            existing[0] to true
        } else {
            // nextInt(Int.MAX_VALUE) gives a value from 0 to Int.MAX_VALUE - 1, so a new id is
            // never negative.
            val newId = idGenerator.nextInt(Int.MAX_VALUE)
            dao.saveEmitId(SportEventNotification(
                    notificationId = newId,
                    tag = tag,
                    date = System.currentTimeMillis()
            ))
            newId to false
        }
    }

    fun cleanOldEntries() {
        runBlocking {
            try {
                // For example, with now at 3,000,000,000 ms the cutoff is 3,000,000,000 -
                // 2,592,000,000 (30 days) = 408,000,000.
                val deleteTime = System.currentTimeMillis() - NOTIFICATION_IDS_HISTORY
                withContext(Dispatchers.IO) { dao.deleteOldEntries(deleteTime) }
            } catch (e: SQLException) {
                e.printStackTrace()
                Kocka.log(Level.ERROR) { logManager -> logManager.logException("Can't delete old notification ids", e) }
            }
        }
    }

    companion object {
        private val NOTIFICATION_IDS_HISTORY = TimeUnit.DAYS.toMillis(30)
    }

}
