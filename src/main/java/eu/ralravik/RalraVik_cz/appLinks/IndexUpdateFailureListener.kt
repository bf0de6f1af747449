/*
 * Logs a failed Firebase App Indexing update at debug level through Kocka, with the exception
 * message and the affected URL.
 */
package eu.ralravik.RalraVik_cz.appLinks

import com.google.android.gms.tasks.OnFailureListener

import eu.ralravik.RalraVik_cz.logger.Kocka
import eu.ralravik.javalib.log.Level
import eu.ralravik.javalib.log.LogCallback

internal class IndexUpdateFailureListener(private val url: String) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Kocka.log(Level.DEBUG, LogCallback { it.log("FirebaseIndex: FAIL, ${e.message} for: $url") })
    }

}
