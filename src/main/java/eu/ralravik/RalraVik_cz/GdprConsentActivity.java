package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import dagger.android.support.DaggerAppCompatActivity;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;

/**
 * The consent gate LsFragmentActivity opens while the user hasn't agreed to the privacy terms.
 * "Agree" accepts personalised ads and analytics; "Privacy settings" lets the user choose each
 * before agreeing. The screen can't be left otherwise: back leaves the app.
 */
public class GdprConsentActivity extends DaggerAppCompatActivity {

    private static final int REQUEST_PRIVACY_SETTINGS = 1;

    PrivacyModel privacyModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr_consent);

        ((TextView) findViewById(R.id.gdprConsentTitle)).setText(Translate.get("TRANS_USER_GDPR_CONSENT_DIALOG_TITLE"));
        ((TextView) findViewById(R.id.gdprConsentText)).setText(Translate.get("TRANS_USER_GDPR_CONSENT_DIALOG_TEXT"));

        TextView agree = findViewById(R.id.gdprConsentAgree);
        agree.setText(Translate.get("TRANS_USER_GDPR_CONSENT_DIALOG_AGREE"));
        agree.setOnClickListener(v -> {
            privacyModel.agree(true, true);
            Analytics.getInstance().trackGdprConsentDialogExitType(AnalyticsEvent.GdprConsentDialogExitType.AGREED);
            finish();
        });

        TextView settings = findViewById(R.id.gdprConsentSettings);
        settings.setText(Translate.get("TRANS_USER_GDPR_CONSENT_DIALOG_PRIVACY_SETTINGS"));
        settings.setOnClickListener(v -> {
            Intent intent = new Intent(this, PrivacySettingsActivity.class);
            intent.putExtra(PrivacySettingsActivity.KEY_SHOW_AGREE_BUTTON, true);
            startActivityForResult(intent, REQUEST_PRIVACY_SETTINGS);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Agreed meanwhile (in the privacy settings, or in another task): nothing to ask.
        if (privacyModel.userAgreed()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PRIVACY_SETTINGS && privacyModel.userAgreed()) {
            Analytics.getInstance().trackGdprConsentDialogExitType(AnalyticsEvent.GdprConsentDialogExitType.PRIVACY_SETTINGS);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
