/*
 * Builds and shows a permission rationale dialog with a message and a single button. The dialog
 * cannot be cancelled, so the button is the only way to close it; a press dismisses the dialog and
 * then runs the given callback.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Explains why the app asks for a permission; its button goes on to the system's request.
 */
public class RationaleDialogFactory {

    private final String message;
    private final String buttonText;

    public RationaleDialogFactory(String message, String buttonText) {
        this.message = message;
        this.buttonText = buttonText;
    }

    public AlertDialog create(Activity activity, final Function0<Unit> onConfirmed) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the callback runs, so whatever the callback
                        // shows does not appear beneath it.
                        dialog.dismiss();
                        onConfirmed.invoke();
                    }
                })
                .create();
        // The dialog is shown here, so callers receive it already visible.
        dialog.show();
        return dialog;
    }
}
