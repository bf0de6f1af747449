package eu.ralravik.sharedlib.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out configs made by the platform's ConfigFactory. A duel or no-duel variant the factory
 * lacks falls back to the sport's default config. Configs are kept once made; setting a new
 * factory forgets them.
 */
public final class ConfigResolver implements Resolver {

    private static final ConfigResolver INSTANCE = new ConfigResolver();

    private static final Config EMPTY = new ConfigImpl.Builder().build();

    private final Map<Settings, Config> configs = new HashMap<>();
    private ConfigFactory factory;

    public static ConfigResolver getInstance() {
        return INSTANCE;
    }

    private ConfigResolver() {
    }

    public synchronized void setConfigFactory(ConfigFactory factory) {
        this.factory = factory;
        configs.clear();
    }

    @Override
    public synchronized Config forSettings(Settings settings) {
        if (settings == null) {
            return EMPTY;
        }
        Config config = configs.get(settings);
        if (config != null) {
            return config;
        }
        config = factory == null ? null : factory.make(settings);
        if (config == null && settings.getVariant() != Settings.Variant.DEFAULT) {
            config = forSettings(Settings.getDefaultFor(settings.getSportId()));
        }
        if (config == null) {
            return EMPTY;
        }
        configs.put(settings, config);
        return config;
    }

    @Override
    public boolean isValid(Config config) {
        return config != null && config != EMPTY;
    }
}
