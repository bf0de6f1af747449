/*
 * Decides whether an intent asks for a particular tab of the main screen. If it does, builds an
 * intent that brings that screen to the front on the tab's position, and records whether a
 * shortcut or a push asked. A tab id extra wins over a tab name in the settings bundle. When a
 * bundle is present it is passed on either way.
 */
package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.utils.navigation.NavigatorImpl;
import eu.ralravik.RalraVik_cz.utils.navigation.NotificationIdHolder;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * Opens the main screen on one of its tabs: a launcher shortcut of a tab, or a notification that
 * names the tab (by name) in its settings bundle.
 */
final class StartOnTabAppFeature implements AppFeature {

    private final AnalyticsWrapper analytics;

    StartOnTabAppFeature(AnalyticsWrapper analytics) {
        this.analytics = analytics;
    }

    @Override
    public boolean accept(Intent intent) {
        return getTab(intent) != null;
    }

    @Override
    public Intent handle(Activity activity, Intent intent, NotificationIdHolder notificationIdHolder) {
        TabTypes tab = getTab(intent);
        // Only the presence of the shortcut id extra marks a shortcut launch; its value is not
        // read.
        boolean fromShortcut = intent.hasExtra(Navigator.ACTIVITY_SETTINGS_EXTRAS_SHORTCUT_ID);
        analytics.trackMainTab(tab.getAnalyticsMainTabId(),
                fromShortcut ? AnalyticsEvent.ValueFrom.SHORTCUT : AnalyticsEvent.ValueFrom.PUSH);
        Intent startIntent = new Intent(activity, NavigatorImpl.Companion.getEVENT_LIST_ACTIVITY_CLASS());
        // Reordering to front brings a running main screen forward rather than stacking a new one.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startIntent.putExtra(EventListActivity.ARG_CHANGE_TAB, tab.getTabPosition());
        Bundle settings = SettingsBundleAppFeature.getSettings(intent);
        if (settings != null) {
            startIntent.putExtra(Navigator.ACTIVITY_SETTINGS_BUNDLE, settings);
        }
        return startIntent;
    }

    private static TabTypes getTab(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        if (intent.hasExtra(Navigator.ACTIVITY_SETTINGS_EXTRAS_TAB_ID)) {
            // When the tab id extra is present the settings bundle is not consulted, even if it
            // also names a tab. A missing id reads as -1.
            return TabTypes.getTypeByPosition(intent.getIntExtra(Navigator.ACTIVITY_SETTINGS_EXTRAS_TAB_ID, -1));
        }
        Bundle settings = SettingsBundleAppFeature.getSettings(intent);
        String tabName = settings != null ? settings.getString(Navigator.ACTIVITY_SETTINGS_BUNDLE_START_ON_TAB) : null;
        if (tabName == null) {
            return null;
        }
        // Names must equal a tab's enum constant name exactly, case included. A name that matches
        // none gives null, so accept rejects the intent.
        for (TabTypes tab : TabTypes.getValues()) {
            if (tab.name().equals(tabName)) {
                return tab;
            }
        }
        return null;
    }
}
