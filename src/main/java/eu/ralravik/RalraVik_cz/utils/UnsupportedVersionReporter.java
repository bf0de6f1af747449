/*
 * Routes a report that the installed app version is unsupported, at SOFT or HARD level, to a
 * relaunch and an update dialog. setReportUnsupportedVersionActivityTask takes the report and
 * claims the class-wide isShowed flag, so only one report is in flight. It then queues a task that
 * relaunches either the base activity (SOFT) or the splash screen (HARD) with the report extras.
 * displayDialog shows the dialog for a level, skipping a SOFT one until its interval has passed
 * since the last SOFT display. The flag is released when the dialog is answered, cancelled or
 * skipped, or when a SOFT report is malformed.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.SimpleDialogFactory;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeUtils;
import eu.ralravik.sharedlib.parser.IdentAble;
import eu.ralravik.sharedlib.parser.ParsedKeyByIdent;
import eu.ralravik.sharedlib.utils.NumberUtils;

/**
 * Class serves to navigate through all warnings about bad version of app.
 * This class is a singleton; reports are queued through
 * App.getInstance().getHandler().post(run)
 *
 */
public final class UnsupportedVersionReporter {


    /**
     * Intent extra keys that reportSoft and reportHard put on the relaunch intent: a true flag,
     * the Level id and the package name.
     */
    public static final String REPORT_UNSUPPORTED_VERSION = "REPORT_UNSUPPORTED_VERSION";
    public static final String REPORT_UNSUPPORTED_VERSION_LEVEL = "REPORT_UNSUPPORTED_VERSION_LEVEL";
    public static final String REPORT_UNSUPPORTED_VERSION_PACKAGE = "REPORT_UNSUPPORTED_VERSION_PACKAGE";

    private static final String PREFS_FILE = "unssupported_version_reporter";
    /**
     * Key prefixes with the Level id appended, so SOFT uses notify_interval_0 and last_notify_0.
     */
    private static final String PREFS_ENTRY_NOTIFY_INTERVAL = "notify_interval_";
    private static final String PREFS_ENTRY_LAST_NOTIFY = "last_notify_";

    /**
     * Level of warning
     */
    public enum Level implements IdentAble<Integer> {
        SOFT(0), HARD(1);

        /**
         * SOFT throttle in milliseconds, held only in memory; it is 0 until
         * setLevelDisplayInterval runs, and with 0 the check in displayDialog lets SOFT dialogs
         * through while the clock moves forward.
         */
        public long notifyInterval;

        private static ParsedKeyByIdent<Integer, UnsupportedVersionReporter.Level> keysByIdent = new ParsedKeyByIdent<Integer, UnsupportedVersionReporter.Level>(values(), null);

        /**
         * Used both as the intent extra value and as the suffix of the preference keys.
         */
        final int id;

        Level(int id) {
            this.id = id;
        }

        @Override
        public Integer getIdent() {
            return id;
        }

        /**
         * Maps an ident back to its constant through keysByIdent, which is built from values().
         */
        public static Level getById(int id) {
            return keysByIdent.getKey(id);
        }
    }

    // indicate if dialog is being showed (that's synchronized with class)
    private static boolean isShowed = false;
    /**
     * Created at class load, so the preferences file is opened then; the static methods reach
     * prefs through this instance.
     */
    private static UnsupportedVersionReporter instance = new UnsupportedVersionReporter();
    private final SharedPreferences prefs;

    private UnsupportedVersionReporter() {
        prefs = App.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * when we receive soft warn, the user can continue;
     * the base activity is restarted with the report extras
     *
     */
    private void reportSoft(LsFragmentActivity activity, String packageString) {
        // The target activity is whatever the activity's navigation resolver returns as its base
        // intent.
        Intent intent = activity.getNavigation().getIntentResolver().getBaseIntent(activity);
        intent.putExtra(REPORT_UNSUPPORTED_VERSION, true);
        intent.putExtra(REPORT_UNSUPPORTED_VERSION_LEVEL, Level.SOFT.id);
        intent.putExtra(REPORT_UNSUPPORTED_VERSION_PACKAGE, packageString);
        activity.startActivity(intent);
    }

    /**
     * when we receive hard warn, we return to the splash activity
     * (clearing the activities on top of it) with the report extras
     *
     */
    private void reportHard(Activity activity, String packageString) {
        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.putExtra(REPORT_UNSUPPORTED_VERSION, true);
        intent.putExtra(REPORT_UNSUPPORTED_VERSION_LEVEL, Level.HARD.id);
        intent.putExtra(REPORT_UNSUPPORTED_VERSION_PACKAGE, packageString);
        // CLEAR_TOP removes activities above an existing splash instance; reportUnsupportedVersion
        // also finishes the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Reached from every exit path of the dialog. Only SOFT stores the server time of the display
     * for the next throttle check; HARD stores nothing and so is shown every time. The flag is
     * released for both levels.
     */
    private void notifyDialogDisplayed(Level level) {
        switch (level) {
            case SOFT:
                SharedPreferences.Editor edit = instance.prefs.edit();
                edit.putLong(PREFS_ENTRY_LAST_NOTIFY + level.id, ServerTime.getInstance().getCurrentTimeUTCMillis());
                edit.apply();
                break;
        }
        // release dialog blocker
        synchronized (UnsupportedVersionReporter.class) {
            isShowed = false;
        }
    }

    /**
     * Only SOFT is configurable: 3600 seconds gives notifyInterval 3,600,000 ms, and the seconds
     * value is also written to preferences. HARD is ignored.
     */
    private static void setLevelDisplayInterval(Level level, int seconds) {
        switch (level) {
            case SOFT:
                level.notifyInterval = TimeUtils.getMillisFromSeconds(seconds);
                SharedPreferences.Editor edit = instance.prefs.edit();
                edit.putLong(PREFS_ENTRY_NOTIFY_INTERVAL + level.id, seconds);
                edit.apply();
                break;
        }
    }

    public static void displayDialog(final Activity activity, final Level level, final String packageString) {
        if (level == null) return;
        // An absent entry reads as 0, so the first SOFT dialog is normally shown.
        long lastNotify = instance.prefs.getLong(PREFS_ENTRY_LAST_NOTIFY + level.id, 0);
        // Example: with interval 3,600,000 ms and the last display at T, a report at T+1,000,000
        // is skipped and one at T+3,600,000 is shown. HARD is never skipped.
        if ((level == Level.SOFT && ServerTime.getInstance().getCurrentTimeUTCMillis() - lastNotify < level.notifyInterval)) {
            // release dialog blocker
            synchronized (UnsupportedVersionReporter.class) {
                isShowed = false;
            }
            return;
        }

        // A null package falls back to the app's own package name for the store link.
        final String packageStringFinal = packageString == null ? App.getInstance().getPackageName() : packageString;

        // HARD gets no cancel button, so its only button is update; the same listener serves every
        // button.
        SimpleDialogFactory factory = new SimpleDialogFactory(
                activity,
                Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_TITLE"),
                Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_MESSAGE"),
                Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_UPDATE_BUTTON"),
                level == Level.HARD ? null : Translate.get("TRANS_PORTABLE_UNSUPPORTED_VERSION_DIALOG_CANCEL_BUTTON"),
                null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button records the display (which also lets the next report
                        // come); only the update button opens the store.
                        instance.notifyDialogDisplayed(level);
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            instance.updateApp(activity, packageStringFinal);
                        }
                        dialog.dismiss();
                    }
                },
                null
        );

        AlertDialog dialog = factory.create();
        // HARD cannot be cancelled. Back is intercepted instead to record the display, close the
        // dialog and finish the activity, so the user can only update or leave.
        if (level == Level.HARD) {
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        instance.notifyDialogDisplayed(level);
                        dialog.dismiss();
                        activity.finish();
                    }
                    return false;
                }
            });
        } else {
            // Cancelling a SOFT dialog records the display just like a button press.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    instance.notifyDialogDisplayed(level);
                }
            });
        }
        dialog.show();
    }

    /**
     * Start google play store with update
     */
    private void updateApp(Activity activity, String packageString) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageString)));
    }

    /**
     * Runs on the activity the task queue hands over. HARD also finishes that activity after
     * starting the splash screen.
     */
    private static void reportUnsupportedVersion(Level level, String packageString, LsFragmentActivity activity) {
        if (level == null) return;

        switch (level) {
            case SOFT:
                instance.reportSoft(activity, packageString);
                break;
            case HARD:
                instance.reportHard(activity, packageString);
                activity.finish();
                break;
        }
    }

    /**
     * Queues the report as a task for the next available activity.
     */
    public static void setReportUnsupportedVersionActivityTask(final Level level, String parse) {
        String packageString = "";
        final String packageStringFinal;
        // The flag is checked and set in one synchronized block, so only one caller gets past it
        // until the flag is released.
        synchronized (UnsupportedVersionReporter.class) {
            // only one dialog at time
            if (level == null || isShowed) return;
            isShowed = true;
        }
        switch (level) {
            case SOFT:// if soft, parse second parameter
                // SOFT expects "package|seconds", e.g. "com.example|3600". The pipe is escaped
                // because split takes a regex. Anything other than exactly two parts is dropped,
                // and the next report may come.
                String[] split = parse.split("\\|");
                if (split.length != 2) {
                    synchronized (UnsupportedVersionReporter.class) {
                        isShowed = false;
                    }
                    return;
                }
                packageString = split[0];
                // The interval is set here, before any dialog exists, so the throttle in
                // displayDialog already uses it.
                setLevelDisplayInterval(Level.SOFT, NumberUtils.parseIntSafe(split[1]));
                break;
            case HARD:
                // HARD takes the whole parse string as the package name.
                packageString = parse;
                break;
        }

        packageStringFinal = packageString;

        // Queuing is done on the App handler's thread. The task runs later with whichever
        // LsFragmentActivity the queue supplies.
        App.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
                    @Override
                    public void run(LsFragmentActivity fragmentActivity) {
                        reportUnsupportedVersion(level, packageStringFinal, fragmentActivity);
                    }
                });
            }
        });

    }

}
