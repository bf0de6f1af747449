package eu.ralravik.RalraVik_cz.view.dialog;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Locks that also write their own content into the dialog view they get.
 */
public final class DialogDecorator {

    private DialogDecorator() {
    }

    /**
     * A loading lock that shows the given text under the progress indicator.
     */
    public static DialogManager.DialogLock makeLoading(Class<?> classIdent, final String text) {
        return new DialogManager.DialogLock(classIdent, DialogManager.Types.LOADING) {
            @Override
            public void onViewCreated(View view) {
                if (view == null) {
                    return;
                }
                TextView textView = view.findViewById(R.id.loadingText);
                if (textView != null) {
                    textView.setText(text);
                    textView.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        };
    }
}
