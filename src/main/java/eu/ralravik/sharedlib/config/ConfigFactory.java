package eu.ralravik.sharedlib.config;

/**
 * Source of configs, set by the platform on the ConfigResolver.
 */
public interface ConfigFactory {

    /**
     * The config of the settings, or null when the sport (or variant) has none.
     */
    Config make(Settings settings);
}
