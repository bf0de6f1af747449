package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.navigation.appFeature.AppFeature;
import eu.ralravik.RalraVik_cz.utils.navigation.appFeature.AppFeaturesFactory;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import java.util.List;

public final class NavigationFactory {

    public static final NavigationFactory INSTANCE = new NavigationFactory();

    private NavigationFactory() {
    }

    public final Navigation make(Activity activity, AnalyticsWrapper analytics, IntentFiller intentFiller) {

        // One holder is shared by the resolver, the navigator and the returned Navigation, so they
        // see the same notification ids. Each make call gets a fresh holder.
        NotificationIdHolder notificationIdHolder = new NotificationIdHolderImpl(Kocka.getLogger());


        // The same intentFiller serves both the features and the navigator.
        List<AppFeature> features = AppFeaturesFactory.INSTANCE.makeAll(analytics, intentFiller);
        IntentResolver intentResolver = new IntentResolverImpl(features, notificationIdHolder);
        ActivityLauncher activityLauncher = new ActivityLauncherImpl(activity);
        NavigatorImpl navigator = new NavigatorImpl(
                activity,
                intentFiller,
                notificationIdHolder,
                analytics,
                activityLauncher,
                NavigationFactory$make$navigator$1.INSTANCE);

        return new Navigation(intentResolver, notificationIdHolder, navigator);
    }

}
