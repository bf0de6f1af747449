/*
 * Logs at debug level through Kocka that the Firebase App Indexing update for the given URL
 * succeeded, ignoring the Void result.
 */
package eu.ralravik.RalraVik_cz.appLinks

import com.google.android.gms.tasks.OnSuccessListener

import eu.ralravik.RalraVik_cz.logger.Kocka
import eu.ralravik.javalib.log.Level
import eu.ralravik.javalib.log.LogCallback

internal class IndexUpdateSuccessListener(private val url: String) : OnSuccessListener<Void> {

    override fun onSuccess(result: Void?) {
        Kocka.log(Level.DEBUG, LogCallback { it.log("FirebaseIndex OK: $url") })
    }

}
