package eu.ralravik.RalraVik_cz.gdpr;

import android.content.Context;

import com.mopub.common.MoPub;
import com.mopub.common.privacy.PersonalInfoManager;

import javax.inject.Inject;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

/**
 * Passes the personalised-ads consent to the ad SDK (MoPub), once the SDK is running.
 */
public class ConsentHelper {

    private final Context context;

    @Inject
    public ConsentHelper(Context context) {
        this.context = context;
    }

    /**
     * @return false while the ad SDK is not initialised; the consent is then applied when it is
     */
    public boolean applyToAdSdk(boolean personalizedAdsConsent) {
        if (!MoPub.isSdkInitialized()) {
            return false;
        }
        PersonalInfoManager personalInfoManager = MoPub.getPersonalInformationManager();
        if (personalInfoManager == null) {
            return false;
        }
        if (personalizedAdsConsent) {
            personalInfoManager.grantConsent();
        } else {
            personalInfoManager.revokeConsent();
        }
        Kocka.log(Level.INFO, logManager -> logManager.log("Personalised ads consent for " + context.getPackageName() + ": " + personalizedAdsConsent));
        return true;
    }
}
