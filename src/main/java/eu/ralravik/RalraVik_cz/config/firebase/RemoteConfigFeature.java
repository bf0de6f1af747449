package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.android.gms.d.c_2;
import com.google.android.gms.d.d_2;
import com.google.android.gms.d.h;
import com.google.firebase.remoteconfig.a_2;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.log.Level;

/**
 * Startup feature that issues one remote config request per load call and tells the listener when
 * to continue.
 */
public class RemoteConfigFeature implements Feature {

    @Override
    public void load(Listener listener) {
        final a_2 firebaseRemoteConfig = RemoteConfig.getInstance().getRemoteConfig();

        firebaseRemoteConfig.b()
            .a(new c_2<Boolean>() {
            @Override
            public void onComplete(h<Boolean> task) {
                if (task.b()) {
                    Boolean updated = task.d();
                    // updated may be null, and checking it first avoids an unboxing
                    // NullPointerException. Only a true value triggers the log line.
                    if(updated != null && updated)
                        Kocka.logToCrashlytics(Level.INFO,
                                manager -> manager.log("Firebase FetchAndActivate successful and updated, geoIp:" +
                                        firebaseRemoteConfig.a(RemoteConfig.GEO_IP_CONFIG_KEY)));
                }
                // Runs whatever task.b() and updated returned, so startup continues after any
                // completed task. The cancel and failure handlers below only log; they never call
                // onReady.
                listener.onReady();
            }
        })
            .a(() -> Kocka.logToCrashlytics(Level.INFO, manager -> manager.log("Firebase FetchAndActivate was cancelled")))
            .a((d_2) e -> Kocka.logToCrashlytics(Level.INFO,
                    manager -> manager.log("Firebase FetchAndActivate failed: " + e.getMessage())));
    }

    @Override
    public int getPriority() {
            return 1;
    }

    @Override
    public String getTag() {
        return "REMOTE_CONFIG";
    }

    @Override
    public void onStop() { }
}
