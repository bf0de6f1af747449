package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.utils.intent.IntentValidations;

/**
 * Starts screens from an activity. An intent to another app that nothing can handle is dropped
 * rather than crashing.
 */
final class ActivityLauncherImpl implements ActivityLauncher {

    private final Activity activity;

    ActivityLauncherImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivity(Intent intent) {
        boolean ownScreen = intent.getComponent() != null
                && activity.getPackageName().equals(intent.getComponent().getPackageName());
        if (!ownScreen && !IntentValidations.hasCallableActivities(activity, intent)) {
            return;
        }
        activity.startActivity(intent);
    }
}
