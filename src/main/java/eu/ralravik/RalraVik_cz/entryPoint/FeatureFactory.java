package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.javalib.entryPoint.Feature;

/**
 * Makes a start-up feature.
 */
public interface FeatureFactory {
    Feature make();
}
