/*
 * Loads the FCM registration token for the push library and reports it through the given callback.
 * Play services are checked first; when they are missing, the error goes out at once and Firebase
 * is never called. Otherwise the token request runs as a Play Tasks task. Its completion listener
 * then sends either the token or an error to the same callback.
 */
package eu.ralravik.RalraVik_cz.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.Unit;

import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

/**
 * Gets the device's registration token from Firebase Cloud Messaging, which needs Play services.
 */
public final class FcmTokenLoader implements UserTokenManager.TokenLoader {

    private final PushLogger pushLogger;
    private final PlayServicesHelper playServicesHelper;

    public FcmTokenLoader(PushLogger pushLogger, PlayServicesHelper playServicesHelper) {
        this.pushLogger = pushLogger;
        this.playServicesHelper = playServicesHelper;
    }

    @Override
    public void load(final Callback callback) {
        // The lambda only returns Kotlin's Unit and has no effect of its own.
        if (!playServicesHelper.checkPlayServices(true, () -> Unit.INSTANCE)) {
            callback.onError("Google Play services not available");
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // A successful task with a null result counts as a failure. Its message is then
                // "no token", because such a task has no exception.
                if (task.isSuccessful() && task.getResult() != null) {
                    callback.onToken(task.getResult());
                } else {
                    Exception e = task.getException();
                    // The failure is logged here before the callback learns of it, so callers need
                    // not log it again.
                    pushLogger.logError("Can't load FCM token", e);
                    callback.onError(e != null ? e.getMessage() : "no token");
                }
            }
        });
    }
}
