/*
 * Screen of four developer switches. Three of them read and write DebugModeHolder, and the fourth
 * reads and writes the enabled state of DebugNotificationsManager. onCreate sets up the action
 * bar, loads each switch's stored state, and attaches a listener that writes every toggle back at
 * once. No save step is needed on leaving the screen.
 */
package eu.ralravik.RalraVik_cz.utils.debug.mode;

import android.os.Bundle;
import android.widget.CompoundButton;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.utils.debug.DebugNotificationsManager;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

/**
 * Developer switches: skip the server certificate check, test ads, a toast for every analytics
 * event, and the "send debug info" notification.
 */
public class DeveloperOptionsActivity extends LsFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_options);

        // The left action bar button closes the screen. HIDE_ALL is applied to the buttons manager
        // after that listener has been set.
        getActionBarFiller()
                .setTitle("Developer options")
                .setSubTitle("")
                .setBackground((ActionBarConfig) ActionBarActivityConfig.SETTINGS)
                .getButtonsManager()
                .setLeftButtonListener((ViewListener.OnClickListener) buttonId -> finish())
                .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

        final DebugModeHolder debugMode = DebugModeHolder.getInstance();
        final DebugNotificationsManager debugNotifications = DebugNotificationsManager.getInstance();

        bind(R.id.developerBypassCaSwitch, debugMode.isBypassCaVerificationEnabled(), debugMode::setBypassCaVerificationEnabled);
        bind(R.id.developerTestAdsSwitch, debugMode.isTestAdsEnabled(), debugMode::setTestAdsEnabled);
        bind(R.id.developerFirebaseDebugSwitch, debugMode.isFirebaseAnalyticsDebug(), debugMode::setFirebaseAnalyticsDebug);
        bind(R.id.developerDebugNotificationSwitch, debugNotifications.isEnabled(), debugNotifications::setEnabled);
    }

    /**
     * Sets the switch from the stored value before attaching the listener, so the initial
     * setChecked does not write that value back through the setter. Each later toggle passes the
     * new state to the setter.
     */
    private void bind(int viewId, boolean checked, final Setter setter) {
        CompoundButton button = findViewById(viewId);
        button.setChecked(checked);
        button.setOnCheckedChangeListener((buttonView, isChecked) -> setter.set(isChecked));
    }

    @Override
    public boolean actionBarAccessPermitted(Object type) {
        return true;
    }

    /**
     * One setter per switch; the four setters are method references on the holder and on the
     * notifications manager.
     */
    private interface Setter {
        void set(boolean enabled);
    }
}
