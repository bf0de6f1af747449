package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.app.Activity;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.utils.navigation.NavigatorImpl;
import eu.ralravik.RalraVik_cz.utils.navigation.NotificationIdHolder;

/**
 * The main screen, brought to the front as it was left.
 */
public final class BaseAppFeature implements AppFeature {

    @Override
    public boolean accept(Intent intent) {
        return true;
    }

    @Override
    public Intent handle(Activity activity, Intent intent, NotificationIdHolder notificationIdHolder) {
        Intent startIntent = new Intent(activity, NavigatorImpl.Companion.getEVENT_LIST_ACTIVITY_CLASS());
        startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (intent != null && intent.getExtras() != null) {
            // Keeps what the caller passed along (an unsupported-version report, a notification).
            startIntent.putExtras(intent.getExtras());
        }
        return startIntent;
    }
}
