/*
 * Decides whether tapping a highlight opens its URL at once or first shows a confirmation dialog.
 * The choice comes from a boolean in a private SharedPreferences file, and it defaults to showing
 * the dialog. The dialog is built from a checkbox row and a one-pixel delimiter passed to
 * SimpleDialogFactory. Ticking the checkbox stores false, so later clicks skip the dialog. The URL
 * is opened through an ACTION_VIEW intent only after the user confirms or the alert is turned off.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight.list;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.SimpleDialogFactory;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.intent.IntentValidations;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for click event on highlight - shows an alert dialog before opening the highlight
 */
class HighlightClickListener {

    private static final String prefsShowAgain = "showAgain";
    private static final String storageKey = "HighlightStorage";
    /**
     * Holds only a copy of the stored flag: it is reloaded from preferences on every click and
     * rewritten whenever the checkbox changes.
     */
    private boolean showAlertAgain;

    private SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(storageKey, Context.MODE_PRIVATE);
    }

    /**
     * Start activity with url or show alert.
     */
    void clickHighlight(final Context context, final String url) {
        // A null context or a null or empty URL makes the click do nothing at all.
        if (context != null && url != null && !url.isEmpty()) {

            // A missing key reads as true, so the dialog appears until the user opts out.
            showAlertAgain = getPrefs().getBoolean(prefsShowAgain, true);

            if (!showAlertAgain) {
                showHighlight(context, url);
            }
            else {
                List<View> customViews = new ArrayList<>();
                View custom;
                LayoutInflater inflater = LayoutInflater.from(context);
                custom = inflater.inflate(R.layout.dialog_checkbox_row, null);

                CheckBox cb = (CheckBox)custom.findViewById(R.id.checkbox);
                cb.setText(Translate.get("TRANS_NOTIFICATION_ALERT_SHOW_AGAIN"));
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked means "don't show again", so the stored value is the inverse;
                        // unchecking before confirming stores true again, and apply() writes in
                        // the background.
                        showAlertAgain = !isChecked;

                        SharedPreferences.Editor editor = getPrefs().edit();
                        editor.putBoolean(prefsShowAgain, showAlertAgain);
                        editor.apply();
                    }
                });
                customViews.add(custom);
                inflater = LayoutInflater.from(context);
                custom = inflater.inflate(R.layout.dialog_delimiter, null);
                custom.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.dimensionToPx(1)));
                customViews.add(custom);
                // The context is cast to Activity, so callers must pass an Activity context or the
                // cast throws; the "[app_name]" placeholder in both title and text is replaced
                // with the configured app name.
                new SimpleDialogFactory((Activity) context, Translate.get("TRANS_HIGHLIGHTS_ALERT_TITLE").replace("[app_name]", Config.get(Keys.APP_NAME)), Translate.get("TRANS_HIGHLIGHTS_ALERT_TEXT")
                        .replace("[app_name]", Config.get(Keys.APP_NAME)), Translate.get("TRANS_CONTINUE"), Translate.get("TRANS_NOTIFICATION_ALERT_BUTTON_CLOSE"), null,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button opens the highlight; the close button
                                // or any other button just dismisses.
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        showHighlight(context, url);
                                        break;
                                    default:
                                        break;
                                }
                                dialog.dismiss();
                            }
                        }, customViews).create().show();
            }
        }
    }

    private void showHighlight(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // When the check fails, startActivity is skipped, so a URL no installed app can handle is
        // silently ignored.
        if(!IntentValidations.hasCallableActivities(context, intent)) return;
        context.startActivity(intent);
    }

}
