/*
 * Holds one lazily created, process-wide wrapper around the Firebase Remote Config client.
 * getInstance builds it on first use under a class lock. The private constructor registers
 * configDefaults and the fetch settings before any caller can reach the client through
 * getRemoteConfig. Reads made before a successful fetch therefore fall back to the registered
 * defaults.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfig{
    /**
     * volatile means a thread that sees a non-null instance outside the lock also sees the fully
     * constructed object.
     */
    private static volatile RemoteConfig instance;
    /**
     * Handed to setDefaults in the constructor, so getString on GEO_IP_CONFIG_KEY has a registered
     * entry even before any fetch.
     */
    private static final Map<String, Object> configDefaults = new HashMap<String, Object>() {{
        //default values if nothing fetched and activated
        put("GEO_IP", "");
    }};

    private static final boolean DEVEL_MODE = false;
    private static final int DATA_CACHE_TTL = 3600; // Fetch at most once an hour
    public static final String GEO_IP_CONFIG_KEY = "GEO_IP";

    private  final FirebaseRemoteConfig firebaseRemoteConfig;


    static RemoteConfig getInstance(){
        if(instance == null){
            synchronized (RemoteConfig.class){
                // This second check inside the lock stops two threads that both passed the first
                // check from each building an instance.
                if(instance == null)
                    instance =  new RemoteConfig();
            }
        }
        return instance;
    }


    private RemoteConfig(){
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Set firebaseRemoteConfig defaults
        firebaseRemoteConfig.setDefaults(configDefaults);

        // Setup user defined settings
        firebaseRemoteConfig.setConfigSettings(
            new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(DEVEL_MODE)
                .setMinimumFetchIntervalInSeconds(DATA_CACHE_TTL)
                .build()
        );
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return firebaseRemoteConfig;
    }

}
