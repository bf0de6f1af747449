/*
 * Builds the main-screen intent for a race stage named in the settings bundle: that sport's
 * matches list narrowed to the stage, tracked as opened from a push. The sport id comes from the
 * same bundle through the base class.
 */
package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * A race stage notification opens the stage's results.
 */
final class RaceStageAppFeature extends SettingsBundleAppFeature {

    private final AnalyticsWrapper analytics;

    RaceStageAppFeature(AnalyticsWrapper analytics, IntentFiller intentFiller) {
        super(Navigator.ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID, intentFiller);
        this.analytics = analytics;
    }

    @Override
    protected void fillPage(Intent startIntent, Bundle settings, int sportId) {
        String stageId = settings.getString(Navigator.ACTIVITY_SETTINGS_BUNDLE_RACE_STAGE_ID);
        analytics.trackOpenScreenRace(sportId, null, stageId, AnalyticsEvent.ValueFrom.PUSH);
        // The "_" and the stage id added to the tag keep one stage's page apart from another
        // stage's, and from the sport's plain matches tab, whose tag lacks the suffix.
        fill(startIntent, EventListFragment.class, EventListFragment.makeTag(TabTypes.MATCHES, sportId, 0) + "_" + stageId,
                EventListFragment.makeArguments(sportId, 0, TabTypes.MATCHES, null, null, stageId, null), sportId);
    }
}
