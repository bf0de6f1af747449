/*
 * Shows a dialog that points the user to system settings for an alert type, at most once every 24
 * hours and only until the user opts out. showAlertTypes is the entry point and currently offers
 * the single type held in a field. showAlertType reads the opt-out flag and the last-shown time
 * from shared preferences only once, keeps them in fields, and writes each change back. The shown
 * time is saved before the dialog appears, and the checkbox listener saves the opt-out as soon as
 * it is toggled.
 */
package eu.ralravik.RalraVik_cz.utils.LimitedApps;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import eu.ralravik.javalib.utils.time.ServerTime;

import java.util.ArrayList;
import java.util.List;

public class LimitedAppsAlert {

    /**
     * Created lazily on the first getInstance call; later calls return the same object.
     */
    private static LimitedAppsAlert limitedAppsAlert;

    private final static String storageKey = "limitedAppsAlertStorage";
    private final static String prefsShowAgain = "showAgain";
    private final static String prefsTimeLast = "timeLast";

    /**
     * Set once the preference values have been copied into showAgain and timeLast; after that the
     * fields, not the preferences, are read.
     */
    protected boolean loaded = false;


    boolean showAgain;
    long timeLast;

    private LimitedAppsAlertTypeHuawei limitedHuawei = new LimitedAppsAlertTypeHuawei();

    /**
     * Minimum gap between two dialogs, compared against server UTC time.
     */
    static final long TIME_BEFORE_NEXT_ALERT_MS = 86400000l; // 24 hodin

    public static LimitedAppsAlert getInstance() {
        if (limitedAppsAlert == null) {
            limitedAppsAlert = new LimitedAppsAlert();
        }
        return limitedAppsAlert;
    }

    LimitedAppsAlert() {
    }

    private SharedPreferences getPrefs() {
        return App.getContext().getSharedPreferences(storageKey, Context.MODE_PRIVATE);
    }

    public void showAlertTypes(final Context context) {
        showAlertType(context, limitedHuawei);
    }

    void showAlertType(final Context context, final LimitedAppsAlertType limitedAppsAlertType) {
        // A type that reports itself unavailable returns before any preference is read or stored.
        if (!limitedAppsAlertType.isAvailable(context)) {
            return;
        }

        if (!loaded) {
            SharedPreferences prefs = getPrefs();
            showAgain = prefs.getBoolean(prefsShowAgain, true);
            // A missing time defaults to 0, so on first use 0 + 86400000 is below any current time
            // and the dialog is shown.
            timeLast = Long.valueOf(prefs.getLong(prefsTimeLast, 0));
            loaded = true;
        }

        // opakovadní zobrazení zakázáno
        if (!showAgain) {
            return;
        }

        // kontrola počtu dní proti basnoty
        long timeNow = ServerTime.getInstance().getCurrentTimeUTCMillis();
        // Example: if the dialog was shown at T, a call at T + 1 h gives T + 86400000 > T +
        // 3600000, so it returns; from T + 24 h on it shows again.
        if (timeLast + TIME_BEFORE_NEXT_ALERT_MS > timeNow) return;

        // save znova alert (datum)
        timeLast = timeNow;
        SharedPreferences.Editor editor;
        editor = getPrefs().edit();
        editor.putLong(prefsTimeLast, timeLast);
        editor.apply();

        LayoutInflater inflater = LayoutInflater.from(context);

        List<View> views = new ArrayList<>(2);

        // The separator spans the dialog width and is one dimension unit high, converted to
        // pixels.
        View viewSeparator = inflater.inflate(R.layout.dialog_delimiter, null);
        viewSeparator.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Common.dimensionToPx(1)
        ));

        View viewCheckbox = inflater.inflate(R.layout.dialog_checkbox_row, null);
        CheckBox checkBox = (CheckBox) viewCheckbox.findViewById(R.id.checkbox);
        checkBox.setText(Translate.get("TRANS_NOTIFICATION_ALERT_SHOW_AGAIN"));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means "don't show again"; unchecking writes true back, so the choice can
                // still be reversed while the dialog is open.
                showAgain = !isChecked;
                SharedPreferences.Editor editor;
                editor = getPrefs().edit();
                editor.putBoolean(prefsShowAgain, showAgain);
                editor.apply();
            }
        });

        // The checkbox row is added before the separator and handed to the dialog factory in that
        // order.
        views.add(viewCheckbox);
        views.add(viewSeparator);

        SimpleDialogFactory simpleDialogFactory = new SimpleDialogFactory(
                context,
                limitedAppsAlertType.getTextTitle(),
                limitedAppsAlertType.getTextMessage(),
                limitedAppsAlertType.getTextButtonGoToSettings(),
                limitedAppsAlertType.getTextButtonCancel(),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button opens settings; every button press dismisses
                        // the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            limitedAppsAlertType.goToSettings(context);
                        }
                        dialog.dismiss();
                    }
                },
                views
        );
        simpleDialogFactory.create().show();
    }
}
