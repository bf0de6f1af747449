package eu.ralravik.RalraVik_cz.view.event.summary;

import javax.inject.Inject;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * The user's country code as the app config knows it (set from remote config at start).
 */
public class GeoIpProvider {

    @Inject
    public GeoIpProvider() {
    }

    public String getGeoIp() {
        return Config.get(Keys.GEO_IP);
    }
}
