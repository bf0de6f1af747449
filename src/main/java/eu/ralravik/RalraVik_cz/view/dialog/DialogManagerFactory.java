package eu.ralravik.RalraVik_cz.view.dialog;

import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;

public final class DialogManagerFactory {

    private DialogManagerFactory() {
    }

    /**
     * @param dialogsView the container the dialog views are put in
     * @param actionbarLoadingFrame loading indicator of the action bar, may be null
     * @param networkErrorListener what the retry button of the network error overlay does
     */
    public static DialogManager makeInstance(LsFragmentActivity activity, ViewGroup dialogsView, ViewGroup actionbarLoadingFrame,
                                             NetworkErrorDialogView.OnButtonClickListener networkErrorListener) {
        return new DialogManagerImpl(activity, dialogsView, actionbarLoadingFrame, networkErrorListener, new NetworkErrorLogger(activity));
    }
}
