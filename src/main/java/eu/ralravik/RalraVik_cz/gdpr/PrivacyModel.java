package eu.ralravik.RalraVik_cz.gdpr;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Inject;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * The privacy consent: whether the user agreed to the terms (the app is usable only after that),
 * and the two choices, personalised ads and analytics. Stored in GDPR_CONSENT_GIVEN,
 * PERSONALIZED_ADS and ANALYTICS.
 */
public class PrivacyModel {

    private final AnalyticsWrapper analytics;
    private final Settings settings;
    private final AdNetworksModel adNetworksModel;
    private final Context context;

    @Inject
    public PrivacyModel(AnalyticsWrapper analytics, Settings settings, AdNetworksModel adNetworksModel, Context context) {
        this.analytics = analytics;
        this.settings = settings;
        this.adNetworksModel = adNetworksModel;
        this.context = context;
        if (userAgreed()) {
            adNetworksModel.initialize();
        }
    }

    public boolean userAgreed() {
        return settings.getBool(Settings.Keys.GDPR_CONSENT_GIVEN);
    }

    /**
     * Records the consent with the two choices; the ad networks may start from now on.
     */
    public void agree(boolean personalizedAdsEnabled, boolean analyticsEnabled) {
        setPersonalizedAdsEnabled(personalizedAdsEnabled);
        setAnalyticsEnabled(analyticsEnabled);
        settings.setBool(Settings.Keys.GDPR_CONSENT_GIVEN, true);
        adNetworksModel.initialize();
    }

    public boolean isPersonalizedAdsEnabled() {
        return adNetworksModel.isPersonalizedAdsEnabled();
    }

    public void setPersonalizedAdsEnabled(boolean enabled) {
        if (enabled == isPersonalizedAdsEnabled() && userAgreed()) {
            return;
        }
        adNetworksModel.setPersonalizedAdsEnabled(enabled);
        analytics.trackPrivacySettingsDomain(AnalyticsEvent.PrivacySettingsDomain.PERSONALIZED_ADVERTISING, enabled);
    }

    public boolean isAnalyticsEnabled() {
        return settings.getBool(Settings.Keys.ANALYTICS_ENABLED);
    }

    /**
     * Switching analytics off is tracked before collection stops, switching on after it started.
     */
    public void setAnalyticsEnabled(boolean enabled) {
        if (enabled == isAnalyticsEnabled() && userAgreed()) {
            return;
        }
        if (!enabled) {
            analytics.trackPrivacySettingsDomain(AnalyticsEvent.PrivacySettingsDomain.ANALYTICS, false);
        }
        settings.setBool(Settings.Keys.ANALYTICS_ENABLED, enabled);
        analytics.setTrackingEnabled(enabled);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled);
        if (enabled) {
            analytics.trackPrivacySettingsDomain(AnalyticsEvent.PrivacySettingsDomain.ANALYTICS, true);
        }
    }
}
