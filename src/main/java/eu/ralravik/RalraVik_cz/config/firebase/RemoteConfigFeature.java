/*
 * Startup feature that fetches Remote Config values, copies a non-empty GEO_IP value into the app
 * Config and then reports readiness to the caller's listener. load takes the shared client from
 * RemoteConfig.getInstance, so defaults and the fetch interval are already set, and starts
 * fetchAndActivate. Its completion callback does the copy and calls onReady. It logs to
 * Crashlytics through Kocka only when the task reports that activated values changed.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.log.Level;

public class RemoteConfigFeature implements Feature {

    @Override
    public void load(Listener listener) {
        // final so the anonymous completion listener can capture it.
        final FirebaseRemoteConfig firebaseRemoteConfig = RemoteConfig.getInstance().getRemoteConfig();

        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                if (task.isSuccessful()) {
                    // After a successful fetchAndActivate, getString returns the activated value
                    // for the key, or the registered default if none was activated. A null or
                    // empty result leaves Config untouched.
                    String geoIp = firebaseRemoteConfig.getString(RemoteConfig.GEO_IP_CONFIG_KEY);
                    if (geoIp != null && !geoIp.isEmpty()) {
                        Config.set(Keys.GEO_IP, geoIp);
                    }
                    // getResult is a boxed Boolean, so null counts as false. Only true, meaning
                    // the activated values changed, produces the log entry.
                    Boolean updated = task.getResult();
                    if(updated != null && updated)
                        Kocka.logToCrashlytics(Level.INFO,
                                manager -> manager.log("Firebase FetchAndActivate successful and updated, geoIp:" +
                                        firebaseRemoteConfig.getString(RemoteConfig.GEO_IP_CONFIG_KEY)));
                }
                // Runs whatever task.isSuccessful() and updated returned, so startup continues after any
                // completed task. The cancel and failure handlers below only log; they never call
                // onReady.
                listener.onReady();
            }
        })
            .addOnCanceledListener(() -> Kocka.logToCrashlytics(Level.INFO, manager -> manager.log("Firebase FetchAndActivate was cancelled")))
            .addOnFailureListener((OnFailureListener) e -> Kocka.logToCrashlytics(Level.INFO,
                    manager -> manager.log("Firebase FetchAndActivate failed: " + e.getMessage())));
    }

    @Override
    public int getPriority() {
            // Handed unchanged to the feature runner; the no-Firebase stub in
            // RemoteConfigFeatureFactory returns the same value.
            return 1;
    }

    @Override
    public String getTag() {
        return "REMOTE_CONFIG";
    }

    @Override
    public void onStop() { }
}
