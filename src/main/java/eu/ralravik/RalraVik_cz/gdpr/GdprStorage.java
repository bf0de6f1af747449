package eu.ralravik.RalraVik_cz.gdpr;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import javax.inject.Inject;

/**
 * Keeps the consent in the IAB keys of the default shared preferences, where ad SDKs read it. The
 * consent string is the short form: "1" consent for all vendors, "0" for none.
 */
public class GdprStorage {

    static final String KEY_CMP_PRESENT = "IABConsent_CMPPresent";
    static final String KEY_SUBJECT_TO_GDPR = "IABConsent_SubjectToGDPR";
    static final String KEY_CONSENT_STRING = "IABConsent_ConsentString";
    static final String KEY_PURPOSE_CONSENTS = "IABConsent_ParsedPurposeConsents";
    static final String KEY_VENDOR_CONSENTS = "IABConsent_ParsedVendorConsents";

    private final SharedPreferences preferences;

    @Inject
    public GdprStorage(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Tells ad SDKs that this app asks the user for consent itself.
     */
    public void setCmpPresent(boolean present) {
        preferences.edit().putBoolean(KEY_CMP_PRESENT, present).apply();
    }

    public void setSubjectToGdpr(boolean subject) {
        preferences.edit().putString(KEY_SUBJECT_TO_GDPR, subject ? "1" : "0").apply();
    }

    public void setConsent(String consentString, String purposeConsents, String vendorConsents) {
        preferences.edit()
                .putString(KEY_CONSENT_STRING, consentString)
                .putString(KEY_PURPOSE_CONSENTS, purposeConsents)
                .putString(KEY_VENDOR_CONSENTS, vendorConsents)
                .apply();
    }

    /**
     * The stored consent string, "0" (no consent) when none was stored.
     */
    public String getConsentString() {
        return preferences.getString(KEY_CONSENT_STRING, "0");
    }
}
