/*
 * Turns an intent whose settings bundle holds an event id into a main-screen intent for that
 * event's detail page, and records the open as coming from a push. The base class does the
 * matching, builds the intent and attaches the bundle; only the page contents are chosen here.
 */
package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.RalraVik_cz.view.fragment.detail.FragmentFactory;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * A match notification opens the match's detail.
 */
final class EventDetailAppFeature extends SettingsBundleAppFeature {

    private final AnalyticsWrapper analytics;

    EventDetailAppFeature(AnalyticsWrapper analytics, IntentFiller intentFiller) {
        // Accepted only when the settings bundle has a value under the event id key.
        super(Navigator.ACTIVITY_SETTINGS_BUNDLE_EVENT_ID, intentFiller);
        this.analytics = analytics;
    }

    @Override
    protected void fillPage(Intent startIntent, Bundle settings, int sportId) {
        String eventId = settings.getString(Navigator.ACTIVITY_SETTINGS_BUNDLE_EVENT_ID);
        analytics.trackOpenScreenEvent(sportId, eventId, AnalyticsEvent.ValueFrom.PUSH);
        fill(startIntent, FragmentFactory.getFragmentClass(), FragmentFactory.makeEventTag(eventId, null),
                FragmentFactory.makeEventArguments(eventId, null, sportId, 0), sportId);
    }
}
