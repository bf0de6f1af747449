/*
 * Picks the intent an activity should move to, based on an incoming intent. Features are tried in
 * list order, and the first one that accepts the intent handles it. If none accepts, a fresh
 * BaseAppFeature handles the activity's own intent. Every handler receives the same
 * NotificationIdHolder.
 */
package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.utils.navigation.appFeature.AppFeature;
import eu.ralravik.RalraVik_cz.utils.navigation.appFeature.BaseAppFeature;

import java.util.List;

public final class IntentResolverImpl implements IntentResolver {

    private final List<AppFeature> features;
    private final NotificationIdHolder notificationIdHolder;

    public IntentResolverImpl(List<? extends AppFeature> features, NotificationIdHolder notificationIdHolder) {
        // Unchecked cast: the list is only read, so a list of a subtype can serve as a list of
        // AppFeature.
        this.features = (List<AppFeature>) features;
        this.notificationIdHolder = notificationIdHolder;
    }

    public Intent getBaseIntent(Activity activity) {
        BaseAppFeature baseAppFeature = new BaseAppFeature();
        return baseAppFeature.handle(activity, activity.getIntent(), notificationIdHolder);
    }

    public Intent getFeatureIntent(Activity activity, Intent fromIntent) {

        for (AppFeature feature : features) {
            if (feature.accept(fromIntent)) {
                return feature.handle(activity, fromIntent, notificationIdHolder);
            }
        }
        // The fallback uses activity.getIntent(), not fromIntent.
        return getBaseIntent(activity);
    }
}
