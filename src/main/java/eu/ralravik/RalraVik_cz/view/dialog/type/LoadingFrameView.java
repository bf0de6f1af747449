package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;

/**
 * Custom view for showing loading frame.
 *
 */
public final class LoadingFrameView extends DialogView {

    /**
     * Always uses loading_view and adds no hook or state.
     */
    public LoadingFrameView(Context context) {
        super(context, R.layout.loading_view);
    }
}
