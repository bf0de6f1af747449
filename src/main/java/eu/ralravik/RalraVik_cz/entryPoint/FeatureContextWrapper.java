package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * A feature made only when first used (e.g. one that needs Firebase, which must not be touched
 * before the app initialised it).
 */
public class FeatureContextWrapper implements Feature {

    private final FeatureFactory factory;
    private Feature feature;

    public FeatureContextWrapper(FeatureFactory factory) {
        this.factory = factory;
    }

    private synchronized Feature getFeature() {
        if (feature == null) {
            feature = factory.make();
        }
        return feature;
    }

    @Override
    public void load(Listener listener) {
        getFeature().load(listener);
    }

    @Override
    public void onStop() {
        getFeature().onStop();
    }

    @Override
    public int getPriority() {
        return getFeature().getPriority();
    }

    @Override
    public String getTag() {
        return getFeature().getTag();
    }
}
