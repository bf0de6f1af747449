package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;

/**
 * app rater class
 */
public class AppRater {
    /**
     * app package
     */
    protected static String _appPackage;

    /**
     * debug flag
     */
    protected static boolean _debug = false;

    /**
     * days until prompt
     */
    protected static int _daysUntilPrompt = 30; //Min number of days

    /**
     * days before reminding
     */
    protected static int _daysBeforeReminding = 1;

    /**
     * uses until prompt
     */
    protected static int _usesUntilPrompt = 20; //Min number of uses

    /**
     * preferences
     */
    protected static final String PREFS = "APPRATER_PREFS";

    /**
     * uses
     */
    protected static final String USECOUNT = "USECOUNT";

    /**
     * current version
     */
    protected static final String CURRENTVERSION = "CURRENTVERSION";

    /**
     * first use
     */
    protected static final String FIRSTUSE = "FIRSTUSE";

    /**
     * decline to rate
     */
    protected static final String DECLINETORATE = "DECLINETORATE";

    /**
     * reminder request date
     */
    protected static final String REMINDERREQUESTDATE = "REMINDERREQUESTDATE";

    /**
     * rated current build
     */
    protected static final String RATEDCURRENTVERSION = "RATEDCURRENTVERSION";

    /**
     * shared preferences
     */
    protected static SharedPreferences prefs = App.getContext().getSharedPreferences(PREFS, 0);

    /**
     * prefs editor
     */
    protected static SharedPreferences.Editor editor = prefs.edit();

    /**
     * app package setter
     * 
     * @param appPackage
     */
    public static void setAppPackage(String appPackage) {
        AppRater._appPackage = appPackage;
    }

    /**
     * debug setter
     * 
     * @param debug
     */
    public static void setDebug(boolean debug) {
        AppRater._debug = debug;
    }

    /**
     * uses until prompt setter
     * 
     * @param usesUntilPrompt
     */
    public static void setUsesUntilPrompt(int usesUntilPrompt) {
        AppRater._usesUntilPrompt = usesUntilPrompt;
    }

    /**
     * days until prompt setter
     * 
     * @param daysUntilPrompt
     */
    public static void setDaysUntilPrompt(int daysUntilPrompt) {
        AppRater._daysUntilPrompt = daysUntilPrompt;
    }

    /**
     * days before reminding setter
     * 
     * @param daysBeforeReminding
     */
    public static void setDaysBeforeReminding(int daysBeforeReminding) {
        AppRater._daysBeforeReminding = daysBeforeReminding;
    }
	
    /**
     * app resumed listener
     */
    public static void appResumed() {
        incrementCount();
    }

    /**
     * try to show rate app alert
     * 
     * @param activity
     */
    public static void tryToShowRateAlert(Activity activity) {
        // Counts and the version reset happen in appResumed, not here. This only reads the stored
        // state.
        if (ratingConditionsHaveBeenMet()) {
            showPrompt(activity);
        }
    }

    /**
     * rate app
     * 
     * @param activity
     */
    public static void rateApp(Activity activity){
        try {
            // If no installed app handles the market: scheme, the failure is only logged and the
            // user sees nothing further.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + _appPackage));
            activity.startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // Rebuilt as a final local so the anonymous log callback can capture it.
            final Uri uri = Uri.parse("market://details?id=" + _appPackage);
            Kocka.log(Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log(String.format("Uri not found: %s", uri));
                }
            });
        }
    }

    /**
     * increment application use
     */
    protected static void incrementCount() {
        // checkVersion returns false right after a version change, having already stored USECOUNT
        // as 1. Skipping the increment then keeps that launch counted once, not twice.
        if (checkVersion()){ //increment only if the tracked version has not changed
            // A missing USECOUNT reads as 0, so the first counted resume stores 1.
            final int useCount = prefs.getInt(USECOUNT, 0) + 1;
            editor.putInt(USECOUNT, useCount);
            editor.commit();
            if (_debug) {
                Kocka.log(Level.DEBUG, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager logManager) {
                        logManager.log(String.format("APPRATER Use count: %d", useCount));
                    }
                });
            }
        }
    }

    /**
     * check version
     * 
     * @return  whether the tracked version equals the current version (otherwise the stored state is reset)
     */
    protected static boolean checkVersion() {
        
        // check version
        String[] versionNumberSplit = App.getInstance().getPackageVersion().getName().split("\\.");
        
        // get version number (takes only first bit of numbers)
        String currentVersion = "0";
        if (versionNumberSplit.length > 0) {
        	currentVersion = versionNumberSplit[0];
        }
        
        // update version
        String trackingVersion = prefs.getString(CURRENTVERSION, null);
        if (trackingVersion == null) {
            // Written to the editor here but saved only by the commit in the matching branch
            // below, which is always taken on this path.
            editor.putString(CURRENTVERSION, currentVersion);
            trackingVersion = currentVersion;
        }
        
        // log tracking version
        if (_debug) {
            // Copied to a final local so the anonymous callback can capture it.
            final String finalTrackingVersion = trackingVersion;
            Kocka.log(Level.DEBUG, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log(String.format("APPRATER Tracking version: %s", finalTrackingVersion));
                }
            });
        }
        
        // return
        if (trackingVersion.equals(currentVersion)) {
            // set first use date if not set
            if (Long.valueOf(prefs.getLong(FIRSTUSE, 0)) == 0) {
                Long dateFirstLaunch = System.currentTimeMillis();
                editor.putLong(FIRSTUSE, dateFirstLaunch);
            }
            editor.commit();
            return true;
        } else {
            // reset if new version arrived
            editor.putString(CURRENTVERSION,currentVersion);
            editor.putLong(FIRSTUSE, System.currentTimeMillis());
            editor.putInt(USECOUNT, 1);
            editor.putBoolean(RATEDCURRENTVERSION, false);
            editor.putBoolean(DECLINETORATE, false);
            editor.putLong(REMINDERREQUESTDATE, 0);
            editor.commit();
            return false;
        }
    }

    /**
     * time since first launch
     * 
     * @return  time since launch date
     */
    protected static long timeSinceFirstLaunch() {
        // If FIRSTUSE was never stored, this returns the whole current epoch time in milliseconds.
        return System.currentTimeMillis() - prefs.getLong(FIRSTUSE, 0);
    }

    /**
     *
     * @return  has been met rating condition
     */
    protected static boolean ratingConditionsHaveBeenMet() {
        // debug - show
        if (_debug) {
            // Debug skips every condition, but showPrompt still checks the declined and rated
            // flags.
            return true;
        }

        // condition 1 - user has declined to rate
        if (userHasDeclinedToRate()) {
            return false;
        }

        // condition 2 - user has rated current version
        if (userHasRatedCurrentVersion()) {
            return false;
        }

        // condition 3 - min days until prompt
        long minLaunchesUntilPrompt = (_daysUntilPrompt * 86400000L);
        if (timeSinceFirstLaunch() < minLaunchesUntilPrompt) {
            return false;
        }

        // condition 4 - launches until prompt
        if (prefs.getInt(USECOUNT, 0) <= _usesUntilPrompt) {
            return false;
        }

        // condition 5 - days before reminding
        long reminderRequestDate = prefs.getLong(REMINDERREQUESTDATE, 0);
        // The reminder date is a future deadline. While now is at or before it the prompt is held
        // back, and 0 never blocks.
        if (reminderRequestDate >= System.currentTimeMillis()) {
            return false;
        }
        
        // finally, return true
        return true;
    }

    /**
     * check user and show prompt
     *
     * @param activity  show activity
     */
    protected static void showPrompt(Activity activity) {
 
    	// Repeats the flag checks because debug mode bypasses them in ratingConditionsHaveBeenMet.
    	if (!userHasDeclinedToRate() && !userHasRatedCurrentVersion()){
    		showRatingAlert(activity);
    	}
		
    }

    /**
     * show rating alert
     *
     * @param activity  show activity
     */
    protected static void showRatingAlert(final Activity activity) {
        // The OK button stores RATEDCURRENTVERSION as true. In this class only checkVersion
        // writes DECLINETORATE, always as false.
        final Dialog dialog  = new Dialog(activity);
        dialog.setTitle(activity.getString(R.string.app_name));

        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(LinearLayout.VERTICAL);

        // question
        TextView tv = new TextView(activity);
        // Whole days since first use, by integer division: 45.5 days shows as 45. The translated
        // question must take one integer argument.
        tv.setText(String.format(Translate.get("TRANS_PORTABLE_RATE_QUESTION_1"), (timeSinceFirstLaunch()/86400000))+ "\n\n"+ Translate.get("TRANS_PORTABLE_RATE_QUESTION_2"));
        tv.setPadding(Common.dimensionToPx(10), Common.dimensionToPx(10), Common.dimensionToPx(10), Common.dimensionToPx(10));
        ll.addView(tv);

        // button ok
        Button b1 = new Button(activity);
        b1.setText(Translate.get("TRANS_PORTABLE_RATE_ANSWER_OK"));
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor.putBoolean(RATEDCURRENTVERSION, true);
                editor.commit();
                AppRater.rateApp(activity);
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        // button remind
        Button b2 = new Button(activity);
        b2.setText(Translate.get("TRANS_PORTABLE_RATE_ANSWER_REMIND"));
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// With the default of 1 day, the prompt can return no earlier than 24 hours after
            	// the tap.
            	long date_reminder_request = System.currentTimeMillis() + (_daysBeforeReminding * 86400000L);
                editor.putLong(REMINDERREQUESTDATE, date_reminder_request);
                editor.commit();
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        dialog.setContentView(ll);
        dialog.show();
    }

    /**
     * @return has user declined to rate
     */
    protected static boolean userHasDeclinedToRate() {
        return prefs.getBoolean(DECLINETORATE, false);
    }

    /**
     * @return has user already rated current build
     */
    protected static boolean userHasRatedCurrentVersion() {
        return prefs.getBoolean(RATEDCURRENTVERSION, false);
    }
}
