/*
 * Checks whether Google Play Services is usable on the device and caches the answer in checkMade
 * and googlePlayServicesAvailable. After the first check, checkPlayServices returns the cached
 * value unless allowNotification is false, which forces a fresh check that shows no dialog. For
 * user-resolvable errors, a dialog task is queued on ActivityTaskQueue so that a running activity
 * can show it. The listener is invoked only inside a fresh check, when availability changes from
 * false to true.
 */
package eu.ralravik.RalraVik_cz.push

import android.content.Context
import android.os.Handler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import eu.ralravik.RalraVik_cz.LsFragmentActivity
import eu.ralravik.RalraVik_cz.LsFragmentActivity.ActivityTaskQueue
import eu.ralravik.RalraVik_cz.SplashScreenActivity
import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext
import eu.ralravik.RalraVik_cz.logger.Kocka
import eu.ralravik.javalib.log.Level
import eu.ralravik.javalib.push.logger.PushLogger

class PlayServicesHelper(
        @AppContext private val context: Context,
        private val pushLogger: PushLogger
) {
    private var checkMade = false
    private var googlePlayServicesAvailable = false
    private val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    @JvmOverloads
    fun checkPlayServices(allowNotification:Boolean = true, onServiceBecomeAvailableListener: () -> Unit):Boolean {

        // For example, a first call with true checks and may queue a dialog, a second call with
        // true returns the cached value, and a call with false queries again without any dialog.
        if (!checkMade || !allowNotification) {
            checkPlayServicesWithoutCache(allowNotification, onServiceBecomeAvailableListener)
            checkMade = true
        }

        return googlePlayServicesAvailable

    }

    private fun checkPlayServicesWithoutCache(allowNotification: Boolean, listener: () -> Unit):Boolean {
        val prevAvailability = googlePlayServicesAvailable
        val apiAvailability = googleApiAvailability
        val resultCode = apiAvailability.isGooglePlayServicesAvailable(context)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                if (allowNotification)
                    showGPSUpdateDialog(resultCode)
                // The error is logged whether or not a dialog was queued.
                pushLogger.logError("User recoverable error: '" + resultCode + "'", null)
            } else {
                pushLogger.logError("Unsupported device", null)
                Kocka.logToCrashlytics(Level.WARNING) { logManager -> logManager.log("Google Play Services not supported on this device") }
            }
            googlePlayServicesAvailable = false
        } else {
            googlePlayServicesAvailable = true
        }
        // Because the flag starts false, the first successful check invokes the listener, and a
        // cached call never does.
        if (!prevAvailability && googlePlayServicesAvailable) {
            listener.invoke()
        }
        return googlePlayServicesAvailable
    }

    private fun showGPSUpdateDialog(resultCode: Int) {
        ActivityTaskQueue.addTask(object : ActivityTaskQueue.Task {
            override fun run(activity: LsFragmentActivity) {
                if (activity is SplashScreenActivity) {
                    // Wait until the splash screen is gone before showing the dialog.
                    Handler().postDelayed({ showGPSUpdateDialog(resultCode) }, 1000)
                } else {
                    googleApiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show()
                }
            }
        })
    }

    companion object {
        /**
         * Request code passed with the resolution dialog so that the activity can recognise its
         * result.
         */
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }
}
