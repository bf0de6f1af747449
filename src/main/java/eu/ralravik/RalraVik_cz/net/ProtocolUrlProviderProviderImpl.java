/*
 * Hands out one shared ProtocolUrlProvider that is built from the USE_HTTPS and HTTPS_EXCLUSIONS
 * configuration values, and reuses it until either value changes.
 */
package eu.ralravik.RalraVik_cz.net;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.javalib.net.ProtocolUrlProvider;
import eu.ralravik.javalib.net.ProtocolUrlProviderImpl;
import eu.ralravik.javalib.net.ProtocolUrlProviderProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The protocol rules the configuration sets: https when USE_HTTPS is on, except for the hosts
 * listed in HTTPS_EXCLUSIONS ("|"-separated). Made again whenever those values change.
 */
public final class ProtocolUrlProviderProviderImpl implements ProtocolUrlProviderProvider {

    private static final ProtocolUrlProviderProviderImpl INSTANCE = new ProtocolUrlProviderProviderImpl();

    private ProtocolUrlProvider provider;
    private String providerSettings;

    private ProtocolUrlProviderProviderImpl() {
    }

    public static ProtocolUrlProviderProviderImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized ProtocolUrlProvider get() {
        String useHttps = Config.get(Keys.USE_HTTPS);
        String exclusions = Config.get(Keys.HTTPS_EXCLUSIONS);
        // Both values are joined into one string that serves as the cache key, e.g.
        // "true\na.com|b.com"; the provider is rebuilt only when this string differs from the
        // stored one.
        String settings = useHttps + "\n" + exclusions;
        if (provider == null || !settings.equals(providerSettings)) {
            // An empty value is checked first because splitting "" yields a list with one empty
            // host, not an empty list.
            List<String> exclusionList = exclusions.isEmpty()
                    ? Collections.<String>emptyList() : new ArrayList<>(Arrays.asList(exclusions.split("\\|")));
            provider = new ProtocolUrlProviderImpl(Config.parseBool(useHttps), exclusionList, Collections.<String>emptyList());
            providerSettings = settings;
        }
        return provider;
    }
}
