/*
 * Runs an email/password login screen with social-site login buttons and entry points to
 * registration and password reset. Login results arrive asynchronously through callbacks
 * registered on the User singleton in onStart and removed in onStop, so they reach this screen
 * only between those two calls. The login button validates both fields, shows a loading indicator
 * and calls User.login; the callbacks hide the indicator and then either close the screen or
 * report the error. finish sets RESULT_OK whenever User reports a logged-in state, and any
 * RESULT_OK from a started activity that the social login does not claim also closes this screen.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.lsid.ResetPasswordDialogFactory;
import eu.ralravik.RalraVik_cz.lsid.ResetPasswordModel;
import eu.ralravik.RalraVik_cz.lsid.ResponseStatus;
import eu.ralravik.RalraVik_cz.lsid.SocialSiteLogin;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.UserEmailManager;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public class LoginActivity extends LsidLoadingAbstractActivity {

    /**
     * Binds the Facebook and Google buttons in onCreate and is asked first about every activity
     * result in onActivityResult.
     */
    SocialSiteLogin socialSiteLogin;


    protected ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {
        @Override
        public void onClick(int buttonId) {
            // pouze finish na kliknuti tlacitka back z action baru
            finish();
        }
    };

    /**
     * On success, shows a toast, asks User to reload its data and closes; finish then sets
     * RESULT_OK if User reports being logged in.
     */
    protected User.UserCallback onLoginCallback = new User.UserCallback() {

        @Override
        public void onLogin() {
            super.onLogin();
            SharedToast.showText(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"));
            User.getInstance().forceLoadUserData();
            finish();
        }

        @Override
        public void onRequestTermsAccept() {
            super.onRequestTermsAccept();
            // paused application (from login button click, user see loading)
            hideLoading();
            // The terms dialog takes the place of the loading indicator that was hidden just
            // above.
            dialogFactory.showUserTermsDialog();
        }
    };

    protected User.UserErrorCallback onLoginErrorCallback = new User.UserErrorCallback() {
        @Override
        public void onLoginError(ResponseStatus status) {
            super.onLoginError(status);
            // The indicator shown by the login button is hidden first, so no failure path leaves
            // it on screen.
            hideLoading();
            // Only two statuses get specific messages; every other status, including ones added
            // later to ResponseStatus, falls to the generic server error.
            switch (status) {
                case LOGIN_MISSMATCH:
                    SharedToast.showText(Translate.get("TRANS_USER_ERROR_LOGIN_FAILED"), Toast.LENGTH_LONG);
                    break;
                case REGISTRATION_UNCONFIRMED:
                    SharedToast.showText(Translate.get("TRANS_USER_ERROR_ACCOUNT_NOT_VERIFIED"), Toast.LENGTH_LONG);
                    break;
                default:
                    SharedToast.showText(Translate.get("TRANS_USER_SERVER_ERROR"), Toast.LENGTH_LONG);
                    break;
            }
        }
    };

    /**
     * One lock keyed by this class and the LOADING type, so the showDialog and hideDialog calls in
     * the password-reset flow act on the same dialog.
     */
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(this.getClass(), DialogManager.Types.LOADING);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        setContentView(R.layout.login_activity_layout);

        // AB initialize
        getActionBarFiller()
                .setTitle(Translate.get("TRANS_USER_LOGIN"))
                .setSubTitle("")
                .setBackground(ActionBarActivityConfig.LOGIN)
                .getButtonsManager()
                .setLeftButtonListener(abListener)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

        // Each provider is paired with its button; results from their flows come back through
        // processActivityResult.
        socialSiteLogin = new SocialSiteLogin(
                this,
                new SocialSiteLogin.ProviderSetup(SocialSiteLogin.Provider.FACEBOOK, (Button) findViewById(R.id.loginFacebook)),
                new SocialSiteLogin.ProviderSetup(SocialSiteLogin.Provider.GOOGLE, (Button) findViewById(R.id.loginGoogle))
        );


        email = (EditText) findViewById(R.id.loginEmail);
        // The field must be assigned before this call, because setDefaultEmail does nothing while
        // email is null.
        setDefaultEmail();
        final EditText passwd = (EditText) findViewById(R.id.loginPassword);

        Button button = (Button) findViewById(R.id.loginButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays null when the field has no text, and isValidEmail then receives null.
                String email = null;
                if (LoginActivity.this.email.getText() != null) {
                    email = LoginActivity.this.email.getText().toString();
                }
                // Errors accumulate so one toast can show both problems, e.g. a bad email and a
                // short password give the email message, a newline, then the password message.
                String errorMessage = "";
                if (!User.isValidEmail(email)) {
                    errorMessage += Translate.get("TRANS_USER_ERROR_EMAIL_NOT_VALID");
                } else {
                    // Only an email that passes validation is handed to UserEmailManager as the
                    // last one used.
                    UserEmailManager.notifyLastUsedEmail(email);
                }
                if (!User.isValidPassword(passwd.getText())) {
                    if (errorMessage.length() > 0) {
                        errorMessage += "\n";
                    }
                    errorMessage += Translate.get("TRANS_USER_ERROR_PASSWORD_MIN_5_CHARACTERS");
                }
                // Any error blocks the request; otherwise loading is shown first because the login
                // callbacks are what hide it.
                if (errorMessage.length() > 0) {
                    SharedToast.showText(errorMessage, Toast.LENGTH_LONG);
                } else {
                    showLoading();
                    User.getInstance().login(email, passwd.getText().toString());
                }
            }
        });

        findViewById(R.id.registerButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is not checked later: an OK result that the social login does not
                // claim finishes this screen.
                startActivityForResult(new Intent(LoginActivity.this, RegistrationActivity.class), 0);
            }
        });

        findViewById(R.id.recoverPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onRequestSend shows the loading dialog and both the ok and failed paths hide it
                // after their toast; invalidEmail only shows a toast and leaves the lock alone.
                new ResetPasswordDialogFactory(LoginActivity.this)
                    .create(new ResetPasswordModel.ActionListener() {
                        @Override
                        public void onRequestSend() {
                            showDialog(loadingDialogLock);
                        }

                        @Override
                        public void onRequestOk() {
                            SharedToast.showText(Translate.get("TRANS_USER_FORGOTTEN_PASSWORD_SEND_INSTRUCTIONS_SUCCESSFUL"));
                            hideDialog(loadingDialogLock);
                        }

                        @Override
                        public void onRequestFailed() {
                            SharedToast.showText(Translate.get("TRANS_USER_SERVER_ERROR"));
                            hideDialog(loadingDialogLock);
                        }

                        @Override
                        public void invalidEmail() {
                            SharedToast.showText(Translate.get("TRANS_USER_ERROR_EMAIL_NOT_VALID"));
                        }
                    })
                    .show();
            }
        });

    }

    /**
     * Assigned in onCreate; setDefaultEmail checks it for null.
     */
    private EditText email;

    /**
     * Prefills the stored email and selects it so typing replaces it; does nothing when there is
     * no stored email or the field is not yet bound.
     */
    private void setDefaultEmail() {
        String userEmail = UserEmailManager.getUserEmail();
        if (userEmail != null && email != null) {
            email.setText(userEmail);
            email.selectAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a stored email overwrites whatever the user
        // had typed.
        setDefaultEmail();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the removals in onStop so the singleton holds these callbacks only while the
        // activity is started.
        User.getInstance().addUserCallback(onLoginCallback);
        User.getInstance().addUserErrorCallback(onLoginErrorCallback);
    }

    @Override
    protected void onStop() {

        // unregister callbacks
        User.getInstance().removeUserCallback(onLoginCallback);
        User.getInstance().removeUserErrorCallback(onLoginErrorCallback);
        super.onStop();
        // Skipped during configuration changes such as rotation, so recycleAll runs only when the
        // activity stops for other reasons.
        if (!isChangingConfigurations()) {
            SocialSiteLogin.Provider.recycleAll();
        }
    }

    @Override
    public void finish() {
        // nastaveni vysledku podle toho jestli je uzivatel prihlasen
        if (User.getInstance().loggedIn()) {
            // Without this the activity keeps the default RESULT_CANCELED.
            setResult(RESULT_OK);
        }
        super.finish();
        // Mirrors the enter transition set in onCreate with the opposite direction.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The social login gets the first chance at every result; only results it does not consume
        // and that are RESULT_OK propagate and close the screen.
        boolean consumedBySocialSite = socialSiteLogin.processActivityResult(requestCode, resultCode, data);
        if (!consumedBySocialSite && resultCode == Activity.RESULT_OK) {
            setResult(resultCode);
            finish();
        }
    }
}
