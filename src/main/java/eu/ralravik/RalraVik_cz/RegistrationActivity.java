/*
 * Shows a registration form for email and password and checks the input locally. When the input
 * passes, it shows a loading indicator and starts registration on the shared User instance. The
 * result arrives through the two callbacks registered in onCreate. Success hides the loading and
 * shows a confirmation dialog whose OK returns RESULT_OK; an error hides it and shows a toast.
 * Whether that dialog is showing is saved and restored across recreation, and a privacy-policy
 * line with a clickable link is also set up.
 */
package eu.ralravik.RalraVik_cz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.lsid.ResponseStatus;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.UserEmailManager;
import eu.ralravik.RalraVik_cz.utils.text.TextLinker;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

public class RegistrationActivity extends LsidLoadingAbstractActivity {

	/**
	 * Set true when registration succeeds; it is saved so that a recreated activity shows the
	 * success dialog again.
	 */
	protected boolean registrationSuccefulDialogVisible;
	protected AlertDialog registrationSuccessfulDialog;

	/**
	 * The left action-bar button leaves without setting a result.
	 */
	protected ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {

		public void onClick(int buttonId) {
			finish();
		}
	};

	private static final String REGISTRATION_SUCCESSFUL_DIALOG_VISIBLE_KEY = "registrationSuccessfulDialogVisibleKey";

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(REGISTRATION_SUCCESSFUL_DIALOG_VISIBLE_KEY, registrationSuccefulDialogVisible);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// onCreate has already rebuilt the dialog before this runs, so it can be shown here.
		registrationSuccefulDialogVisible = savedInstanceState.getBoolean(REGISTRATION_SUCCESSFUL_DIALOG_VISIBLE_KEY, false);
		if (registrationSuccefulDialogVisible)
			registrationSuccessfulDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		// An OK press sets RESULT_OK and finishes; cancelling the dialog finishes without setting
		// a result.
		registrationSuccessfulDialog = new SimpleDialogFactory(
				this,
				Translate.get("TRANS_USER_REGISTRATION_SUCCESSFUL"),
				Translate.get("TRANS_USER_REGISTRATION_SUCCESSFUL_ADDITIONAL_TEXT"),
				Translate.get("TRANS_OK"),
				null,
				null,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_POSITIVE) {
							setResult(RESULT_OK);
							finish();
						}
					}
				},
				null).create();

		registrationSuccessfulDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});

		setContentView(R.layout.registration_activity_layout);

		// setup ActionBar
		getActionBarFiller()
				.setTitle(Translate.get("TRANS_USER_REGISTRATION"))
				.setSubTitle("")
				.setBackground(ActionBarActivityConfig.SETTINGS_REGISTRATION)
				.getButtonsManager()
				.setLeftButtonListener(abListener)
				.setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

		final EditText email = (EditText) findViewById(R.id.registration_email_editText);
		// Prefills the last known email and selects it, so typing replaces it.
		String userMail = UserEmailManager.getUserEmail();
		if(userMail != null) {
			email.setText(userMail);
			email.selectAll();
		}
		final EditText passwd = (EditText) findViewById(R.id.registration_password_editText);
		final EditText passwdConfirm = (EditText) findViewById(R.id.registration_passwordConfirm_editText);
		Button registrationButton = (Button) findViewById(R.id.registration_registration_button);
		registrationButton.setOnClickListener(new View.OnClickListener() {
			// Kept on the listener so the value read at the click is the one sent to registration.
			private String emailStr;

			@Override
			public void onClick(View v) {
				// Errors are collected one per line. For example, an invalid email plus mismatched
				// passwords gives two lines in one toast.
				String errorMessage = "";
				if (email.getText() != null) {
					emailStr = email.getText().toString();
				} else {
					emailStr = null;
				}
				if (!User.isValidEmail(emailStr)) {
					errorMessage += Translate.get("TRANS_USER_ERROR_EMAIL_NOT_VALID");
				} else {
					// A valid email is remembered even if the password checks then fail.
					UserEmailManager.notifyLastUsedEmail(emailStr);
				}
				// The password checks stop at the first failure, in this order: too short, empty
				// confirmation, mismatch.
				if (!User.isValidPassword(passwd.getText())) {
					if (errorMessage.length() > 0)
						errorMessage += "\n";
					errorMessage += Translate.get("TRANS_USER_ERROR_PASSWORD_MIN_5_CHARACTERS");
				} else if (passwdConfirm.getText().length() == 0) {
					if (errorMessage.length() > 0)
						errorMessage += "\n";
					errorMessage += Translate.get("TRANS_USER_ERROR_PASSWORD_RETYPE_REQUIRED");
				} else if (!passwd.getText().toString().equals(passwdConfirm.getText().toString())) {
					if (errorMessage.length() > 0)
						errorMessage += "\n";
					errorMessage += Translate.get("TRANS_USER_ERROR_PASSWORDS_NOT_SAME");
				}

				if (errorMessage.length() > 0) {
					SharedToast.showText(errorMessage, Toast.LENGTH_LONG);
				} else {
					// The loading indicator stays shown until one of the callbacks hides it.
					showLoading();
					User.getInstance().registration(emailStr, passwd.getText().toString());
				}
			}
		});

		// Registered here and removed in finish() or onDestroy().
		User.getInstance().addUserCallback(onRegistrationCallback);
		User.getInstance().addUserErrorCallback(onRegistrationErrorCallback);

		prepareTermsAndConditionsTextView();
	}

	@Override
	public void finish() {
		super.finish();

		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

		// Callbacks are removed here as well as in onDestroy, so a finish before destruction stops
		// further results from reaching this activity.
		User.getInstance().removeUserCallback(onRegistrationCallback);
		User.getInstance().removeUserErrorCallback(onRegistrationErrorCallback);
	}

	@Override
	protected void onDestroy() {
		User.getInstance().removeUserCallback(onRegistrationCallback);
		User.getInstance().removeUserErrorCallback(onRegistrationErrorCallback);
		super.onDestroy();
	}

	protected User.UserCallback onRegistrationCallback = new User.UserCallback() {
		@Override
		public void onRegistrationSuccess() {
			super.onRegistrationSuccess();

			hideLoading();

			// The flag is set before showing the dialog, so a state save right after still records
			// it.
			registrationSuccefulDialogVisible = true;
			registrationSuccessfulDialog.show();
			onNewDialog(registrationSuccessfulDialog);
		}
	};

	protected User.UserErrorCallback onRegistrationErrorCallback = new User.UserErrorCallback() {
		@Override
		public void onRegistrationError(ResponseStatus status) {
			super.onRegistrationError(status);

			hideLoading();

			// Only a duplicate email gets its own message; every other status shows the generic
			// server error.
			switch (status) {
				case REGISTRATION_DUPLICATE:
					SharedToast.showText(Translate.get("TRANS_USER_ERROR_EMAIL_USED"), Toast.LENGTH_LONG);
					break;
				default:
					SharedToast.showText(Translate.get("TRANS_USER_SERVER_ERROR"), Toast.LENGTH_LONG);
					break;
			}
		}
	};

    TextLinker textLinker;

    private void prepareTermsAndConditionsTextView(){
        TextView tv = findViewById(R.id.settingsOpenWebPrivacyPolicyText);
        // Hands textLinker the translated text, the key "LINK_TERMS", a click action and a gray
        // colour; the click action opens the privacy-policy intent.
        tv.setText(textLinker.getTextWithLink(
                Translate.get("TRANS_PORTABLE_LOGIN_PRIVACY_POLICY"),
                "LINK_TERMS",
                ()->{
                	startActivity(IntentFactory.makePrivacyPolicyIntent());
                    return null;
                },
                R.color.gray));


        // Without LinkMovementMethod the TextView does not pass taps to clickable links in its
        // text, so the link would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
