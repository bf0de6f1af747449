/*
 * Settings screen that builds on SettingsActivityAbstract and uses two bound views. The user view
 * opens the profile screen or the login screen depending on whether the user is logged in. Network
 * errors from the sports part are shown as a dialog held under this class's lock.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.settings.SettingsActivityAbstract;
import eu.ralravik.RalraVik_cz.view.settings.SportsPartView;
import eu.ralravik.RalraVik_cz.view.settings.notifications.SettingsUserView;

public class SettingsActivity extends SettingsActivityAbstract {

    @BindView(R.id.sportsPart)
    SportsPartView sportsPartView;
    @BindView(R.id.userView)
    SettingsUserView settingsUserView;

    private DialogManager.DialogLock networkErrorDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //nothing to do
    }

    @Override
    protected void prepareView() {
        setupUserProfile();
        // The callback returns null because its return value is not used; every error goes through
        // the same lock.
        sportsPartView.setNetworkErrorCallback(throwable -> {
            showNetworkErrorDialog(networkErrorDialogLock, throwable);
            return null;
        });
    }

    /**
     * Request codes for the two screens started below; they are only passed to
     * startActivityForResult.
     */
    static final protected int LOGIN_ACTIVITY_REQUEST_ID = 1;
    static final protected int USER_PROFILE_ACTIVITY_REQUEST_ID = 2;

    protected void setupUserProfile() {

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login state is checked on each click, not when the listener is built, so it
                // follows logins and logouts made while this screen is open.
                if (User.getInstance().loggedIn()) {
                    startActivityForResult(new Intent(SettingsActivity.this, UserProfileActivity.class), USER_PROFILE_ACTIVITY_REQUEST_ID);
                } else {
                    startActivityForResult(new Intent(SettingsActivity.this, LoginActivity.class), LOGIN_ACTIVITY_REQUEST_ID);
                }
            }
        };
        settingsUserView.setClickListener(listener);
    }

}
