/*
 * Chooses which remote-config startup feature to build from the Google Play services status for
 * the app context. When the status is one of the four listed codes it returns a stub that reports
 * ready at once. Otherwise it returns the Firebase-backed feature, held in a CountDownFeature and
 * wrapped in a FeatureContextWrapper.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.android.gms.common.GoogleApiAvailability;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.dependency.CountDownTimerWrapper;
import eu.ralravik.RalraVik_cz.entryPoint.FeatureContextWrapper;
import eu.ralravik.RalraVik_cz.entryPoint.FeatureFactory;
import eu.ralravik.javalib.entryPoint.CountDownFeature;
import eu.ralravik.javalib.entryPoint.CountDownFeatureListenerFactoryImpl;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

public class RemoteConfigFeatureFactory implements FeatureFactory {

    /**
     * -1 marks the status as not yet queried. getServiceStatus fills it on the first call, and
     * later make calls on the same factory instance reuse the stored value.
     */
    private int serviceStatus = -1;

    public Feature make() {
        // This local copy shadows the field, so the four comparisons below all use a single
        // lookup.
        final int serviceStatus = getServiceStatus();

        // Play services missing, invalid, disabled or requiring an update
        if (
                serviceStatus == 1 ||
                serviceStatus == 9 ||
                serviceStatus == 3 ||
                serviceStatus == 2
        ){
            return makeWithoutFirebaseSupport();
        } else {
            return makeWithFirebaseSupport();
        }
    }

    private Feature makeWithFirebaseSupport() {
        return new FeatureContextWrapper(() -> {
            // Each run of the lambda creates a fresh RemoteConfigFeature and CountDownFeature. 30
            // * 1000 gives 30000 as the countdown argument.
            return new CountDownFeature(new RemoteConfigFeature(), 30 * 1000, new CountDownTimerWrapper(), new CountDownFeatureListenerFactoryImpl());
        });
    }

    private Feature makeWithoutFirebaseSupport() {
        return new Feature() {
            @Override
            public void load(Listener listener) {
                // Calls onReady synchronously inside load, with no fetch, so the caller continues
                // without any remote values or GEO_IP update.
                listener.onReady();
            }

            @Override
            public int getPriority() {
                return 1;
            }

            @Override
            public String getTag() {
                return "NO_REMOTE_CONFIG";
            }

            @Override
            public void onStop() { }
        };
    }

    private int getServiceStatus(){
        if (serviceStatus == -1) {
            serviceStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getContext());
        }
        return serviceStatus;
    }


}
