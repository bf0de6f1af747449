package eu.ralravik.RalraVik_cz.utils.navigation.appFeature;

import eu.ralravik.RalraVik_cz.utils.navigation.IntentFiller;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import java.util.ArrayList;
import java.util.List;

public final class AppFeaturesFactory {

    public static final AppFeaturesFactory INSTANCE = new AppFeaturesFactory();

    private AppFeaturesFactory() {
    }

    /**
     * In the order they are asked: the pages first, as their intents name a sport too, then the
     * tabs, then a plain sport change.
     */
    public List<AppFeature> makeAll(AnalyticsWrapper analytics, IntentFiller intentFiller) {
        List<AppFeature> features = new ArrayList<>();
        features.add(new EventDetailAppFeature(analytics, intentFiller));
        features.add(new TournamentStageAppFeature(analytics, intentFiller));
        features.add(new RaceStageAppFeature(analytics, intentFiller));
        features.add(new StartOnTabAppFeature(analytics));
        features.add(new SportChangeAppFeature(analytics));
        return features;
    }
}
