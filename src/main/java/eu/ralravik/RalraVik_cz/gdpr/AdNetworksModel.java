package eu.ralravik.RalraVik_cz.gdpr;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;

import javax.inject.Inject;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.AdvertZone;

/**
 * The ad networks and what the user allows them: they start only after the user agreed to the
 * privacy terms, and get the personalised-ads choice.
 */
public class AdNetworksModel {

    private static boolean initializationStarted;

    private final Settings settings;
    private final Context context;
    private final IabModel iabModel;

    @Inject
    public AdNetworksModel(Settings settings, Context context, IabModel iabModel) {
        this.settings = settings;
        this.context = context;
        this.iabModel = iabModel;
    }

    public boolean isPersonalizedAdsEnabled() {
        return settings.getBool(Settings.Keys.PERSONALIZED_ADS);
    }

    public void setPersonalizedAdsEnabled(boolean enabled) {
        settings.setBool(Settings.Keys.PERSONALIZED_ADS, enabled);
        iabModel.setConsent(enabled);
    }

    /**
     * Starts the ad SDK once per process; when it is ready it gets the stored consent. Without a
     * configured ad unit there are no ads, and nothing starts.
     */
    public void initialize() {
        synchronized (AdNetworksModel.class) {
            if (initializationStarted) {
                return;
            }
            initializationStarted = true;
        }
        iabModel.setConsent(isPersonalizedAdsEnabled());
        String adUnitId = AdvertZone.ZONE_DEFAULT.getAdUnitId();
        if (adUnitId.isEmpty()) {
            return;
        }
        MoPub.initializeSdk(context, new SdkConfiguration.Builder(adUnitId).build(),
                () -> iabModel.setConsent(isPersonalizedAdsEnabled()));
    }
}
