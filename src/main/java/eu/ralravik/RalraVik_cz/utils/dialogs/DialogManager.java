/*
 * Shows and removes DialogFragments by tag through a FragmentManager. showDialog first removes any
 * fragment already registered under the tag, then shows the new dialog in the same transaction.
 * closeDialog either removes by tag with a committed transaction or dismisses a given dialog
 * directly.
 */
package eu.ralravik.RalraVik_cz.utils.dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class DialogManager {

    public static final String LIST_VIEW_DIALOG_TAG = "list_view_dialog_tag";
    public static final String RECYCLER_VIEW_DIALOG_TAG = "recycler_view_dialog_tag";

    public void showDialog(FragmentManager fragmentManager, DialogFragment dialog, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment currentDialogFragment = fragmentManager.findFragmentByTag(tag);
        if(currentDialogFragment != null) {
            fragmentTransaction.remove(currentDialogFragment);
        }
        // Putting this transaction on the back stack means popping it undoes both the removal and
        // the show.
        fragmentTransaction.addToBackStack(null);

        dialog.show(fragmentTransaction, tag);
    }

    public void closeDialog(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment currentDialogFragment = fragmentManager.findFragmentByTag(tag);
        if(currentDialogFragment != null) {
            fragmentTransaction.remove(currentDialogFragment);
        }
        fragmentTransaction.commit();
    }

    public void closeDialog(DialogFragment dialog) {
        dialog.dismiss();
    }
}
