package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.RalraVik_cz.config.firebase.RemoteConfigFeatureFactory;
import eu.ralravik.RalraVik_cz.loader.SportFeedFeatureLoader;

/**
 * What the splash screen waits for: the remote config and the sport list with the app
 * configuration (the config feed).
 */
public enum Feature {
    FIREBASE_REMOTE_CONFIG {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            return new RemoteConfigFeatureFactory().make();
        }
    },
    CONFIG_FEED {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            return new SportFeedFeatureLoader();
        }
    };

    /**
     * A new feature each time; a feature loads once.
     */
    public abstract eu.ralravik.javalib.entryPoint.Feature make();
}
