/*
 * Shared base of the features whose request sits in the intent's settings bundle. accept checks
 * that bundle for the subclass's key. handle builds an intent to the main screen, lets the
 * subclass fill in the page, then attaches the bundle. Subclasses supply only fillPage and reach
 * the intent filler through fill.
 */
package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.utils.navigation.NavigatorImpl;
import eu.ralravik.RalraVik_cz.utils.navigation.NotificationIdHolder;

/**
 * A request carried in the intent's settings bundle (as notifications send it) to open a page in
 * the main screen.
 */
abstract class SettingsBundleAppFeature implements AppFeature {

    private final String requiredKey;
    private final IntentFiller intentFiller;

    SettingsBundleAppFeature(String requiredKey, IntentFiller intentFiller) {
        this.requiredKey = requiredKey;
        this.intentFiller = intentFiller;
    }

    @Override
    public final boolean accept(Intent intent) {
        Bundle settings = getSettings(intent);
        // Any value under the key counts, whatever its type. A missing bundle or key leaves the
        // intent to another feature.
        return settings != null && settings.get(requiredKey) != null;
    }

    @Override
    public final Intent handle(Activity activity, Intent intent, NotificationIdHolder notificationIdHolder) {
        Bundle settings = getSettings(intent);
        // handle relies on accept having returned true, so the bundle is present here. A bundle
        // with no sport id gives -1.
        int sportId = settings.getInt(Navigator.ACTIVITY_SETTINGS_BUNDLE_CHANGE_SPORT_ID, -1);
        Intent startIntent = new Intent(activity, NavigatorImpl.Companion.getEVENT_LIST_ACTIVITY_CLASS());
        fillPage(startIntent, settings, sportId);
        // The settings bundle carries the notification id, so the main screen acts on it once.
        startIntent.putExtra(Navigator.ACTIVITY_SETTINGS_BUNDLE, settings);
        return startIntent;
    }

    protected abstract void fillPage(Intent startIntent, Bundle settings, int sportId);

    protected final void fill(Intent startIntent, Class<? extends LsFragment> fragmentClass, String tag, Bundle args, int sportId) {
        intentFiller.fill(startIntent, fragmentClass, tag, args, 0, sportId);
    }

    /**
     * Also used by StartOnTabAppFeature. Returns null when the intent or its extras are missing,
     * or when no bundle is stored under the settings key.
     */
    static Bundle getSettings(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        return intent.getBundleExtra(Navigator.ACTIVITY_SETTINGS_BUNDLE);
    }
}
