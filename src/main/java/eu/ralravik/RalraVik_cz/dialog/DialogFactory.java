package eu.ralravik.RalraVik_cz.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.lsid.User;

/**
 * The alert dialogs an activity shows. A caller that wants a dialog closed with the activity hands
 * it to LsFragmentActivity.onNewDialog.
 */
public class DialogFactory {

    private static final String PREFERENCES = "dialog_factory";
    private static final String KEY_TWITTER_CANCEL_SHOWN = "twitter_account_cancel_shown";

    private final Activity activity;

    public DialogFactory(Activity activity) {
        this.activity = activity;
    }

    public AlertDialog showAnswerDialog(String question, String positiveButton, String negativeButton,
                                        DialogInterface.OnClickListener listener) {
        return showAnswerDialog(question, positiveButton, negativeButton, listener, null);
    }

    /**
     * A question with a positive and (when its text is given) a negative button; one listener
     * serves both.
     */
    public AlertDialog showAnswerDialog(String question, String positiveButton, String negativeButton,
                                        DialogInterface.OnClickListener listener,
                                        DialogInterface.OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(question)
                .setPositiveButton(positiveButton, listener);
        if (negativeButton != null) {
            builder.setNegativeButton(negativeButton, listener);
        }
        if (cancelListener != null) {
            builder.setOnCancelListener(cancelListener);
        }
        return show(builder.create());
    }

    /**
     * The account server wants the user to agree to new terms: agreeing tells the server so,
     * refusing logs the user out.
     */
    public AlertDialog showUserTermsDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(Translate.get("TRANS_USER_TERMS_TITLE"))
                .setMessage(Translate.get("TRANS_USER_TERMS_TEXT"))
                .setCancelable(false)
                .setPositiveButton(Translate.get("TRANS_USER_TERMS_AGREE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        User.getInstance().agreeTerms();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(Translate.get("TRANS_USER_TERMS_DISAGREE"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        User.getInstance().logout();
                        dialog.dismiss();
                    }
                })
                .create();
        return show(dialog);
    }

    /**
     * Asks before deleting the user's account. Confirming starts the deletion at the server and then
     * calls the listener; cancelling only closes the dialog.
     */
    public AlertDialog showUserDeleteDialog(final DialogInterface.OnClickListener onDeleteListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(Translate.get("TRANS_USER_DELETE_ACCOUNT_CONFIRMATION"))
                .setPositiveButton(Translate.get("TRANS_USER_BUTTON_DELETE_ACCOUNT"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        User.getInstance().deleteAccount();
                        dialog.dismiss();
                        if (onDeleteListener != null) {
                            onDeleteListener.onClick(dialog, which);
                        }
                    }
                })
                .setNegativeButton(Translate.get("TRANS_CANCEL"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return show(dialog);
    }

    /**
     * Login through Twitter has ended: a user still logged in that way is told once and logged
     * out when the dialog is confirmed.
     */
    public void launchTwitterAccountCancelDialog() {
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_TWITTER_CANCEL_SHOWN, false) || !User.getInstance().isUserLoginViaTwitter()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(Translate.get("TRANS_USER_TWITTER_LOGIN_CANCELED"))
                .setCancelable(false)
                .setPositiveButton(Translate.get("TRANS_OK"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean(KEY_TWITTER_CANCEL_SHOWN, true).apply();
                        User.getInstance().logout();
                        dialog.dismiss();
                    }
                })
                .create();
        show(dialog);
    }

    private AlertDialog show(AlertDialog dialog) {
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
