/*
 * Base activity that other screens extend: it sets up the toolbar action bar, a lazily built
 * dialog manager, navigation state saving, a consent redirect and a queue of tasks that run
 * against whichever activity is showing. onCreate adjusts the window on some devices and creates
 * navigation. setContentView installs the toolbar, then initActionBar, then the dialog manager. On
 * each resume the task loader is forced to load. That registers the loader with the static
 * ActivityTaskQueue, which hands the shared queue back through onLoadFinished, and the tasks are
 * polled and run one by one. addTask calls made while a loader is registered trigger the same
 * delivery at once.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import dagger.android.support.DaggerAppCompatActivity;

import eu.ralravik.RalraVik_cz.app.RecentAppsFillerResolver;
import eu.ralravik.RalraVik_cz.dialog.DialogFactory;
import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.loader.SupportLoaderManagerWrapper;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.DownloadService;
import eu.ralravik.RalraVik_cz.service.ServiceStarter;
import eu.ralravik.RalraVik_cz.utils.debug.DebugNotificationsManager;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFillerImpl;
import eu.ralravik.RalraVik_cz.utils.navigation.Navigation;
import eu.ralravik.RalraVik_cz.utils.navigation.NavigationFactory;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.ShareIconView;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarFillerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManagerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.type.NetworkErrorDialogView;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public abstract class LsFragmentActivity extends DaggerAppCompatActivity implements LoaderManager.LoaderCallbacks<LsFragmentActivity.Queue> {

    /**
     * Saved-state key for whether the instance was saved during an orientation change; read back
     * in onRestoreInstanceState.
     */
    private static final String ARG_WAS_CONFIG_CHANGE = "LsFragmentActivity_was_config_change";
    /**
     * Saved-state key for the nested bundle holding the navigation notification id holder state.
     */
    private static final String ARG_NAVIGATOR_STATE = "ARG_NAVIGATOR_STATE";

    /**
     * The five package-private fields below are assigned by LsFragmentActivity_MembersInjector,
     * which is why they are not private.
     */
    CustomKeysWrapper customKeys;
    AnalyticsWrapper analytics;
    PrivacyModel privacyModel;
    App app;
    Settings settings;

    /**
     * Loader id passed to initLoader on every resume; reusing the same id returns the existing
     * loader rather than creating a new one.
     */
    private static final int THE_ACTIVITY_TASKS_LOADER = 1;
    // ------------------------------------------------------------------------
    // Dialogs
    // ------------------------------------------------------------------------

    public DialogFactory dialogFactory = new DialogFactory(this);

    private ActionBar actionBar;

    /**
     * True only between onResume and onPause; cleared before super.onPause runs.
     */
    private boolean isRunning;
    /**
     * isConfigChange is computed in onSaveInstanceState, while wasConfigChange also comes back
     * from the saved bundle so the recreated instance can report it.
     */
    private boolean isConfigChange;
    private boolean wasConfigChange;
    /**
     * Fixed once in onCreate from the current screen width.
     */
    private boolean twoPane;
    private DialogManager dialogManager;
    private ActionBarFiller actionBarFiller;
    private ShareIconView shareIcon;
    private Navigation navigation;
    private View abCustomView;
    /**
     * Only the latest dialog from onNewDialog is tracked, weakly, so this field does not keep a
     * dialog reachable by itself.
     */
    private WeakReference<AlertDialog> activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Work around for Alcatel and TCL smartphones: shrink the window by the height of the soft buttons bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Applies only on API 17 to 23 and when the lowercased manufacturer contains "alcatel"
            // or starts with "tcl".
            if (Build.MANUFACTURER != null && (Build.MANUFACTURER.toLowerCase().contains("alcatel") || Build.MANUFACTURER.toLowerCase().startsWith("tcl"))) {

                // Example: real height 1920 px and usable height 1800 px give 120, so the window
                // height is set to 1920 - 120 = 1800 while its width is kept.
                int softButtonsBarHeight = getSoftbuttonsbarHeight();
                if (softButtonsBarHeight > 0) {
                    final DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                    getWindow().setLayout(getWindow().getAttributes().width, metrics.heightPixels - softButtonsBarHeight);
                    // The message is built inside the callback, so the string is only assembled
                    // when the crash log is enabled.
                    Kocka.logToCrashlytics(Level.WARNING, new LogCallback() {
                        @Override
                        public void onEnabled(LogManager logManager) {
                            logManager.log("Activity window height change to: " +
                                    (metrics.heightPixels - softButtonsBarHeight) +
                                    ", realHeight: " + metrics.heightPixels);
                        }
                    });
                }
            }
        }

        twoPane = useSplitScreen();
        // Created here because onSaveInstanceState and onRestoreInstanceState dereference
        // navigation; both run after onCreate.
        navigation = NavigationFactory.INSTANCE.make(this, analytics, new IntentFillerImpl());
        // Depends on app having been injected before this point.
        setSplashShowed();
        RecentAppsFillerResolver.INSTANCE.getRecentAppsInfoFiller().setStatusBarRecentColour(this);
    }

    /**
     * getMetrics reports the usable height without system decorations and getRealMetrics the full
     * panel height, so the difference is the soft button bar; it returns 0 below API 17 or when
     * the heights match.
     */
    private int getSoftbuttonsbarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            final DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int usableHeight = metrics.heightPixels;
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            if (realHeight > usableHeight)
                return realHeight - usableHeight;
        }
        return 0;
    }

    public boolean useSplitScreen() {
        // The comparison is strict: a width of 600dp gives single pane and 601dp gives two pane.
        return getResources().getConfiguration().screenWidthDp > 600;
    }

    @Override
    public final LoaderManager getSupportLoaderManager() {
        // The framework manager is wrapped once and cached; the method is final, so subclasses and
        // onPostResume always get the wrapper.
        if (loaderManagerWrapper == null) {
            loaderManagerWrapper = new SupportLoaderManagerWrapper(
                    super.getSupportLoaderManager(),
                    getBaseContext()
            );
        }
        return loaderManagerWrapper;
    }

    private LoaderManager loaderManagerWrapper;

    @Override
    protected void onStart() {
        super.onStart();
        DebugNotificationsManager.getInstance().inOnStartActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugNotificationsManager.getInstance().inOnStopActivity();
    }

    public Navigation getNavigation(){
        return navigation;
    }

    protected void setSplashShowed() {
        app.setSplashShowed();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the last dialog registered through onNewDialog, if it is still reachable, so
        // it does not outlive the activity.
        if(activeDialog != null){
            AlertDialog dialog = activeDialog.get();
            if(dialog != null){
                dialog.dismiss();
            }
        }

    }

    @Override
    public Loader<Queue> onCreateLoader(int i, Bundle bundle) {
        // The id and arguments are ignored; every loader created here is an ActivityTaskLoader.
        return new ActivityTaskLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Queue> stringLoader, Queue privacyModelQueue) {
        // Tasks are polled one at a time and run with this activity until the queue is empty or
        // the activity is finishing. Tasks left behind stay in the shared static queue for the
        // next delivery, and tasks added while one runs are picked up by the same loop.
        ActivityTaskQueue.Task task = null;
        do {
            if (!isFinishing()) {
                task = privacyModelQueue.getTask();
                if (task != null) {
                    task.run(this);
                }
            }
        } while (task != null && !isFinishing());
    }

    @Override
    public void onLoaderReset(Loader<Queue> stringLoader) {
    }

    public boolean isTwoPane() {
        return twoPane;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Navigation state is nested in its own bundle under ARG_NAVIGATOR_STATE.
        Bundle navigationState = new Bundle();
        navigation.getNotificationIdHolder().onSaveInstanceState(navigationState);
        outState.putBundle(ARG_NAVIGATOR_STATE, navigationState);
        // Nonzero only when the orientation bit is among the changing configurations, for example
        // a rotation; other changes give false.
        this.isConfigChange = (getChangingConfigurations() & ActivityInfo.CONFIG_ORIENTATION) > 0;
        this.wasConfigChange = this.isConfigChange;
        outState.putBoolean(ARG_WAS_CONFIG_CHANGE, this.wasConfigChange);
        Kocka.log(Level.DEBUG, new LogCallback() {
            @Override
            public void onEnabled(LogManager logManager) {
                logManager.log("Activity orientation change: " + isConfigChange);
            }
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        navigation.getNotificationIdHolder().onRestoreInstanceState(savedInstanceState.getBundle(ARG_NAVIGATOR_STATE));
        // Restores the flag so isRestoreAfterOrientationChange reports it in the recreated
        // instance.
        this.wasConfigChange = savedInstanceState.getBoolean(ARG_WAS_CONFIG_CHANGE);
    }

    @Override
    public boolean isChangingConfigurations() {
        return super.isChangingConfigurations();
    }

    public boolean isRestoreAfterOrientationChange() {
        return wasConfigChange;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        // The app handler is resumed and paused in step with isRunning.
        app.getHandler().resume();
        customKeys.logActivity(getClass().getName(), CustomKeys.Status.RESUME);
        // Each resume opens the consent screen while the user has not agreed, except in the
        // privacy settings and splash screens.
        if (!privacyModel.userAgreed() &&
                !(this instanceof PrivacySettingsActivity) &&
                !(this instanceof SplashScreenActivity)
        ) {
            startActivity(new Intent(this, GdprConsentActivity.class));
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // This static switch turns on debug logging for all loader managers.
        LoaderManager.enableDebugLogging(true);
        // forceLoad calls onForceLoad, which registers this loader with ActivityTaskQueue and
        // delivers any tasks queued while no activity was resumed.
        getSupportLoaderManager().initLoader(THE_ACTIVITY_TASKS_LOADER, null, this).forceLoad();
    }

    @Override
    protected void onPause() {
        // Cleared before the superclass pause so code running during the pause already sees the
        // activity as not running.
        isRunning = false;
        app.getHandler().pause();
        super.onPause();
        // Reports STOP when the activity is finishing, otherwise PAUSE.
        customKeys.logActivity(
                getClass().getName(), isFinishing()
                        ? CustomKeys.Status.STOP
                        : CustomKeys.Status.PAUSE
        );
    }

    public boolean isRunning() {
        return isRunning;
    }

    // ------------------------------------------------------------------------
    // Dialogs
    // ------------------------------------------------------------------------

    public void showNetworkErrorDialog(DialogManager.DialogLock dialogLock, boolean allowDialog) {
        // When no dialog is allowed, recovery starts straight away without showing one.
        if (allowDialog) {
            getDialogManager().show(dialogLock);
        } else {
            tryToRecoverFromNetworkError();
        }
    }

    public void showDialog(DialogManager.DialogLock dialogLock) {
        getDialogManager().show(dialogLock);
    }

    public void hideDialog(DialogManager.DialogLock dialogLock) {
        getDialogManager().hide(dialogLock);
    }

    public void onNewDialog(AlertDialog dialog) {
        // Only one dialog is kept: the previous one is dismissed before the new one is tracked.
        if (activeDialog != null) {
            AlertDialog oldDialog = activeDialog.get();
            if(oldDialog != null) {
                oldDialog.dismiss();
            }
        }
        activeDialog = new WeakReference<>(dialog);
    }


    private void tryToRecoverFromNetworkError() {
        // Hides every network error dialog, then asks DownloadService, with the recovery flag set,
        // to try again using the application context.
        getDialogManager().hideAll(DialogManager.Types.NETWORK_ERROR);
        Intent downloadService = new Intent(App.getContext(), DownloadService.class);
        downloadService.putExtra("FLAG_TRY_TO_RECOVER_FROM_NETWORK_ERROR", true);
        new ServiceStarter().startService(App.getContext(), downloadService);
    }


    // ------------------------------------------------------------------------
    // ActionBar
    // ------------------------------------------------------------------------

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Uses the layout's toolbar with id actionbar if there is one; otherwise a detached
        // Toolbar is created so setSupportActionBar still gets one.
        Toolbar abToolBar = (Toolbar) findViewById(R.id.actionbar);
        if (abToolBar == null) {
            abToolBar = new Toolbar(this);
        }
        setSupportActionBar(abToolBar);

        actionBar = getSupportActionBar();
        initActionBar();
        // Runs after initActionBar because initDialogManager looks for the loading frame inside
        // abCustomView. A dialog manager built earlier through getDialogManager stays cached
        // without that frame.
        dialogManager = getDialogManager();
    }

    private DialogManager initDialogManager() {
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ViewGroup viewDialogs = (ViewGroup) rootView.findViewById(R.id.dialogs_view);
        // If the layout has no dialogs container, a full-size FrameLayout with that id is added
        // after the layout's own views, so it covers them.
        if (viewDialogs == null) {
            viewDialogs = new FrameLayout(this);
            viewDialogs.setId(R.id.dialogs_view);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            viewDialogs.setLayoutParams(params);
            rootView.addView(viewDialogs);
        }

        // Stays null unless there is both an action bar and a custom action bar view.
        ViewGroup viewLoading = null;
        if (getSupportActionBar() != null && abCustomView != null) {
            viewLoading = (ViewGroup) abCustomView.findViewById(R.id.event_list_activity_actionbar_loading_frame);
        }

        // The error dialog's button triggers the same recovery as showNetworkErrorDialog with
        // allowDialog false.
        return DialogManagerFactory.makeInstance(this, viewDialogs, viewLoading, new NetworkErrorDialogView.OnButtonClickListener() {
            @Override
            public void onClick() {
                tryToRecoverFromNetworkError();
            }
        });
    }

    /**
     * Built on first use and then cached; setContentView also calls this method.
     */
    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = initDialogManager();
        }
        return dialogManager;
    }

    protected void initActionBar() {
        // Returns early when there is no action bar, or when the layout has no view with id
        // actionbar. In that case shareIcon and actionBarFiller stay null, and getActionBarFiller
        // later builds a filler with a null view.
        if (actionBar == null) {
            return;
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);

        abCustomView = findViewById(R.id.actionbar);
        if (abCustomView == null) {
            return;
        }
        shareIcon = (ShareIconView) abCustomView.findViewById(R.id.shareButton);
        actionBarFiller = ActionBarFillerFactory.makeActionBarFiller(abCustomView, this);


        // The listener receives the library's share icon type and casts it to the app's
        // ShareIconView, which shares using this activity.
        actionBarFiller.getButtonsManager().setShareButtonListener(new ButtonsManager.ShareButtonOnClickListener() {
            @Override
            public void onClick(eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView shareButton) {
                final ShareIconView shareBtn = (ShareIconView) shareButton;
                shareBtn.share(LsFragmentActivity.this);
            }
        });

    }

    public void setShareButtonDetailViewParent(ViewGroup parent) {
        // Requires initActionBar to have found the share button.
        shareIcon.setDetailViewParent(parent);
    }

    public final ActionBarFiller getActionBarFiller() {
        if (actionBarFiller == null) {
            actionBarFiller = makeActionBarFiller(null);
        }
        return actionBarFiller;
    }


    /**
     * A non-null result from makeCustomActionBarFiller takes precedence; otherwise the factory is
     * called with or without the fragment.
     */
    public final ActionBarFiller makeActionBarFiller(LsFragment ctxFragment) {
        ActionBarFiller abf = makeCustomActionBarFiller();
        if (abf != null) {
            return abf;
        }
        if (ctxFragment == null) {
            return ActionBarFillerFactory.makeActionBarFiller(abCustomView, this);
        } else {
            return ActionBarFillerFactory.makeActionBarFiller(abCustomView, this, ctxFragment);
        }
    }

    /**
     * Default hook returning null, so the factory filler is used.
     */
    public ActionBarFiller makeCustomActionBarFiller() {
        return null;
    }

    protected void displayTwoPaneActionBar() {
        // Requires abCustomView and its right part; displaySinglePaneActionBar checks both for
        // null instead.
        abCustomView.findViewById(R.id.rightPartWrap).setVisibility(View.VISIBLE);
    }

    protected void displaySinglePaneActionBar() {
        if (abCustomView != null && abCustomView.findViewById(R.id.rightPartWrap) != null) {
            abCustomView.findViewById(R.id.rightPartWrap).setVisibility(View.GONE);
        }
    }

    public abstract boolean actionBarAccessPermitted(Object type);


    /**
     * Wraps the shared static queue without copying it, so getTask removes tasks from that queue
     * and returns null once it is empty.
     */
    protected static class Queue {
        private java.util.Queue<ActivityTaskQueue.Task> queue;

        private Queue(java.util.Queue<ActivityTaskQueue.Task> queue) {
            this.queue = queue;
        }

        protected ActivityTaskQueue.Task getTask() {
            return queue.poll();
        }
    }



    /**
     * Loads nothing in the background: starting or forcing a load registers it as the current
     * loader, and that registration immediately delivers the pending tasks.
     */
    private static class ActivityTaskLoader extends Loader<Queue> {


        ActivityTaskLoader(Context context) {
            super(context);
        }

        @Override
        protected void onStartLoading() {
            super.onStartLoading();
            ActivityTaskQueue.setLoader(this);
        }

        @Override
        protected void onForceLoad() {
            super.onForceLoad();
            ActivityTaskQueue.setLoader(this);
        }

        /**
         * deliverResult hands the wrapped queue to the registered callbacks, which is
         * onLoadFinished in the activity.
         */
        void runTasks() {
            Queue q = new Queue(ActivityTaskQueue.getTasksQue());
            deliverResult(q);
        }

        @Override
        protected void onStopLoading() {
            super.onStopLoading();
        }
    }







    /**
     * The queue and loader reference are static, so they are shared by all activities; tasks go to
     * whichever activity last registered its loader.
     */
    public static class ActivityTaskQueue {

        /**
         * Held weakly so this static field alone does not keep the loader reachable.
         */
        private static WeakReference<ActivityTaskLoader> activityTasksLoaderWeakReference;
        private static java.util.Queue<Task> taskQueue = new LinkedList<>();

        private static void setLoader(ActivityTaskLoader loader) {
            activityTasksLoaderWeakReference = new WeakReference<>(loader);
            tryToRunTasks();
        }

        /**
         * Add task to be run by the activity. If the task loader is not set yet, the task is run
         * once the loader is set; otherwise it is run immediately.
         *
         * @param task task to run
         */
        public static void addTask(Task task) {
            taskQueue.add(task);
            tryToRunTasks();
        }

        private static java.util.Queue<Task> getTasksQue() {
            return taskQueue;
        }

        /**
         * With no loader registered, or once it has been collected, tasks wait in the queue until
         * the next setLoader.
         */
        private static void tryToRunTasks() {
            if (activityTasksLoaderWeakReference != null) {
                ActivityTaskLoader loader = activityTasksLoaderWeakReference.get();
                if (loader != null) {
                    loader.runTasks();
                }
            }
        }

        /**
         * run receives the activity whose loader delivered the queue.
         */
        public interface Task {
            void run(LsFragmentActivity activity);
        }

    }
}
