/*
 * Signs the user in with a Google account and passes the result to the app's social network login.
 * login stores a weak reference to the activity and starts a background task that tries silent
 * sign-in first. If that yields no account, the task launches the interactive sign-in intent, and
 * the answer comes back through processActivityResult. Both paths end in processAccount, which
 * builds a UserFromSocialNetwork and logs the user in. getIdTask is shared with onConnected so
 * that only one token task runs at a time, and the flags gate resolution attempts in
 * onConnectionFailed.
 */
package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;

class GoogleLogin implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SocialSiteLogin.LoginProvider {
	
	/**
	 * Request code for both the sign-in intent and the connection failure resolution;
	 * processActivityResult claims only results carrying it.
	 */
	private static final int GOOGLE_LOGIN = 200;
	private GoogleSignInClient googleSignInClient;
    private GetIdTokenTask getIdTask;
    private WeakReference<Activity> loginActivity;
	private boolean mIntentInProgress;
	private boolean mSignInClicked;
	private boolean permissionsRequested;

	GoogleLogin(Activity activity) {
		String serverClientId = Config.get(Keys.GOOGLE_CLIENT_ID);
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(serverClientId)
				.requestEmail()
				.build();
		googleSignInClient = GoogleSignIn.getClient(activity, gso);
	}
	
	@Override
	public boolean useOldLogin() {
		// Signs out of Google and reports false, so the older login path is not used.
		logout();
		return false;
	}

	@Override
	public void login(Activity activity) {
		loginActivity = new WeakReference<>(activity);
		permissionsRequested = false;
        // While a task is pending or running, a second call only replaces the activity reference.
        // The running task reads loginActivity when it needs it, so it picks up the newer
        // activity.
        if (isGetIdTaskRunning()) {
            return;
        }
        getIdTask = new GetIdTokenTask();
        getIdTask.execute();
	}

	@Override
	public void logout() {
		googleSignInClient.signOut();
	}

	@Override
	public boolean processActivityResult(int requestCode, int responseCode, Intent data) {
		// Returns true for any result with this code, whatever the response code, so the caller
		// treats it as handled. A cancelled or failed sign-in then surfaces as an ApiException
		// inside handleSignInResult and is logged.
		if (requestCode == GOOGLE_LOGIN) {
			if (responseCode != Activity.RESULT_OK) {
				mSignInClicked = false;
			}
			mIntentInProgress = false;
			handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
			return true;
		}
		return false;
	}

	private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
		try {
			// getResult with ApiException.class throws that exception when the sign-in task
			// failed, instead of returning an account.
			GoogleSignInAccount account = completedTask.getResult(ApiException.class);
			if (account == null) {
				Kocka.log(Level.ERROR, logManager -> logManager.log("signInResult:failed code= " + "account is null"));
			} else {
				processAccount(account);
			}
		} catch (ApiException e) {
			Kocka.log(Level.ERROR, logManager -> logManager.log("signInResult:failed code=" + e.getStatusCode()));
		}
	}

	private void resetState() {
		mIntentInProgress = false;
		mSignInClicked = false;
	}

	@Override
	public void onConnected(Bundle arg0) {
        if (isGetIdTaskRunning()) {
            return;
        }
        mSignInClicked = false;
        getIdTask = new GetIdTokenTask();
        getIdTask.execute();
	}
	
	private boolean isGetIdTaskRunning() {
		// A null task means none has been started; any status other than FINISHED (pending or
		// running) counts as running.
		return (getIdTask != null && getIdTask.getStatus() != AsyncTask.Status.FINISHED);
	}

	@Override
	public void onConnectionSuspended(int arg0) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// A resolution is started only after the user clicked sign-in, when none is already in
		// flight and the failure has a resolution. mIntentInProgress blocks a second resolution
		// until processActivityResult clears it.
		if (!mIntentInProgress && mSignInClicked && result.hasResolution()) {
        	try {
        		Activity activity = loginActivity.get();
            	if (activity != null) {
	                result.startResolutionForResult(activity, GOOGLE_LOGIN);
	                mIntentInProgress = true;
                } else {
                	resetState();
                }
            } catch (IntentSender.SendIntentException e) {
            	mIntentInProgress = false;
            }
		}
	}
	
	/**
	 * Points later activity lookups, in the token task and in connection failure handling, at the
	 * given activity.
	 */
	public void recycle(Activity activity) {
		loginActivity = new WeakReference<Activity>(activity);
	}
	
	private class GetIdTokenTask extends AsyncTask<String, Void, GoogleSignInAccount> {

        @Override
        protected GoogleSignInAccount doInBackground(String... params) {
            GoogleSignInAccount account;
            try {
                // Blocks this background thread until silent sign-in finishes; a failed or
                // interrupted wait is treated as no account.
                account = Tasks.await(googleSignInClient.silentSignIn());
            } catch (ExecutionException | InterruptedException e) {
                account = null;
            }
            if (account == null) {
                Activity activity = loginActivity.get();
                // With no cached account, the interactive sign-in screen is launched only if the
                // activity is still alive and permissionsRequested is not set.
                if (activity != null && !permissionsRequested) {
                    activity.startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_LOGIN);
                }
            }
            return account;
        }

        @Override
        protected void onPostExecute(GoogleSignInAccount account) {
            // A null account means the interactive sign-in was started (or skipped), so only a
            // found account is processed here.
            if (account != null)
                processAccount(account);
        }

    }


    private void processAccount(GoogleSignInAccount account) {
        // The builder takes the ID token, the GOOGLE provider, the account id and the display
        // name; the email is added separately before build.
        UserFromSocialNetwork userFromSocialNetwork = UserFromSocialNetwork
                .getBuilder(account.getIdToken(), SocialSiteLogin.Provider.GOOGLE, account.getId(), account.getDisplayName())
                .setEmail(account.getEmail())
                .build();
        User.getInstance().loginUsingSocialNetwork(userFromSocialNetwork);
    }
}
