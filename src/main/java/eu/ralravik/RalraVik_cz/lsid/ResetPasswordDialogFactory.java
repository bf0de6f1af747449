/*
 * Builds the forgotten-password dialog and, on send, passes the typed address to a
 * ResetPasswordModel, which checks it and talks to the server.
 */
package eu.ralravik.RalraVik_cz.lsid;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.UserEmailManager;

/**
 * The "forgotten password" dialog: an e-mail field (prefilled with the last used address) and a
 * send button.
 */
public class ResetPasswordDialogFactory {

    private final Activity activity;
    private final ResetPasswordModel model;

    public ResetPasswordDialogFactory(Activity activity) {
        this(activity, new ResetPasswordModel());
    }

    /**
     * Lets a caller pass its own model; the public constructor makes a new one.
     */
    ResetPasswordDialogFactory(Activity activity, ResetPasswordModel model) {
        this.activity = activity;
        this.model = model;
    }

    /**
     * Each call makes a new dialog and text field; the listener given here receives the model's
     * answers.
     */
    public AlertDialog create(final ResetPasswordModel.ActionListener listener) {
        final EditText email = new EditText(activity);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setHint(Translate.get("TRANS_USER_EMAIL"));
        // Without a saved address the field stays empty and shows the hint.
        String lastEmail = UserEmailManager.getUserEmail();
        if (lastEmail != null) {
            email.setText(lastEmail);
        }

        // The send button trims the text before the model validates it, so spaces around a pasted
        // address don't make it invalid.
        return new AlertDialog.Builder(activity)
                .setTitle(Translate.get("TRANS_USER_FORGOTTEN_PASSWORD"))
                .setMessage(Translate.get("TRANS_USER_FORGOTTEN_PASSWORD_TEXT"))
                .setView(email)
                .setPositiveButton(Translate.get("TRANS_USER_FORGOTTEN_PASSWORD_SEND"),
                        (dialog, which) -> model.resetPassword(email.getText().toString().trim(), listener))
                .setNegativeButton(Translate.get("TRANS_CANCEL"), (dialog, which) -> dialog.dismiss())
                .create();
    }
}
