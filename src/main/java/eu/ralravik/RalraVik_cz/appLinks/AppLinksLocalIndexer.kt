/*
 * Publishes an entity to local app indexing. The URL built by index is stored with its expiry
 * through the DAO, then sent to Firebase as an Indexable on an IO coroutine. Event types are
 * indexed only while now lies within their time-to-live window; other types are always indexed.
 */
package eu.ralravik.RalraVik_cz.appLinks

import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.Indexable

import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.appLinks.AppLinkIntentParser.QUERY_PARAM_ID
import eu.ralravik.RalraVik_cz.appLinks.AppLinkIntentParser.QUERY_PARAM_TYPE
import eu.ralravik.RalraVik_cz.config.Config
import eu.ralravik.RalraVik_cz.config.Keys
import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao
import eu.ralravik.RalraVik_cz.db.entity.IndexedEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppLinksLocalIndexer(
    private val indexedEntitiesDao: IndexedEntitiesDao,
    private val firebaseAppIndex: FirebaseAppIndex
) {

    private val domain: String = App.getContext().resources.getString(R.string.applinks_domain)
    private val imageUrlPrefix = Config.get(Keys.LINK_IMAGE)

    fun index(holder: IndexableHolder): Job? {
        if (hasValidTimeToLive(holder)) {
            val url = "https://" + domain + "/r" +
                    "/?" + QUERY_PARAM_TYPE + "=" + holder.type.id + "&" + QUERY_PARAM_ID + "=" + holder.indexedId
            val formattedUrl = String.format(url)
            return CoroutineScope(Dispatchers.IO).launch {
                // The database save finishes before the Firebase update in the same coroutine.
                // AppIndexCleaner later reads these rows to find URLs to remove.
                saveIndexableToLocalDatabase(holder, formattedUrl)
                updateIndexableInFirebase(holder, formattedUrl)
            }
        } else {
            return null
        }
    }

    private suspend fun saveIndexableToLocalDatabase(holder: IndexableHolder, url: String) {
        // For example, a start of 1000 ms with a TTL of 500 ms expires at 1500.
        val expiresAtTimestampMillis = holder.timeToLiveStartTimestampMillis + holder.type.timeToLiveMillis
        indexedEntitiesDao.saveIndexable(
            IndexedEntity(
                holder.indexedId,
                url,
                holder.timeToLiveStartTimestampMillis,
                expiresAtTimestampMillis,
                holder.type.id
            )
        )
    }

    private suspend fun updateIndexableInFirebase(holder: IndexableHolder, url: String) {
        val indexable = Indexable.Builder()
            .setName(holder.name)
            .setUrl(url)
            .setImage(imageUrlPrefix + "/" + holder.imageUrl)
            .setKeywords(*holder.keywords)
            .setDescription(holder.description)
            .build()
        // The task is not awaited, so the coroutine ends once the listeners are attached. Success
        // or failure reaches only the debug log.
        val firebaseTask = firebaseAppIndex.update(indexable)
        firebaseTask.addOnSuccessListener(IndexUpdateSuccessListener(url))
        firebaseTask.addOnFailureListener(IndexUpdateFailureListener(url))
    }

    private fun hasValidTimeToLive(holder: IndexableHolder): Boolean {
        if (holder.type == AppLinksEntityType.EVENT_DETAIL
            || holder.type == AppLinksEntityType.EVENT_NODUEL_DETAIL) {
            // For events the window spans one TTL on each side of timeToLiveStartTimestampMillis.
            // A start of 10,000 with a TTL of 2,000 accepts now from 8,000 to 12,000 inclusive.
            val eventStartTimestampMillis = holder.timeToLiveStartTimestampMillis - holder.type.timeToLiveMillis
            val eventEndTimestampMillis = holder.timeToLiveStartTimestampMillis + holder.type.timeToLiveMillis
            val now = System.currentTimeMillis()
            return !(eventStartTimestampMillis > now || eventEndTimestampMillis < now)
        } else {
            return true
        }
    }

    data class IndexableHolder constructor(
        val name: String,
        val indexedId: String,
        val imageUrl: String,
        val keywords: Array<String>,
        val type: AppLinksEntityType = AppLinksEntityType.UNKNOWN,
        val description: String,
        val timeToLiveStartTimestampMillis: Long
    )

}
