package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.c_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.b_2;
import com.google.android.gms.common.api.f;
import com.google.android.gms.d.h;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

import java.lang.ref.WeakReference;

class GoogleLogin implements f.b_2, f.c_2, SocialSiteLogin.LoginProvider {
	
	/**
	 * Request code that marks the sign-in activity result. processActivityResult consumes only
	 * this code and returns false for all others.
	 */
	private static final int GOOGLE_LOGIN = 200;
	private c_2 googleSignInClient;
    private GetIdTokenTask getIdTask;
    /**
     * Held weakly so the provider does not keep a finished activity alive. recycle rebinds it to a
     * new instance.
     */
    private WeakReference<Activity> loginActivity;
	private boolean mIntentInProgress;
	private boolean mSignInClicked;
	private boolean permissionsRequested;

	GoogleLogin(Activity activity) {
		String serverClientId = Config.get(Keys.GOOGLE_CLIENT_ID);
		GoogleSignInOptions gso = new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
				.a(serverClientId)
				.b()
				.d();
		googleSignInClient = a_2.a(activity, gso);
	}
	
	@Override
	public boolean useOldLogin() {
		// Signs out through the client and always reports false.
		logout();
		return false;
	}

	@Override
	public void login(Activity activity) {
		loginActivity = new WeakReference<>(activity);
		// The activity and flag are updated even when a token task is already running. In that
		// case no second task starts.
		permissionsRequested = false;
        if (isGetIdTaskRunning()) {
            return;
        }
        getIdTask = new GetIdTokenTask();
        getIdTask.execute();
	}

	@Override
	public void logout() {
		googleSignInClient.b();
	}

	@Override
	public boolean processActivityResult(int requestCode, int responseCode, Intent data) {
		if (requestCode == GOOGLE_LOGIN) {
			// Any non-OK result clears the click flag, so connection failures no longer start a
			// resolution.
			if (responseCode != Activity.RESULT_OK) {
				mSignInClicked = false;
			}
			mIntentInProgress = false;
			handleSignInResult(a_2.a(data));
			return true;
		}
		return false;
	}

	private void handleSignInResult(h<GoogleSignInAccount> completedTask) {
		try {
			GoogleSignInAccount account = completedTask.a(b_2.class);
			if (account == null) {
				Kocka.log(Level.ERROR, logManager -> logManager.log("signInResult:failed code= " + "account is null"));
			} else {
				processAccount(account);
			}
		} catch (b_2 e) {
			Kocka.log(Level.ERROR, logManager -> logManager.log("signInResult:failed code=" + e.a()));
		}
	}

	private void resetState() {
		mIntentInProgress = false;
		mSignInClicked = false;
	}

	@Override
	public void onConnected(Bundle arg0) {
        // At most one token task runs at a time.
        if (isGetIdTaskRunning()) {
            return;
        }
        mSignInClicked = false;
        getIdTask = new GetIdTokenTask();
        getIdTask.execute();
	}
	
	private boolean isGetIdTaskRunning() {
		return (getIdTask != null && getIdTask.getStatus() != AsyncTask.Status.FINISHED);
	}

	@Override
	public void onConnectionSuspended(int arg0) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Starts a resolution only after a sign-in click, and only once until its result arrives.
		if (!mIntentInProgress && mSignInClicked && result.a()) {
        	try {
        		Activity activity = loginActivity.get();
            	if (activity != null) {
	                result.a(activity, GOOGLE_LOGIN);
	                mIntentInProgress = true;
                } else {
                	// The activity is gone, so the state is cleared and no result is awaited.
                	resetState();
                }
            } catch (IntentSender.SendIntentException e) {
            	mIntentInProgress = false;
            }
		}
	}
	
	public void recycle(Activity activity) {
		loginActivity = new WeakReference<Activity>(activity);
	}
	
	private class GetIdTokenTask extends AsyncTask<String, Void, GoogleSignInAccount> {

        @Override
        protected GoogleSignInAccount doInBackground(String... params) {
            // With no account, the sign-in activity is started here. Its outcome arrives through
            // processActivityResult.
            GoogleSignInAccount account = a_2.a((Context) loginActivity.get());
            if (account == null) {
                Activity activity = loginActivity.get();
                if (activity != null && !permissionsRequested) {
                    activity.startActivityForResult(googleSignInClient.a(), GOOGLE_LOGIN);
                }
            }
            return account;
        }

        @Override
        protected void onPostExecute(GoogleSignInAccount account) {
            // A null account means the sign-in activity was started, and the login continues from
            // its result.
            if (account != null)
                processAccount(account);
        }

    }


    private void processAccount(GoogleSignInAccount account) {
        UserFromSocialNetwork userFromSocialNetwork = UserFromSocialNetwork
                .getBuilder(account.b(), SocialSiteLogin.Provider.GOOGLE, account.a(), account.e())
                .setEmail(account.c())
                .build();
        // The account is handed to User, which performs the social network login.
        User.getInstance().loginUsingSocialNetwork(userFromSocialNetwork);
    }
}
