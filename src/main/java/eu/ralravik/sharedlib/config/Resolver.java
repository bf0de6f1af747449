package eu.ralravik.sharedlib.config;

public interface Resolver {

    /**
     * The config of the settings; never null, but possibly not valid (see isValid).
     */
    Config forSettings(Settings settings);

    /**
     * False for null and for the empty config given for settings nobody provides.
     */
    boolean isValid(Config config);
}
