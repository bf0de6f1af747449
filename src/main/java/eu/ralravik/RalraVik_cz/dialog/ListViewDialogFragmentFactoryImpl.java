/*
 * Builds list dialogs for ListViewDialogFragment and decides where their results go. Each public
 * method goes through create(), which packs the id, title, colour, selection and close flag into
 * the arguments and hands the rows over in a field. The variants differ only in how the listener
 * is found: by the activity the dialog attaches to, by a listener that is given, or by a target
 * fragment.
 */
package eu.ralravik.RalraVik_cz.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;

import java.util.List;

public class ListViewDialogFragmentFactoryImpl {

    /**
     * The results go to the activity that shows the dialog.
     */
    public <T> ListViewDialogFragment<T> createForActivity(PositionHolder selection, int id, String title, int headerColor,
                                                           List<DialogItem<T>> items, boolean closeAfterChoose) {
        // With no listener set, onAttach takes the target fragment if it is a listener, else the
        // activity.
        return create(selection, id, title, headerColor, items, closeAfterChoose);
    }

    public <T> ListViewDialogFragment<T> createForActivity(PositionHolder selection, int id, String title, int headerColor,
                                                           List<DialogItem<T>> items, boolean closeAfterChoose,
                                                           ListViewDialogFragment.ListViewDialogStateListener<T> listener) {
        // The listener given is used first, but it is lost if the dialog is detached and attached
        // again.
        ListViewDialogFragment<T> fragment = create(selection, id, title, headerColor, items, closeAfterChoose);
        fragment.setStateListener(listener);
        return fragment;
    }

    /**
     * The results go to the fragment, which must be a ListViewDialogStateListener.
     */
    public <T> ListViewDialogFragment<T> createForFragment(PositionHolder selection, int id, String title, int headerColor,
                                                           List<DialogItem<T>> items, boolean closeAfterChoose,
                                                           Fragment targetFragment, int requestCode) {
        ListViewDialogFragment<T> fragment = create(selection, id, title, headerColor, items, closeAfterChoose);
        // The dialog reads only the target fragment; it does not read the request code.
        fragment.setTargetFragment(targetFragment, requestCode);
        return fragment;
    }

    /**
     * The rows go into a field, not the bundle, so a fragment recreated from its arguments alone
     * has no rows and closes itself in onCreate.
     */
    private <T> ListViewDialogFragment<T> create(PositionHolder selection, int id, String title, int headerColor,
                                                 List<DialogItem<T>> items, boolean closeAfterChoose) {
        Bundle args = new Bundle();
        args.putInt(ListViewDialogFragment.ARG_ID, id);
        args.putString(ListViewDialogFragment.ARG_TITLE, title);
        args.putInt(ListViewDialogFragment.ARG_HEADER_COLOR, headerColor);
        // A null selection is stored as (-1, -1), so no row is highlighted; for example a
        // selection of (2, 0) is stored as group 2, child 0.
        args.putInt(ListViewDialogFragment.ARG_GROUP_POSITION, selection != null ? selection.getGroupPosition() : -1);
        args.putInt(ListViewDialogFragment.ARG_CHILD_POSITION, selection != null ? selection.getChildPosition() : -1);
        args.putBoolean(ListViewDialogFragment.ARG_CLOSE_AFTER_CHOOSE, closeAfterChoose);
        ListViewDialogFragment<T> fragment = new ListViewDialogFragment<>();
        fragment.setArguments(args);
        fragment.setItems(items);
        return fragment;
    }
}
