/*
 * Supplies the analytics objects: a Settings-driven enabled flag, the FirebaseAnalytics instance
 * with collection switched by that flag, and an AnalyticsWrapper built on top of that instance.
 * The same flag reaches both the Firebase instance and the wrapper.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.analytics.AnalyticsFirebaseWrapperImpl;
import eu.ralravik.RalraVik_cz.analytics.AnalyticsTrackerFirebase;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.AnalyticsEnabled;
import eu.ralravik.RalraVik_cz.dagger.qualifiers.AppContext;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapperImpl;

public final class AnalyticsModule {

    public final FirebaseAnalytics provideFirebase(@AppContext Context context, @AnalyticsEnabled boolean analyticEnabled) {
        final FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        // Applied on every call, so each provision re-applies the flag value passed in to the
        // Firebase instance.
        instance.setAnalyticsCollectionEnabled(analyticEnabled);
        return instance;
    }

    public final AnalyticsWrapper provideAnalytics(FirebaseAnalytics firebaseAnalytics, @AnalyticsEnabled boolean analyticEnabled) {
        // The new wrapper is stored in the static Analytics holder as well as returned. Each call
        // therefore replaces what any code reading that holder sees.
        return Analytics.InstanceThreadSafeHolder.INSTANCE = new AnalyticsWrapperImpl(new AnalyticsTrackerFirebase(new AnalyticsFirebaseWrapperImpl(firebaseAnalytics)), analyticEnabled);
    }

    @AnalyticsEnabled
    public final boolean provideAnalyticsEnabled(Settings settings) {
        return settings.getBool(Settings.Keys.ANALYTICS_ENABLED);
    }
}
