package eu.ralravik.RalraVik_cz.utils.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Decides which screen an incoming intent (a push, a shortcut) leads to.
 */
public interface IntentResolver {

    /**
     * The main screen, as the app opens when nothing else is asked for.
     */
    Intent getBaseIntent(Activity activity);

    Intent getFeatureIntent(Activity activity, Intent fromIntent);
}
