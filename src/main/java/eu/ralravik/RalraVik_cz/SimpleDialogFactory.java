/*
 * Holds every part of the dialog from construction and builds a fresh AlertDialog on each create
 * call, adding only the parts that are not null. All buttons share one listener, which tells them
 * apart by the which argument of onClick.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Builds a plain alert dialog: any of title, message and the three buttons may be null and is then
 * left out. One listener serves every button; custom views are stacked below the message.
 */
public class SimpleDialogFactory {

    private final Context context;
    private final String title;
    private final String message;
    private final String positiveButton;
    private final String negativeButton;
    private final String neutralButton;
    private final DialogInterface.OnClickListener listener;
    /**
     * May be null or empty; the dialog then has no custom view.
     */
    private final List<View> customViews;

    public SimpleDialogFactory(Context context, String title, String message, String positiveButton,
                               String negativeButton, String neutralButton,
                               DialogInterface.OnClickListener listener, List<View> customViews) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.neutralButton = neutralButton;
        this.listener = listener;
        this.customViews = customViews;
    }

    public AlertDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveButton != null) {
            builder.setPositiveButton(positiveButton, listener);
        }
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, listener);
        }
        if (neutralButton != null) {
            builder.setNeutralButton(neutralButton, listener);
        }
        // The views go into one vertical LinearLayout in list order, because the builder takes a
        // single view.
        if (customViews != null && !customViews.isEmpty()) {
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            for (View view : customViews) {
                // A view can have only one parent, and adding it while it still has one throws.
                // Detaching it first lets create be called again with the same views.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
            }
            builder.setView(container);
        }
        return builder.create();
    }
}
