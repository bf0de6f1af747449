/*
 * Maps a settings bundle that names a tournament stage to a main-screen intent for that stage's
 * league page, and logs the open as coming from a push. Matching and intent creation live in the
 * base class.
 */
package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigator;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * A competition notification opens the league page of its stage.
 */
final class TournamentStageAppFeature extends SettingsBundleAppFeature {

    private final AnalyticsWrapper analytics;

    TournamentStageAppFeature(AnalyticsWrapper analytics, IntentFiller intentFiller) {
        super(Navigator.ACTIVITY_SETTINGS_BUNDLE_CHANGE_TOURNAMENT_STAGE_ID, intentFiller);
        this.analytics = analytics;
    }

    @Override
    protected void fillPage(Intent startIntent, Bundle settings, int sportId) {
        String stageId = settings.getString(Navigator.ACTIVITY_SETTINGS_BUNDLE_CHANGE_TOURNAMENT_STAGE_ID);
        analytics.trackOpenScreenTournament(sportId, null, null, stageId, AnalyticsEvent.ValueFrom.PUSH);
        // The page tag depends only on the stage id, while the arguments also carry the sport id,
        // which is -1 when the bundle gives none.
        fill(startIntent, LeaguePageFragment.class, LeaguePageFragment.getTag(stageId),
                LeaguePageFragment.makeArguments(sportId, stageId), sportId);
    }
}
