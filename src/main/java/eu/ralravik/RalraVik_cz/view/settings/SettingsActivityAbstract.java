/*
 * Sets up the settings screen. onCreate applies the enter animation, sets the layout, binds views
 * with ButterKnife, configures the action bar with a translated title, an empty subtitle, the
 * settings background, a left button that finishes and all other buttons hidden, then wires the
 * notification, privacy and feedback rows and the developer options section to their activities.
 * prepareView runs last for subclasses, and finish plays the matching exit animation.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.FeedbackActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.PrivacySettingsActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SettingsSportNotificationsActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.SportListEntityWrapper;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DeveloperOptionsActivity;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * The settings screen: its own views (default sport, sort order, odds format, primary tab,
 * version) read the injected fields; the rows here open the notification, privacy, feedback and
 * developer screens. Subclasses add their parts in prepareView.
 */
public abstract class SettingsActivityAbstract extends LsFragmentActivity {

    /**
     * Field injection needs these fields to be non-private, which is why they are public.
     */
    @Inject
    public Settings settings;
    @Inject
    public AnalyticsWrapper analyticsWrapper;
    @Inject
    public PushFactory pushFactory;
    @Inject
    public User user;
    @Inject
    public App app;
    @Inject
    public SportListEntityWrapper sportListEntityWrapper;
    @Inject
    public DialogManager dialogManager;

    /**
     * May stay null; onCreate wires its click only when it is set.
     */
    public View developerOptionsSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Placed right after super.onCreate so the enter animation applies to this activity's
        // opening.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.activity_settings_layout);
        // Binding comes before anything reads the bound views, including developerOptionsSection
        // and prepareView.
        ButterKnife.bind(this);

        // The left button listener ignores the button id, so any press of it finishes the
        // activity.
        getActionBarFiller()
                .setTitle(Translate.get("TRANS_PORTABLE_SETTINGS"))
                .setSubTitle("")
                .setBackground(ActionBarActivityConfig.SETTINGS)
                .getButtonsManager()
                .setLeftButtonListener(buttonId -> finish())
                .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

        setupRow(R.id.settingsNotifications, "TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS", v -> {
            Intent intent = new Intent(this, SettingsSportNotificationsActivity.class);
            // The extra tells the shared sport settings screen to show the notification settings.
            intent.putExtra("ATTRIBUTE_SETTING_TYPE", SportSettingsDataHolderFactory.SettingsTypes.NOTIFICATIONS);
            startActivity(intent);
        });
        setupRow(R.id.settingsPrivacy, "TRANS_USER_GDPR_CONSENT_DIALOG_PRIVACY_SETTINGS",
                v -> startActivity(new Intent(this, PrivacySettingsActivity.class)));
        setupRow(R.id.settingsFeedback, "TRANS_PORTABLE_SETTINGS_FEEDBACK",
                v -> startActivity(new Intent(this, FeedbackActivity.class)));

        if (developerOptionsSection != null) {
            developerOptionsSection.setOnClickListener(v -> startActivity(new Intent(this, DeveloperOptionsActivity.class)));
        }

        // Called last, so subclasses see bound views and rows already wired, and a listener they
        // set replaces the one set here.
        prepareView();
    }

    private void setupRow(int id, String labelKey, View.OnClickListener listener) {
        View row = findViewById(id);
        // A layout without this row is skipped without error.
        if (row == null) {
            return;
        }
        // Only a SimpleRowView gets the translated label; any other view keeps its own text but
        // still gets the listener.
        if (row instanceof SimpleRowView) {
            ((SimpleRowView) row).getSettingsLabel().setText(Translate.get(labelKey));
        }
        row.setOnClickListener(listener);
    }

    /**
     * Runs at the end of onCreate, with the views bound.
     */
    protected abstract void prepareView();

    @Override
    public boolean actionBarAccessPermitted(Object type) {
        // Returns false whatever the type.
        return false;
    }

    @Override
    public void finish() {
        // The exit animation is set after super.finish so it replaces the default closing
        // transition.
        super.finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }
}
