package eu.ralravik.RalraVik_cz.gdpr;

import javax.inject.Inject;

/**
 * The user's ad consent in IAB terms: stored where ad SDKs read it and handed to the ad SDK.
 */
public class IabModel {

    /**
     * IAB purposes 1-5 (storage, personalisation, ad selection, content selection, measurement).
     */
    private static final int PURPOSE_COUNT = 5;

    private final GdprStorage gdprStorage;
    private final ConsentHelper consentHelper;

    @Inject
    public IabModel(GdprStorage gdprStorage, ConsentHelper consentHelper) {
        this.gdprStorage = gdprStorage;
        this.consentHelper = consentHelper;
    }

    public void setConsent(boolean personalizedAds) {
        String bit = personalizedAds ? "1" : "0";
        StringBuilder purposes = new StringBuilder();
        for (int i = 0; i < PURPOSE_COUNT; i++) {
            purposes.append(bit);
        }
        gdprStorage.setSubjectToGdpr(true);
        gdprStorage.setConsent(bit, purposes.toString(), bit);
        consentHelper.applyToAdSdk(personalizedAds);
    }

    public boolean hasConsent() {
        return "1".equals(gdprStorage.getConsentString());
    }
}
