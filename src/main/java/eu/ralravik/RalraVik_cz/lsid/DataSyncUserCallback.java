/*
 * Reacts to user session events for data sync. After a login it shows a toast, forces a reload of
 * user data and unregisters itself. When the server asks for terms acceptance, it copies LSID
 * settings to local storage and queues a task that shows the terms dialog in an EventListActivity.
 * If another activity is current, it first waits for an EventListActivity to resume. Before the
 * dialog is shown it registers itself with the user again, and it removes itself on logout or
 * account deletion.
 */
package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;

public final class DataSyncUserCallback extends User.UserCallback {

    @Override
    public void onLogin() {
        super.onLogin();
        SharedToast.showText(Translate.get("TRANS_USER_LOGIN_SUCCESSFUL"));
        //synchronizuj data zde od pozadu
        User.getInstance().forceLoadUserData();
        // Registration lasts for one login only; onRequestTermsAccept adds the callback back when
        // the terms dialog is shown.
        User.getInstance().removeUserCallback(this);
    }

    @Override
    public void onRequestTermsAccept() {
        super.onRequestTermsAccept();
        // Settings are synced before the dialog task is queued, so they are updated whether or not
        // the dialog is ever shown.
        Settings.INSTANCE.syncLsidToLocalStorage();
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public void run(LsFragmentActivity activity) {
                // The terms dialog needs an EventListActivity, so for any other activity a
                // lifecycle listener waits for one to resume.
                if (!(activity instanceof EventListActivity)) {
                    App.getInstance().registerActivityLifecycleCallbacks(
                            new Application.ActivityLifecycleCallbacks() {
                                @Override
                                public void onActivityCreated(Activity activity, Bundle savedInstanceState) { /* not used */ }
                                @Override
                                public void onActivityStarted(Activity activity) { /* not used */ }
                                @Override
                                public void onActivityResumed(Activity activity) {
                                    if (activity instanceof EventListActivity) {
                                        EventListActivity eventListActivity = (EventListActivity) activity;
                                        // The callback is registered again before the dialog is
                                        // shown, so user events that follow the dialog reach this
                                        // callback.
                                        User.getInstance().addUserCallback(DataSyncUserCallback.this);
                                        eventListActivity.dialogFactory.showUserTermsDialog();
                                        // The listener removes itself after the first
                                        // EventListActivity resume, so the dialog is shown once
                                        // per request; resumes of other activities leave it
                                        // registered.
                                        App.getInstance().unregisterActivityLifecycleCallbacks(this);
                                    }
                                }
                                @Override
                                public void onActivityPaused(Activity activity) { /* not used */ }
                                @Override
                                public void onActivityDestroyed(Activity activity) { /* not used */ }
                                @Override
                                public void onActivityStopped(Activity activity) { /* not used */ }
                                @Override
                                public void onActivitySaveInstanceState(Activity activity, Bundle outState) { /* not used */ }
                            }
                    );
                } else {
                    // The current activity is already an EventListActivity, so the dialog is shown
                    // at once without waiting.
                    User.getInstance().addUserCallback(DataSyncUserCallback.this);
                    activity.dialogFactory.showUserTermsDialog();
                }
            }
        });
    }

    @Override
    public void onAccountDelete() {
        super.onAccountDelete();
        User.getInstance().removeUserCallback(this);
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Logout removes the callback just as account deletion does, so it stays inactive until it
        // is added again.
        User.getInstance().removeUserCallback(this);
    }

}
