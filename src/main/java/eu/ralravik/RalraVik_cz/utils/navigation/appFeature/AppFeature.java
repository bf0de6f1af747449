package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.app.Activity;
import android.content.Intent;

import eu.ralravik.RalraVik_cz.utils.navigation.NotificationIdHolder;

/**
 * One kind of request an incoming intent can carry (open a match, change the sport ...).
 */
public interface AppFeature {

    boolean accept(Intent intent);

    /**
     * @return the intent of the screen that fulfils the request
     */
    Intent handle(Activity activity, Intent intent, NotificationIdHolder notificationIdHolder);
}
