package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;

/**
 * Intents that leave the app for web pages of the project.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * The page about personal data and its processing (the privacy policy), in a browser.
     */
    public static Intent makePrivacyPolicyIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(Config.get(Keys.PERSONAL_DATA_URL)));
    }
}
