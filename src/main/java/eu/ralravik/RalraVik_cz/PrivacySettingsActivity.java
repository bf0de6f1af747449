/*
 * Lets the user turn personalised ads and analytics on or off, and keeps those two flags in the
 * shared privacyModel. onCreate reads whether to offer an agree button. onResume syncs the
 * switches from the model and attaches change listeners, and finish writes the switch states back
 * to the model. Turning a switch on updates the model at once, while turning it off opens a
 * confirmation dialog and only its OK press updates the model. Saved instance state stores the
 * model's flags, not the switch states, and the pending dialog is kept in a field so onPause can
 * dismiss it.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.RalraVik_cz.view.settings.AnalyticsView;
import eu.ralravik.RalraVik_cz.view.settings.PersonalisedAdView;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PrivacySettingsActivity extends LsFragmentActivity {

    public static final Companion Companion = new Companion();
    /**
     * Bundle keys for the two model flags in saved instance state; each is read back only when
     * present.
     */
    private static final String ARG_PERSONALIZED_ADS_ENABLED = "ARG_PERSONALIZED_ADS_ENABLED";
    private static final String ARG_ANALYTICS_ENABLED = "ARG_ANALYTICS_ENABLED";
    private CompoundButton personalizedAdsSwitch;
    private CompoundButton analyticsSwitch;
    /**
     * Whether to show the agree button; it comes from the launching intent's extras and survives
     * recreation through saved state.
     */
    private boolean showAgree;
    /**
     * Used both as the intent extra key that callers set and as the saved-state key, so one name
     * carries the flag through both paths.
     */
    public static final String KEY_SHOW_AGREE_BUTTON = "eu.ralravik.privacy.show_agree";
    /**
     * The turn-off confirmation currently shown, if any; the switch listener sets it, and onPause
     * dismisses and clears it.
     */
    AlertDialog dialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings_privacy);
        this.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        Intent intent = this.getIntent();
        // Stays false when there is no intent, no extras, or no such extra.
        showAgree = false;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                showAgree = extras.getBoolean(KEY_SHOW_AGREE_BUTTON, false);
            }
        }

        ActionBarFiller abFiller = this.getActionBarFiller();
        ActionBarFiller filler = abFiller.setTitle(Translate.get("TRANS_USER_GDPR_CONSENT_DIALOG_PRIVACY_SETTINGS")).setSubTitle("")
                .setBackground((ActionBarConfig) ActionBarActivityConfig.SETTINGS);
        filler.getButtonsManager().setLeftButtonListener((ViewListener.OnClickListener)(new ViewListener.OnClickListener() {
            public final void onClick(int buttonId) {
                // Reports RESULT_OK (-1) and finishes, which also saves the switch states through
                // finish().
                PrivacySettingsActivity.this.setResult(-1);
                PrivacySettingsActivity.this.finish();
            }
        })).setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);
        View personalisedAddView = this.findViewById(R.id.personalisedAdSwitch);
        this.personalizedAdsSwitch = ((PersonalisedAdView)personalisedAddView).getSwitch();
        View analyticsView = this.findViewById(R.id.analyticsSwitch);
        this.analyticsSwitch = ((AnalyticsView)analyticsView).getSwitch();

        // A placeholder only: onResume overwrites both switches from the model before the screen
        // is shown, and no listener is attached yet, so this triggers nothing.
        this.personalizedAdsSwitch.setChecked(true);
        this.analyticsSwitch.setChecked(true);
    }

    protected void onPause() {
        super.onPause();
        // Dismissing the dialog on pause drops a pending turn-off confirmation. The model only changes
        // if OK was pressed before the pause.
        if(dialog != null){
            dialog.dismiss();
        }
        dialog = null;
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ARG_ANALYTICS_ENABLED)) {
                // Android calls this after onCreate and before onResume, so the model is updated
                // here and onResume then re-syncs the switches from it.
                privacyModel.setAnalyticsEnabled(savedInstanceState.getBoolean(ARG_ANALYTICS_ENABLED));
            }

            if (savedInstanceState.containsKey(ARG_PERSONALIZED_ADS_ENABLED)) {
                privacyModel.setPersonalizedAdsEnabled(savedInstanceState.getBoolean(ARG_PERSONALIZED_ADS_ENABLED));
            }

            this.personalizedAdsSwitch.setChecked(privacyModel.isPersonalizedAdsEnabled());
            this.analyticsSwitch.setChecked(privacyModel.isAnalyticsEnabled());
            if (savedInstanceState.containsKey(KEY_SHOW_AGREE_BUTTON)) {
                showAgree = savedInstanceState.getBoolean(KEY_SHOW_AGREE_BUTTON);
            }

        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            // The model's values are saved rather than the switches', so a switch turned off but
            // not confirmed is saved as still on.
            outState.putBoolean(ARG_PERSONALIZED_ADS_ENABLED, privacyModel.isPersonalizedAdsEnabled());
        }

        if (outState != null) {
            outState.putBoolean(ARG_ANALYTICS_ENABLED, privacyModel.isAnalyticsEnabled());
        }

        // Only a true flag is written; when the key is absent on restore, showAgree keeps the
        // value onCreate read from the intent.
        if (showAgree && outState != null) {
            outState.putBoolean(KEY_SHOW_AGREE_BUTTON, true);
        }

        super.onSaveInstanceState(outState);
    }

    protected void onResume() {
        super.onResume();
        if (showAgree) {
            // Made visible only when showAgree is true; otherwise the button keeps the visibility
            // the layout defines.
            Button btn = (Button)this.findViewById(R.id.btnAgree);
            btn.setVisibility(View.VISIBLE);


            btn.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View view) {
                    // Records consent with the current switch states, then returns RESULT_OK;
                    // finish() then also copies the switch states into the model.
                    agreePrivacy();
                    PrivacySettingsActivity.this.setResult(-1);
                    PrivacySettingsActivity.this.finish();
                }
            }));
        }

        // Syncing before the listeners are attached means the first resume does not fire them. On
        // a later resume it also turns back on a switch whose turn-off dialog was dismissed in
        // onPause.
        this.personalizedAdsSwitch.setChecked(privacyModel.isPersonalizedAdsEnabled());
        this.analyticsSwitch.setChecked(privacyModel.isAnalyticsEnabled());

        final String personalizedAdsTurnOffAlert = Translate.get("TRANS_USER_GDPR_PERSONALIZED_ADVERTISING_TURN_OFF_ALERT");
        // A CompoundButton holds a single checked-change listener, so each resume replaces the
        // previous one.
        this.setOnChangedClickListener(this.personalizedAdsSwitch, personalizedAdsTurnOffAlert, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isChecked) {
                privacyModel.setPersonalizedAdsEnabled(isChecked);
                return Unit.INSTANCE;
            }
        });

        final String analyticsTurnOffAlert = Translate.get("TRANS_USER_GDPR_ANALYTICS_TURN_OFF_ALERT");
        this.setOnChangedClickListener(this.analyticsSwitch, analyticsTurnOffAlert, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isChecked) {
                privacyModel.setAnalyticsEnabled(isChecked);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Passes both switch states to the model's agree call in one step, ads first and then
     * analytics.
     */
    private void agreePrivacy() {
        PrivacyModel model = this.privacyModel;
        boolean personalizedAdsChecked = this.personalizedAdsSwitch.isChecked();
        model.agree(personalizedAdsChecked, this.analyticsSwitch.isChecked());
    }

    /**
     * Copies the visible switch states into the model, overriding whatever the listeners stored.
     */
    private void saveSettings() {
        PrivacyModel model = this.privacyModel;
        model.setPersonalizedAdsEnabled(this.personalizedAdsSwitch.isChecked());
        model = this.privacyModel;
        model.setAnalyticsEnabled(this.analyticsSwitch.isChecked());
    }


    /**
     * Saving before finishing means every exit through finish(), including the agree and back
     * buttons, stores the switches. The slide-right transition is set after super.finish() so it
     * applies to this exit.
     */
    public void finish() {
        saveSettings();
        super.finish();
        this.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Allows action-bar access whatever param is.
     */
    public boolean actionBarAccessPermitted(Object param) {
        return true;
    }

    // Switching on applies at once; switching off shows a confirmation dialog first.
    private final void setOnChangedClickListener(final CompoundButton button, final String dialogDescriptionIdentifier, final Function1<? super Boolean, Unit> privacy) {
        // privacy is this switch's model setter; it receives the new checked value either
        // immediately or after the OK press.
        button.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener)(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton changedButton, boolean newCheckedValue) {
                if (!newCheckedValue) {
                    PrivacySettingsActivity activity = PrivacySettingsActivity.this;
                    Context context = button.getContext();
                    String description = dialogDescriptionIdentifier;
                    String okText = Translate.get("TRANS_OK");
                    DialogInterface.OnClickListener okListener = (DialogInterface.OnClickListener)(new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // -1 is DialogInterface.BUTTON_POSITIVE. Only that press applies the
                            // false value, so cancelling leaves the model on while the switch
                            // shows off.
                            if (which == -1) {
                                privacy.invoke(newCheckedValue);
                            }

                        }
                    });
                    // Stored on the activity so onPause can dismiss it; each new turn-off replaces
                    // the reference.
                    activity.dialog = (new SimpleDialogFactory(context, null, description, okText, null, null, okListener, null)).create();
                    if(PrivacySettingsActivity.this.dialog != null) {
                        PrivacySettingsActivity.this.dialog.show();
                    }
                } else {
                    privacy.invoke(newCheckedValue);
                }

            }
        }));
    }

    /**
     * Empty holder with a private constructor, reachable only through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
