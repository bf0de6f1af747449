package eu.ralravik.RalraVik_cz.dialog.sound;

import android.os.Bundle;

/**
 * Makes the single-choice list dialog (for example the notification sounds).
 */
public class RecyclerViewDialogFragmentFactoryImpl {

    /**
     * @param items rows, each shown by its toString(); they must be serializable, as the dialog
     *              keeps them in its arguments
     */
    public RecyclerViewDialogFragment createForActivity(int selection, int requestCode, String title, int headerColor,
                                                        Object[] items,
                                                        RecyclerViewDialogFragment.RecyclerViewDialogStateListener listener) {
        Bundle args = new Bundle();
        args.putSerializable(RecyclerViewDialogFragment.MAIN_DATA_KEY, items);
        args.putInt(RecyclerViewDialogFragment.SELECTION_KEY, Math.max(0, selection));
        args.putString(RecyclerViewDialogFragment.HEADER_TITLE, title);
        args.putInt(RecyclerViewDialogFragment.HEADER_COLOR, headerColor);
        args.putInt(RecyclerViewDialogFragment.REQUEST_CODE, requestCode);
        RecyclerViewDialogFragment fragment = new RecyclerViewDialogFragment();
        fragment.setArguments(args);
        fragment.setStateListener(listener);
        return fragment;
    }
}
