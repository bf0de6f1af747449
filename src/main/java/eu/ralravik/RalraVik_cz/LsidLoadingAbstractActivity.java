/*
 * Activity base that shows a loading dialog through the inherited dialog manager and keeps it
 * across stop and recreation. showLoading replaces any previous loading lock with a new one.
 * onStop hides the loading dialog but records whether it was visible. onSaveInstanceState saves
 * that flag, or whether loading is visible right now, and onRestoreInstanceState shows the loading
 * dialog again when the flag is set.
 */
package eu.ralravik.RalraVik_cz;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.view.dialog.DialogDecorator;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;

public abstract class LsidLoadingAbstractActivity extends LsFragmentActivity {

    private DialogManager.DialogLock loadingDialogLock;
    private static final String isLoadingVisibleKey = "isLoadingVisibleKey";
    /**
     * Set in onStop when a visible loading dialog was hidden there; cleared again in onStart.
     */
    private boolean loadingHiddenOnStop;

    @Override
    protected void onStart() {
        super.onStart();
        loadingHiddenOnStop = false;
    }

    @Override
    protected void onStop() {
        // Visibility is read before hideLoading, because hiding changes the answer.
        boolean loadingVisible = getDialogManager().getVisibleDialog() == DialogManager.Types.LOADING;
        hideLoading();
        loadingHiddenOnStop = loadingVisible;
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved state counts loading as visible if onStop hid it or if it is visible now; this
        // covers saving both before and after onStop.
        outState.putBoolean(isLoadingVisibleKey, loadingHiddenOnStop || getDialogManager().getVisibleDialog() == DialogManager.Types.LOADING);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.getBoolean(isLoadingVisibleKey)) {
            showLoading();
        }
    }

    protected void showLoading() {
        // Hides the previous loading dialog first, so a repeated call does not leave an older one
        // showing.
        if(loadingDialogLock != null){
            hideDialog(loadingDialogLock);
        }
        // Each call builds a fresh lock from this class and the translated loading text.
        loadingDialogLock = DialogDecorator.makeLoading(getClass(), Translate.get("TRANS_LOADING"));
        showDialog(loadingDialogLock);
    }

    protected void hideLoading() {
        hideDialog(loadingDialogLock);
    }

    @Override
    public boolean actionBarAccessPermitted(Object type) {
        // Loading activities allow every action bar access type.
        return true;
    }
}
