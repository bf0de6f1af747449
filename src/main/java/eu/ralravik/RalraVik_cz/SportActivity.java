/*
 * Base activity that holds the selected sport and day, restores them from saved state or launch
 * extras, and reports them to AbstractLoader on creation. It wires the action-bar league icon to
 * toggleMyLeague, which adds a favourite league at once or asks before removing one. A refresh
 * runs as a chain: runAppRefresh registers a receiver, clears loaders and cleans DownloadService.
 * The cleaned broadcast calls appRefresh, which shows a loading dialog and restarts through
 * restartIntent now if fragments are resumed, or else on the next onResumeFragments. restartIntent
 * is only captured in onResumeFragments, so the restart needs that callback to have run.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.dialog.DialogFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.MyLeagueIconView;

public abstract class SportActivity extends LsFragmentActivity {

    public static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    /**
     * Bundle and intent key under which the day offset is stored; onCreate and appRefresh2 both
     * use it.
     */
    public static final String ARG_DAY = "ARG_EVENT_PARTICIPANT_ID";
    /**
     * Sentinel for a day that has not been set; onCreate checks for it to decide whether to read
     * state.
     */
    public static final int INVALID_DAY = Integer.MIN_VALUE;
    private Sport sport;
    private int day = INVALID_DAY;
    /**
     * Set by appRefresh; nothing in this class resets it, so once true, every later
     * onResumeFragments call runs appRefresh2.
     */
    private boolean appRefresh1Runned;
    /**
     * True from onResumeFragments until onPause; appRefresh reads it to decide whether to restart
     * at once or wait.
     */
    private boolean onResumeFragmentsCalled;
    private boolean isRefreshingAfterMidnight;
    // o jaký intent se má SportActivity znova spustit při MidnightRefresh
    private Intent restartIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without saved state the launch extras are used instead, so the same two keys work for
        // both first launch and recreation.
        if(savedInstanceState == null) {
            savedInstanceState = getIntent().getExtras();
        }
        // A new instance still has default fields, so this branch runs. A stored sport id of -1,
        // which onSaveInstanceState writes when sport is null, falls back to the DEFAULT_SPORT
        // setting; a missing day becomes 0.
        if (day == INVALID_DAY || sport == null) {
            int storedSportId = Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT);

            int sportId = storedSportId;
            if(savedInstanceState != null && savedInstanceState.containsKey(ARG_SPORT_ID) && savedInstanceState.getInt(ARG_SPORT_ID) != -1) {
                sportId = savedInstanceState.getInt(ARG_SPORT_ID);
            }

            int day = 0;
            if(savedInstanceState != null && savedInstanceState.containsKey(ARG_DAY)) {
                day = savedInstanceState.getInt(ARG_DAY);
            }
            setSport(sportId);
            setDay(day);
        } else {
            // Both branches notify AbstractLoader with the current day and sport; this branch
            // skips the reload from the bundle.
            AbstractLoader.notifyDayOrSportChange(getDay(), getSport());
            return;
        }
        AbstractLoader.notifyDayOrSportChange(getDay(), getSport());
    }

    @Override
    public void setContentView(int id) {
        super.setContentView(id);
        // Each icon carries its own sport and template id, so one listener serves all league
        // icons.
        getActionBarFiller().getButtonsManager().setMyLeaguesButtonListener(new ButtonsManager.MyLeaguesButtonOnClickListener() {
            @Override
            public void onClick(MyLeagueIconView icon) {
                toggleMyLeague(icon.getSportId(), icon.getTemplateId(), SportActivity.this);
                icon.toggle();
            }
        });
    }

    /*
     * Setup actionBar date controller.
     */
    protected void setupActionBarDate() {
        // The subtitle is derived from the stored day offset by Common.getActionBarCalendar.
        getActionBarFiller().setSubTitle(Common.getActionBarCalendar(day));
    }

    /**
     * Set sport in activity (arg)
     *
     * @param sportId int
     */
    public final void setSport(int sportId) {
        sport = Sports.getById(sportId);
    }

    public final void setDay(int day) {
        this.day = day;
    }

    public Sport getSport() {
        return sport;
    }

    public int getDay() {
        return day;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A null sport is saved as -1, which onCreate reads as no id and replaces with the default
        // sport.
        outState.putInt(ARG_DAY, day);
        int sportId = -1;
        if (sport != null) {
            sportId = sport.getId();
        }
        outState.putInt(ARG_SPORT_ID, sportId);

        super.onSaveInstanceState(outState);
    }

    public static void toggleMyLeague(int sportId, String
            templateId, Activity activity) {
        // Convenience overload with no extra dialog listener.
        toggleMyLeague(sportId, templateId, activity, null);
    }


    /**
     * Toggle my league status of an item.
     * If it is a top league, it gets asked whether it should be removed from top leagues.
     * If it is not a top league, it becomes one and gest analytically tracked.
     *
     * @param sportId    int containing sport id
     * @param templateId String containing template id
     * @param activity   Activity in order to be able to show a dialog and not to leak
     */
    public static void toggleMyLeague(final int sportId, final String templateId, final Activity activity, final DialogInterface.OnClickListener onClickListener) {
        // A league that is not yet a favourite is added right away with no dialog, and a toast
        // confirms it.
        if (!MyLeagues.isTopLeague(sportId, templateId)) {
            MyLeagues.toggleTopLeague(sportId, templateId);
            // Template ids are split at the first underscore: "12_ab_c" gives 12 and "ab_c". A
            // non-numeric prefix makes Integer.valueOf throw NumberFormatException; ids with no
            // underscore skip tracking.
            if (templateId != null && templateId.contains("_")) {
                Analytics.getInstance().trackAddMyLeagues(sportId, Integer.valueOf(templateId.substring(0, templateId.indexOf("_"))), templateId.substring(templateId.indexOf("_") + 1));
            }
            SharedToast.showText(Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_FAVOURITE_COMPETITIONS"));
            return;
        }


        // already selected => ask user
        String no = Translate.get("TRANS_PORTABLE_BUTTON_NO");
        String question = Translate.get("TRANS_PORTABLE_FAVOURITE_COMPETITIONS_REALLY_REMOVE_FROM");
        String delete = Translate.get("TRANS_PORTABLE_BUTTON_REMOVE");
        // The caller's listener is called first, for every button; removal happens only on the
        // positive button, and the dialog is dismissed in all cases.
        DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(onClickListener != null) {
                    onClickListener.onClick(dialog, which);
                }
                if (which == Dialog.BUTTON_POSITIVE) {
                    MyLeagues.toggleTopLeague(sportId, templateId);
                    SharedToast.showText(Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_FAVOURITE_COMPETITIONS"));
                }
                dialog.dismiss();
            }
        };
        new DialogFactory(activity).showAnswerDialog(question, delete, no, l);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that a refresh completing while paused waits for the next onResumeFragments.
        onResumeFragmentsCalled = false;
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        onResumeFragmentsCalled = true;
        // The restart intent is recomputed from the navigation's base intent on each resume, so it
        // matches the screen last shown.
        restartIntent = getNavigation().getIntentResolver().getBaseIntent(SportActivity.this);
        Kocka.log(Level.DEBUG, manager -> manager.log("OnResumeFragments with intent: " + restartIntent.getExtras() + ", appRefresh1Runned: "
                + appRefresh1Runned));
        // Completes a refresh whose cleaned broadcast arrived while fragments were not resumed.
        if (appRefresh1Runned) {
            appRefresh2();
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver in case the activity is destroyed before the cleaned broadcast
        // arrives; the receiver also unregisters itself once it fires.
        LocalBroadcastManager.getInstance(App.getContext()).unregisterReceiver(responseDownloadServiceCleanedHandler);
        super.onDestroy();
    }

    public boolean isRefreshingAfterMidnight() {
        return isRefreshingAfterMidnight;
    }

    protected void runAppRefresh() {
        // The flag stays set for the rest of this instance; nothing here clears it.
        isRefreshingAfterMidnight = true;
        Kocka.log(Level.DEBUG,
                manager -> manager.log("App refresh - Clean download service, restartIntent extras: "
                        + (restartIntent != null ? restartIntent.getExtras() : "'Null intent'")));
        // The receiver is registered before DownloadService.clean runs, so a cleaned broadcast
        // sent during the clean is not missed.
        LocalBroadcastManager.getInstance(App.getContext()).registerReceiver(responseDownloadServiceCleanedHandler,
                DownloadService.serviceCleanedReceiverFilter);
        AbstractLoader.clearAll();
        DownloadService.clean();
    }

    private void appRefresh() {
        appRefresh1Runned = true;
        Kocka.log(Level.DEBUG, manager -> manager.log("App refresh - Start new activity, restartIntent extras: "
                + (restartIntent != null ? restartIntent.getExtras() : "'Null intent'")));
        SportActivity.this.showDialog(new DialogManager.DialogLock(SportActivity.this.getClass(),
                DialogManager.Types.LOADING));
        // The activity restarts only while fragments are resumed; otherwise onResumeFragments does
        // it, because appRefresh1Runned is now true.
        if (onResumeFragmentsCalled) {
            appRefresh2();
        }
    }

    private void appRefresh2() {
        // CLEAR_TOP is set so the activities above the target are closed. The day is reset to 0
        // and the current sport id is kept, and overridePendingTransition(0, 0) turns off the
        // transition animation.
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (sport != null) {
            restartIntent.putExtra(ARG_SPORT_ID, sport.getId());
        }
        restartIntent.putExtra(ARG_DAY, 0);
        Kocka.log(Level.DEBUG, manager -> manager.log("App refresh - Start new activity with restart intent extras: "
                + restartIntent.getExtras()));
        SportActivity.this.startActivity(restartIntent);
        SportActivity.this.overridePendingTransition(0, 0);
        CustomKeys.logMidnightRefresh();
    }

    /**
     * Listen for broadcasts from {@link DownloadService} which notifies about cleaning downloader queue.
     * When received, start refreshing next activity with broadcast unregister.
     */
    private final BroadcastReceiver responseDownloadServiceCleanedHandler = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters first, so the refresh runs only once per runAppRefresh call.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            appRefresh();
        }
    };
}
