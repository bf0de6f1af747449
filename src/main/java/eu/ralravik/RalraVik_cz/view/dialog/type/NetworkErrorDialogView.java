/*
 * Inflates the network error layout and fills its message and retry texts from translations. It
 * wires the retry view to a listener that can be set or replaced at any time. Views missing from
 * the layout are skipped.
 */
package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;

/**
 * Overlay telling that the data could not be downloaded, with a button to try again.
 */
public final class NetworkErrorDialogView extends DialogView {

    public interface OnButtonClickListener {
        void onClick();
    }

    /**
     * Stays null until set, and then a retry click does nothing.
     */
    private OnButtonClickListener onButtonClickListener;

    public NetworkErrorDialogView(Context context) {
        super(context, R.layout.network_error_view);
    }

    @Override
    protected void initLayoutHook() {
        // Views and texts are set in the layout hook, after the base class has inflated the
        // layout.
        TextView message = findViewById(R.id.networkErrorText);
        if (message != null) {
            message.setText(Translate.get("TRANS_PORTABLE_NETWORK_ERROR"));
        }
        TextView retry = findViewById(R.id.networkErrorRetry);
        if (retry != null) {
            retry.setText(Translate.get("TRANS_PORTABLE_NETWORK_ERROR_TRY_AGAIN"));
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after layout init still
                    // takes effect.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onClick();
                    }
                }
            });
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
