package eu.ralravik.RalraVik_cz.view;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

import java.util.Map;

/**
 * Banner places of the app, by the ident layouts give in the AdvertZone zone attribute. Each
 * place's ad unit id comes from the ADVERT_AD_UNIT_IDS config map (place name to id); a place
 * without one shows no banner.
 */
public enum AdvertZoneType {
    mopub_matches(0),
    mopub_detail(1),
    mopub_standings(2),
    mopub_other(3);

    private final int ident;

    AdvertZoneType(int ident) {
        this.ident = ident;
    }

    public int getIdent() {
        return ident;
    }

    public String getAdUnitId() {
        Map<String, String> adUnitIds = Config.getMap(String.class, Keys.ADVERT_AD_UNIT_IDS);
        String adUnitId = adUnitIds.get(name());
        return adUnitId == null ? "" : adUnitId;
    }

    /**
     * Null for an unknown ident.
     */
    public static AdvertZoneType getByIdent(Integer ident) {
        if (ident == null) {
            return null;
        }
        for (AdvertZoneType type : values()) {
            if (type.ident == ident) {
                return type;
            }
        }
        return null;
    }

    public static boolean isZoneValidToDisplay(AdvertZoneType zoneType) {
        return zoneType != null && !zoneType.getAdUnitId().isEmpty();
    }
}
