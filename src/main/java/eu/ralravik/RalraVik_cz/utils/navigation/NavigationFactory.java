/*
 * Builds a Navigation for one activity. One NotificationIdHolder is created and shared by the
 * intent resolver and the navigator. The feature list comes from AppFeaturesFactory, using the
 * same analytics and intent filler the navigator uses. Launching goes through an
 * ActivityLauncherImpl bound to the activity. PageActivityChooser picks the activity that shows a
 * page.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.RightPaneActivity;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.navigation.appFeature.AppFeature;
import eu.ralravik.RalraVik_cz.utils.navigation.appFeature.AppFeaturesFactory;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import java.util.List;

public final class NavigationFactory {

    /**
     * The factory holds no state. Each make call builds a new holder, resolver, launcher and
     * navigator.
     */
    public static final NavigationFactory INSTANCE = new NavigationFactory();

    private NavigationFactory() {
    }

    public final Navigation make(Activity activity, AnalyticsWrapper analytics, IntentFiller intentFiller) {

        // One holder per Navigation, and the resolver and navigator both get this same instance.
        NotificationIdHolder notificationIdHolder = new NotificationIdHolderImpl(Kocka.getLogger());


        List<AppFeature> features = AppFeaturesFactory.INSTANCE.makeAll(analytics, intentFiller);
        IntentResolver intentResolver = new IntentResolverImpl(features, notificationIdHolder);
        ActivityLauncher activityLauncher = new ActivityLauncherImpl(activity);
        NavigatorImpl navigator = new NavigatorImpl(
                activity,
                intentFiller,
                notificationIdHolder,
                analytics,
                activityLauncher,
                PageActivityChooser.INSTANCE);

        return new Navigation(intentResolver, notificationIdHolder, navigator);
    }

    /**
     * The activity a page opens in when it is opened from outside the main screen: the main screen
     * itself when it has room for the page beside the list (two panes), else a page screen of its own.
     */
    private static final class PageActivityChooser extends Lambda<Class<? extends Activity>> implements Function1<Activity, Class<? extends Activity>> {

        static final PageActivityChooser INSTANCE = new PageActivityChooser();

        PageActivityChooser() {
            // Arity 1 for the Kotlin Lambda base, matching Function1's single Activity argument.
            super(1);
        }

        @Override
        public Class<? extends Activity> invoke(Activity activity) {
            // Any activity that is not an LsFragmentActivity, or one that is not in two-pane mode,
            // gets RightPaneActivity.
            if (activity instanceof LsFragmentActivity && ((LsFragmentActivity) activity).isTwoPane()) {
                return EventListActivity.class;
            }
            return RightPaneActivity.class;
        }
    }
}
