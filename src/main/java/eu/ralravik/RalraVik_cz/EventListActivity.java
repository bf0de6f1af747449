/*
 * Runs the main event list screen. A tabbed list wrapper fragment fills the main container, and on
 * two-pane layouts a stack fragment fills a right container. Navigation requests from item
 * selection, intent extras, tab changes and sport or day changes become lists of stack-fragment
 * argument bundles. updateRightPaneStack routes them either to the right pane stack or to the list
 * wrapper's fragment stack manager. onStart starts a midnight checker and an app refresh checker
 * whose shared listener calls runAppRefresh. Config listeners are added in onResumeFragments and
 * removed in onPause. Back presses go to the sliding menu first, then the right pane stack, then
 * the list wrapper's stack, and the activity finishes when that stack has nothing left to pop.
 */
package eu.ralravik.RalraVik_cz;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.app.MidnightCheckerImpl;
import eu.ralravik.RalraVik_cz.app.refresh.AppRefreshCheckerFactory;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigChangeManager;
import eu.ralravik.RalraVik_cz.data.webConfig.ConfigTypes;
import eu.ralravik.RalraVik_cz.data.webConfig.WebConfigModel;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment;
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.mvp.mainTabs.MainTabsFragment;
import eu.ralravik.RalraVik_cz.mvp.view.ActivityFragmentNavigatorManager;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.UnsupportedVersionReporter;
import eu.ralravik.RalraVik_cz.utils.debug.DebugNotificationsManager;
import eu.ralravik.RalraVik_cz.utils.navigation.NotificationIdHolder;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.RightPaneFragmentWithTabMenu;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarListener;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarListenerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.sidemenu.Menu;
import eu.ralravik.RalraVik_cz.view.sidemenu.MenuFactory;
import eu.ralravik.RalraVik_cz.view.util.PicassoCustom;
import eu.ralravik.javalib.app.refresh.AppRefreshChecker;
import eu.ralravik.javalib.app.refresh.MidnightChecker;
import eu.ralravik.javalib.app.refresh.OnRefreshListener;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.utils.ViewListener;
import eu.ralravik.javalib.utils.time.ServerTime;
import eu.ralravik.javalib.utils.time.TimeDateFormatter;
import eu.ralravik.javalib.utils.time.TimeZoneProviderImpl;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.data.dialog.DialogItem;
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl;
import eu.ralravik.sharedlib.data.dialog.PositionHolder;
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

public class EventListActivity extends SportActivity implements ListViewDialogFragment.ListViewDialogStateListener<Void>, ActivityFragmentNavigatorManager.Navigator {

    /**
     * Keys under which onSaveInstanceState stores the menu state, the right pane stack, the last
     * midnight timestamp and the refresh checker state; the tag below is used both to add the
     * right pane stack fragment and to find it again after recreation.
     */
    private static final String ARG_LEFT_MENU_BUNDLE = "ARG_LEFT_MENU_BUNDLE";
    private static final String ARG_RIGHT_PANE_BUNDLE = "ARG_RIGHT_PANE_BUNDLE";
    private static final String ARG_SYNCHRONIZED_MIDNIGHT = "ARG_SYNCHRONIZED_MIDNIGHT";
    private static final String ARG_APP_REFRESH_CHECKER_STATE = "ARG_APP_REFRESH_CHECKER_STATE";
    private static final String RIGHT_PANE_STACK_FRAGMENT_TAG = "RIGHT_PANE_STACK_FRAGMENT_TAG";
    /**
     * Intent extra holding a tab position; onCreate reads it only when there is no saved instance
     * state.
     */
    public static final String ARG_SELECTED_TAB = "ARG_SELECTED_TAB";

    /**
     * onCreate fills this from the PRIMARY_TAB setting. It is removed when restoring from saved
     * state, in onPause, and once it has been applied, so the primary tab is applied only on a
     * fresh start. ARG_CHANGE_TAB takes precedence over it in changeTab.
     */
    public static final String ARG_DEFAULT_TAB = "ARG_DEFAULT_TAB";
    public static final String ARG_CHANGE_TAB = "ARG_CHANGE_TAB";

    /**
     * Sport id extra handled by tryToSetupFragmentsFromIntent; the stack extra below is a
     * parcelable list of stack-fragment argument bundles.
     */
    public static final String ARG_CHANGE_SPORT = "ARG_CHANGE_SPORT";
    public static final String ARG_RIGHT_PANE_STACK = "ARG_RIGHT_PANE_STACK";

    /**
     * Locks keyed by this class and a dialog type, passed to showDialog and hideDialog so the
     * loading and network error dialogs can be matched when they are shown and hidden.
     */
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
    private DialogManager.DialogLock networkErrorDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);

    private Menu slidingMenu;
    private MainTabsFragment listWrapperFragment;
    private StackFragment rightPaneStackFragment;
    private ActionBarListener actionBarListener;
    /**
     * Read in onCreate to resolve the primary tab, so it must be non-null before super.onCreate
     * returns.
     */
    Settings settings;
    private ServerTime.Callbacks serverTimeCallback;
    /**
     * Saved under "tabid". It is loaded from saved state or from the ARG_SELECTED_TAB extra, and
     * stays 0 otherwise. The local variable of the same name in changeTab shadows it and does not
     * update it.
     */
    private int selectedTabPos;
    /**
     * Set by onNewIntent so that the next onResumeFragments skips the web config download check;
     * that call then resets it to false.
     */
    private boolean isRecycled;
    /**
     * Started in onStart with appRefreshCheckerState and the midnight listener;
     * onSaveInstanceState stops it into a fresh state.
     */
    private AppRefreshChecker appRefreshChecker = AppRefreshCheckerFactory.make();

    /**
     * The sliding menu saves into this on pause and loads from it on resume;
     * onRestoreInstanceState replaces it with the saved bundle.
     */
    private State<Bundle> menuState = new AdvancedSaveState();
    private AdvancedSaveState appRefreshCheckerState;

    /**
     * Fires at most once per registration: on the first data domain change it unregisters itself
     * and refreshes the app. onResumeFragments registers it again and onPause removes it.
     */
    private ConfigChangeListener dataDomainChangeListener = new ConfigChangeListener() {
        @Override
        public void onChange(Object value) {
            Config.removeChangeListener(this);
            runAppRefresh();
        }
    };

    /**
     * Reacts only to CONFIG_LOAD_FINISHED. A finished load hides the loading dialog, while a
     * network error shows the loading dialog again together with the network error dialog for the
     * reported state.
     */
    private final ConfigChangeManager.ChangeListener webConfigChangeListener = new ConfigChangeManager.ChangeListener() {
        @Override
        public ConfigTypes configType() {
            return ConfigTypes.CONFIG_LOAD_FINISHED;
        }

        @Override
        public void onChange(String step) {
            hideDialog(loadingDialogLock);
        }

        @Override
        public void onNetworkError(boolean networkErrorState) {
            showDialog(loadingDialogLock);
            showNetworkErrorDialog(networkErrorDialogLock, networkErrorState);
        }
    };

    /**
     * Built in onCreate, from the saved last timestamp when the activity is being restored.
     */
    protected MidnightChecker midnightChecker;

    /**
     * Shared by the midnight checker and the app refresh checker. A refresh runs when the callback
     * reports not running or when the activity is running. The midnight checker is stopped and
     * detached first so it cannot trigger a second refresh.
     */
    private OnRefreshListener onPassMidnightListener = new OnRefreshListener() {
        @Override
        public void onRefresh(boolean running) {
            if (!running || isRunning()) {
                midnightChecker.stop();
                midnightChecker.setOnRefreshListener(null);
                runAppRefresh();
            }
        }
    };

    /**
     * Static, so the values outlive a single activity instance; initHelpScreenInfo computes them
     * once and finish() resets both.
     */
    private static boolean canShowHelpScreen;
    private static boolean canShowHelpScreenInitialized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set view
        setContentView(isTwoPane() ? R.layout.activity_item_twopane :
                R.layout.activity_item_list);

        // The menu and the action bar listener are created here because later steps of onCreate
        // and abListener rely on them.
        slidingMenu = MenuFactory.makeInstance(this);
        actionBarListener = ActionBarListenerFactory.makeInstance(this);
        setupActionBarDate();

        Intent intent = getIntent();
        // Maps the stored primary tab name to its position. TabTypes.valueOf throws
        // IllegalArgumentException if the stored string names no constant.
        intent.putExtra(EventListActivity.ARG_DEFAULT_TAB,
                TabTypes.valueOf(settings.getString(Settings.Keys.PRIMARY_TAB)).getTabPosition());

        // resolve unsupported version
        if (savedInstanceState != null) {
            // Copies the unsupported-version flags from the saved state back into the intent,
            // because onSaveInstanceState reads them from the intent on every later save. The
            // default tab is dropped so it does not override the restored tab.
            intent.putExtra("REPORT_UNSUPPORTED_VERSION",
                    savedInstanceState.getBoolean("REPORT_UNSUPPORTED_VERSION", false));
            intent.putExtra("REPORT_UNSUPPORTED_VERSION_LEVEL",
                    savedInstanceState.getInt("REPORT_UNSUPPORTED_VERSION_LEVEL", -1));
            intent.removeExtra(EventListActivity.ARG_DEFAULT_TAB);

            handleUnsupportedVersion(savedInstanceState);
        } else {
            handleUnsupportedVersion(intent.getExtras());
        }

        // Saved state wins; with no saved state the ARG_SELECTED_TAB extra is used when present.
        if (savedInstanceState != null) {
            selectedTabPos = savedInstanceState.getInt("tabid");
            Kocka.logToCrashlytics(Level.INFO, logManager ->
                    logManager.log("FSM", "EventListActivity load selPos " + selectedTabPos + " from SavedInstanceState " +
                            savedInstanceState.hashCode()));
        } else if (intent.getExtras() != null && intent.getExtras().containsKey(ARG_SELECTED_TAB)) {
            selectedTabPos = intent.getExtras().getInt(ARG_SELECTED_TAB);
            Kocka.logToCrashlytics(Level.INFO, logManager ->
                    logManager.log("FSM", "EventListActivity load selPos " + selectedTabPos + " from Extras"));
        }

        listWrapperFragment = (MainTabsFragment) getSupportFragmentManager()
                .findFragmentByTag(MainTabsFragment.makeTag());

        // Must run before initTwoPaneLayout and the right pane handling below, which both
        // dereference rightPaneStackFragment.
        initFragments();

        initTwoPaneLayout();

        // Every action bar button shares abListener, which dispatches by view id; the
        // close-right-pane button exists only in two-pane mode.
        ButtonsManager buttonsManager = getActionBarFiller().getButtonsManager();
        buttonsManager.setLeftButtonListener(abListener)
                .setCalendarButtonListener(abListener)
                .setMyGamesTrashButtonListener(abListener)
                .setMyTeamsSearchButtonListener(abListener)
                .setSearchButtonListener(abListener);

        if(isTwoPane()){
            buttonsManager.setCloseRightPaneButtonListener(abListener);
        }

        // One-shot callback that unregisters itself on the first synchronization; onStop also
        // removes it if it never fired.
        serverTimeCallback = new ServerTime.Callbacks() {
            @Override
            public void onSynchronized() {
                ServerTime.getInstance().removeCallbacks(this);
            }
        };
        ServerTime.getInstance().addCallbacks(serverTimeCallback);

        getActionBarFiller().setBackground(getSport());

        // After recreation in two-pane mode, any right pane bundles held by the list wrapper's
        // stack manager are moved into the right pane. Otherwise, a right pane stack fragment that
        // is still added has its stack replayed through updateRightPaneStack before
        // removeRightPane clears it. executePendingTransactions then removes it at once.
        if (isTwoPane() && savedInstanceState != null) {
            ArrayList<Bundle> bundles2 = listWrapperFragment.getFragmentStackManager().getRightPaneStackAndClear();
            if (!bundles2.isEmpty()) {
                updateRightPaneStack(bundles2);
            }
        } else if (rightPaneStackFragment.isAdded()) {
            updateRightPaneStack(rightPaneStackFragment.getStack());
            removeRightPane(false);
            getSupportFragmentManager().executePendingTransactions();
        }

        // In two-pane mode the list wrapper is always visible, so it is shown without animation.
        if (isTwoPane()) {
            listWrapperFragment.setAnimation(0, 0);
            getSupportFragmentManager()
                    .beginTransaction()
                    .show(listWrapperFragment)
                    .commit();
        }

        // An absent refresh checker bundle becomes an empty one, so appRefreshCheckerState is
        // never built on null.
        Bundle appRefreshCheckerBundle = null;
        if (savedInstanceState != null) {
            midnightChecker = new MidnightCheckerImpl(savedInstanceState.getLong(ARG_SYNCHRONIZED_MIDNIGHT));
            appRefreshCheckerBundle = savedInstanceState.getBundle(ARG_APP_REFRESH_CHECKER_STATE);
        } else {
            midnightChecker = new MidnightCheckerImpl();
        }

        if (appRefreshCheckerBundle == null) {
            appRefreshCheckerBundle = new Bundle();
        }
        appRefreshCheckerState = new AdvancedSaveState(appRefreshCheckerBundle);

        dialogFactory.launchTwitterAccountCancelDialog();
    }

    /**
     * A dialog is shown only when the bundle has the flag key and the flag is true. The level
     * falls back to -1 when missing and goes to Level.getById as is; a null bundle does nothing.
     */
    private void handleUnsupportedVersion(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("REPORT_UNSUPPORTED_VERSION")) {
            if (savedInstanceState.getBoolean("REPORT_UNSUPPORTED_VERSION")) {
                UnsupportedVersionReporter.displayDialog(
                        this,
                        UnsupportedVersionReporter.Level.getById(savedInstanceState.getInt(
                                "REPORT_UNSUPPORTED_VERSION_LEVEL", -1)),
                        savedInstanceState.getString("REPORT_UNSUPPORTED_VERSION_PACKAGE"));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that onResumeFragments, which reads getIntent(), handles
        // the new extras.
        setIntent(intent);

        super.onNewIntent(intent);

        // resolve unsupported version
        handleUnsupportedVersion(intent.getExtras());

        isRecycled = true;
    }

    /**
     * Only the first matching extra is handled, in this order: fragment bundle, sport change, tab
     * change, right pane stack, default tab. Nothing is handled while a refresh after midnight is
     * in progress. The first three branches stop when performIntentAction returns false.
     */
    private void tryToSetupFragmentsFromIntent(Intent intent) {
        if (isRefreshingAfterMidnight()) {
            return;
        }
        if (intent.hasExtra("FRAGMENT_ARGUMENTS_BUNDLE")) {
            if(!performIntentAction(intent)){
                return;
            }

            slidingMenu.closeWithoutAnim();
            closeCalendarDialog();

            Bundle bundle = intent.getBundleExtra("FRAGMENT_ARGUMENTS_BUNDLE");

            // clearTop is true here, which onItemSelected turns into the KEEP_PREV_FRAGMENT flag.
            onItemSelected(
                StackFragment.getFragmentClass(bundle),
                StackFragment.getFragmentTag(bundle),
                StackFragment.getFragmentArguments(bundle),
                true
            );

        } else if (intent.hasExtra(ARG_CHANGE_SPORT)) {
            if(!performIntentAction(intent)){
                return;
            }

            // A missing extra becomes id -1; a sport that getById cannot resolve is ignored.
            Sport sport = Sports.getById(intent.getIntExtra(ARG_CHANGE_SPORT, -1));

            if (sport != null) {
                resetToSportStartPage(sport);
            }

        } else if (intent.hasExtra(ARG_CHANGE_TAB)) {
            if(!performIntentAction(intent)){
                // The tab extra is removed even when the action is rejected, so it is not retried
                // on the next resume.
                intent.removeExtra(ARG_CHANGE_TAB);
                return;
            }

            changeTab(intent);
            intent.removeExtra(ARG_CHANGE_TAB);

        } else if (intent.hasExtra(ARG_RIGHT_PANE_STACK)) {

            updateRightPaneStack(intent.<Bundle>getParcelableArrayListExtra(ARG_RIGHT_PANE_STACK));
            intent.removeExtra(ARG_RIGHT_PANE_STACK);

        }else if(intent.hasExtra(ARG_DEFAULT_TAB)){

            changeTab(intent);
            intent.removeExtra(ARG_DEFAULT_TAB);

        }
    }

    /**
     * ARG_CHANGE_TAB wins, then ARG_DEFAULT_TAB, then -1. For example, with no change extra and a
     * default of 2, position 2 is looked up. A MATCHES result or an unknown position leaves the
     * tabs as they are.
     */
    private void changeTab(Intent intent){
        int selectedTabPos = intent.getIntExtra(ARG_CHANGE_TAB, intent.getIntExtra(ARG_DEFAULT_TAB, -1));

        TabTypes tabType = TabTypes.getTypeByPosition(selectedTabPos);

        if (tabType != TabTypes.MATCHES && tabType != null) {
            changeTabClearStack(tabType, -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the sliding menu state that onPause saved into menuState.
        slidingMenu.onLoad(menuState);
        DebugNotificationsManager.getInstance().onIntent(this, getIntent());
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        // Intent extras are applied here, after the fragments have resumed, so the fragment
        // transactions they start run against resumed fragments.
        tryToSetupFragmentsFromIntent(getIntent());
        Config.addChangeListener(Keys.DATA_DOMAIN, dataDomainChangeListener);

        // The web config download check is skipped on an orientation restore and on the first
        // resume after onNewIntent.
        if (!isRestoreAfterOrientationChange() && !isRecycled) {
            WebConfigModel.checkWebConfigDownload(webConfigChangeListener);
        }

        if (isRecycled) {
            isRecycled = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Dropping the default tab here stops the primary tab from being applied again when the
        // activity resumes.
        getIntent().removeExtra(ARG_DEFAULT_TAB);

        slidingMenu.onSave(menuState);
        // Mirrors the registrations made in onResumeFragments.
        Config.removeChangeListener(dataDomainChangeListener);
        WebConfigModel.getConfigChangeManager().removeListener(webConfigChangeListener);
    }

    public void toggleMenu() {
        slidingMenu.toggle();
    }

    public void popBackstackOnRightPaneFragmentStack() {
        // When the right pane stack has nothing to pop, the pane is removed and its stack cleared.
        // The action bar returns to single-pane mode with the close button hidden, and
        // initTwoPaneLayout then hides the right container because the stack is now empty.
        if(!rightPaneStackFragment.onBackPressed()){

            // empty right pane stack, remove it
            removeRightPane(false);

            displaySinglePaneActionBar();
            getActionBarFiller().getButtonsManager().setButtonState(ActionBarFiller.ButtonState.HIDE_CLOSE_RIGHTPANE);

            initTwoPaneLayout();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Resets the static help flags so the next instance computes them again, then resets the
        // help screen show flag, clears loaders and shuts down the shared image loader.
        canShowHelpScreen = false;
        canShowHelpScreenInitialized = false;

        HelpScreen.Type.resetShowFlag();
        clearLoader();
        PicassoCustom.getInstance().shutdown();
    }

    @SuppressWarnings("unchecked")
    protected void clearLoader() {
        AbstractLoader.clear();
    }

    /**
     * Reuses fragments found by tag after recreation. A new RightPaneStackFragment is only created
     * here; updateRightPaneStack adds it when a right-pane fragment first arrives.
     */
    protected void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        listWrapperFragment = (MainTabsFragment) fm.findFragmentByTag(MainTabsFragment.makeTag());
        initMainTabsFragment();

        rightPaneStackFragment = (StackFragment) fm.findFragmentByTag(RIGHT_PANE_STACK_FRAGMENT_TAG);
        if (rightPaneStackFragment == null) {
            rightPaneStackFragment = new RightPaneStackFragment();
        }
    }

    @Override
    protected void onStart() {
        // The shared listener is attached before the checkers start, so a midnight pass found
        // during start is not lost.
        appRefreshChecker.start(appRefreshCheckerState, onPassMidnightListener);
        midnightChecker.setOnRefreshListener(onPassMidnightListener);
        midnightChecker.start();

        super.onStart();

        initHelpScreenInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping and detaching mirrors onStart, so a midnight pass while stopped triggers no
        // refresh.
        midnightChecker.stop();
        midnightChecker.setOnRefreshListener(null);
        ServerTime.getInstance().removeCallbacks(serverTimeCallback);
        WebConfigModel.stopChecking();
    }

    /**
     * There are three starting cases: no fragment yet, one already added, and one found but not
     * added. A new fragment gets day and sport arguments; an added one is updated and switched to
     * the MATCHES tab. A fragment that is not added is put into wrapper_container. An added but
     * hidden one is shown without animation only if the class on top of its stack allows the tab
     * menu.
     */
    protected void initMainTabsFragment() {
        if (listWrapperFragment == null) {
            Kocka.logToCrashlytics(Level.INFO,logManager -> logManager.log("FSM", "EventListActivity initMainTabsFragment new"));

            listWrapperFragment = new MainTabsFragment();
            Bundle args = MainTabsFragment.makeArguments(getDay(), getSport().getId());
            listWrapperFragment.setArguments(args);

        } else if (listWrapperFragment.isAdded()) {
            Kocka.logToCrashlytics(Level.INFO,logManager -> logManager.log("FSM", "EventListActivity initMainTabsFragment tab Matches"));

            listWrapperFragment.update(MainTabsFragment.makeArguments(getDay(), getSport().getId()));
            listWrapperFragment.setActiveTab(TabTypes.MATCHES);
        }

        if (!listWrapperFragment.isAdded()) {
            Kocka.logToCrashlytics(Level.INFO,logManager -> logManager.log("FSM", "EventListActivity initMainTabsFragment listWrapperFragment update"));

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.wrapper_container, listWrapperFragment, MainTabsFragment.makeTag())
                    .commit();

            listWrapperFragment.update(MainTabsFragment.makeArguments(getDay(), getSport().getId()));

        } else if (listWrapperFragment.isHidden()) {
            if (canShowTabMenu(listWrapperFragment.getFragmentStackManager().getStackTopFragmentClass())) {

                Kocka.logToCrashlytics(Level.INFO,logManager -> logManager.log("FSM", "EventListActivity initMainTabsFragment listWrapperFragment hidden"));

                listWrapperFragment.setAnimation(0, 0);
                getSupportFragmentManager()
                        .beginTransaction()
                        .show(listWrapperFragment)
                        .commit();
            }
        }
    }

    /**
     * Computed once until finish() resets it. It is true only when the current tab is in its base
     * state, the active tab is MATCHES, and the right pane stack fragment is neither added nor
     * visible.
     */
    private void initHelpScreenInfo() {
        if (canShowHelpScreenInitialized) {
            return;
        }
        canShowHelpScreenInitialized = true;

        canShowHelpScreen =
                listWrapperFragment.getFragmentStackManager().isCurrentTabInBaseState() &&
                        listWrapperFragment.getActiveTab() == TabTypes.MATCHES &&
                        !rightPaneStackFragment.isAdded() && !rightPaneStackFragment.isVisible();
    }

    public boolean canShowHelpScreen() {
        return canShowHelpScreen;
    }

    /**
     * Acts only in two-pane mode: the divider and the right container are visible exactly when the
     * right pane stack is non-empty, and the action bar mode follows. Single-pane layouts are left
     * as they are.
     */
    private void initTwoPaneLayout() {
        boolean isTwoPane = isTwoPane();

        if (isTwoPane && !rightPaneStackFragment.isEmpty()) {
            displayTwoPaneActionBar();
            findViewById(R.id.wrapper_container_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.wrapper_container_right).setVisibility(View.VISIBLE);
        } else if (isTwoPane) {
            findViewById(R.id.wrapper_container_divider).setVisibility(View.GONE);
            findViewById(R.id.wrapper_container_right).setVisibility(View.GONE);
            displaySinglePaneActionBar();
        }
    }

    @Override
    public void onItemSelected(Class<? extends LsFragment> fragmentClass, String tag, Bundle args) {
        onItemSelected(fragmentClass, tag, args, false);
    }

    /**
     * Wraps one selection in a one-bundle list. A clearTop request or a single-pane layout gets
     * KEEP_PREV_FRAGMENT; a plain two-pane selection gets CLEAR_TOP.
     */
    public void onItemSelected(Class<? extends LsFragment> fragmentClass, String tag, Bundle args, boolean clearTop) {
        ArrayList<Bundle> arr = new ArrayList<>();
        if (clearTop || !isTwoPane()) {
            arr.add(StackFragment.makeArguments(fragmentClass, tag, args, EnumSet.of(StackFragment.FragmentFlags.KEEP_PREV_FRAGMENT)));
        } else {
            arr.add(StackFragment.makeArguments(fragmentClass, tag, args, EnumSet.of(StackFragment.FragmentFlags.CLEAR_TOP)));
        }

        updateRightPaneStack(arr);
    }

    /**
     * Expects a non-empty list and changes its bundles in place. Single-pane strips CLEAR_TOP, and
     * every RightPaneFragment class gets USE_REPLACE. The class of the last bundle decides where
     * the list goes: the right pane stack in two-pane mode, otherwise the list wrapper's stack.
     */
    private void updateRightPaneStack(ArrayList<Bundle> bundles) {
        // CLEAR_TOP only if two pane
        boolean isTwoPane = isTwoPane();
        for (Bundle bundle : bundles) {
            if (!isTwoPane) {
                StackFragment.removeFlag(bundle, StackFragment.FragmentFlags.CLEAR_TOP);
            }

            if (RightPaneFragment.class.isAssignableFrom(StackFragment.getFragmentClass(bundle))) {
                StackFragment.addFlag(bundle, StackFragment.FragmentFlags.USE_REPLACE);
            }
        }

        Class<? extends LsFragment> fragmentClass = StackFragment.getFragmentClass(bundles.get(bundles.size() - 1));
        if (isTwoPane() && RightPaneFragment.class.isAssignableFrom(fragmentClass)) {
            if (!rightPaneStackFragment.isAdded()) {
                // The right pane stack fragment is added lazily on the first right-pane request.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.wrapper_container_right, rightPaneStackFragment, RIGHT_PANE_STACK_FRAGMENT_TAG)
                        .commit();
            }

            rightPaneStackFragment.update(StackFragment.makeArguments(bundles));
            final EventListActivity activity = this;
            // on UI Thread
            findViewById(R.id.wrapper_container_right).post(() -> activity.initTwoPaneLayout());

        } else {
            // The transaction may be null when the activity is not running; addFragment receives
            // it as is.
            FragmentTransaction fragmentTransaction = getFragmentTransactionForUpdateStack(fragmentClass);

            listWrapperFragment
                    .getFragmentStackManager()
                    .addFragment(bundles, fragmentTransaction);
        }
    }

    /**
     * Returns null when the activity is not running. In that case the transaction has already been
     * finished here with commitAllowingStateLoss(), and the null is passed on to addFragment.
     */
    private FragmentTransaction getFragmentTransactionForUpdateStack(Class<? extends LsFragment> fragmentClass) {
        // The stack transaction is opened first; any show or hide of the list wrapper below
        // commits separately in the activity's fragment manager.
        FragmentTransaction fragmentTransaction = listWrapperFragment.getFragmentStackManager().beginCurrentFragmentTransaction();
        boolean canShowTabMenu = canShowTabMenu(fragmentClass);
        boolean isHidden = listWrapperFragment.isHidden();
        // Hidden and allowed to show the tab menu: animated with show(). Visible and not allowed:
        // animated with hide(). The other two combinations leave the list wrapper untouched.
        if (isHidden || canShowTabMenu) {
            if (isHidden && canShowTabMenu) {
                listWrapperFragment.setAnimation(R.anim.trans_left_in, R.anim.trans_right_out);

                setListWrapperShown(true);
            }
        } else {
            listWrapperFragment.setAnimation(R.anim.trans_right_in, R.anim.trans_left_out);

            setListWrapperShown(false);
        }

        if (fragmentTransaction != null && !isRunning()) {
            fragmentTransaction.commitAllowingStateLoss();
            fragmentTransaction = null;
        }
        return fragmentTransaction;
    }

    /**
     * The list wrapper sits in the activity's fragment manager, apart from the stack transactions
     * (made in a stack fragment's child manager), so it is shown or hidden in a transaction of its own.
     */
    private void setListWrapperShown(boolean shown) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        (shown ? transaction.show(listWrapperFragment) : transaction.hide(listWrapperFragment)).commitAllowingStateLoss();
    }

    /**
     * canEmptyStack is false for the hardware back and true for the home and left action bar
     * buttons. Only a hardware back in two-pane mode, with the right pane added and not in its
     * base state, goes to the right pane. Everything else pops the list wrapper's stack.
     */
    private void handleBackPressed(boolean canEmptyStack) {
        HelpScreen.hide(HelpScreen.Type.DETAIL, true);

        if(!canEmptyStack && isTwoPane() && rightPaneStackFragment.isAdded() && !rightPaneStackFragment.isInBaseState()){

            rightPaneStackFragment.onBackPressed();

        }else{

            if (listWrapperFragment == null) {
                return;
            }

            FragmentTransaction fragmentTransaction = listWrapperFragment.getFragmentStackManager().beginCurrentFragmentTransaction();

            // In single-pane mode the wrapper's visibility follows the class that will be on top
            // after the pop. A null class means the stack empties, so the wrapper is shown.
            if (!isTwoPane()) {
                boolean isVisible = listWrapperFragment.isVisible();
                Class<? extends LsFragment> fragmentClass = listWrapperFragment
                        .getFragmentStackManager().getStackPrevTopFragmentClass();
                boolean canShowTabMenu = canShowTabMenu(fragmentClass);
                if ((!isVisible && canShowTabMenu) || fragmentClass == null) {
                    listWrapperFragment.setAnimation(R.anim.trans_right_in, 0);

                    setListWrapperShown(true);
                } else if (isVisible && !canShowTabMenu) {
                    setListWrapperShown(false);
                }
            }

            // When the stack manager has nothing to pop, the open transaction is still committed,
            // the app is told it is closing and the activity finishes.
            if (!listWrapperFragment
                    .getFragmentStackManager().onBackPressed(fragmentTransaction)) {
                fragmentTransaction.commitAllowingStateLoss();

                App.getInstance().appClosing();
                finish();
            }

        }
    }

    /**
     * Null gives false. Any class that is not a RightPaneFragment allows the tab menu, and so do
     * RightPaneFragmentWithTabMenu and StackFragment subclasses. Only other RightPaneFragment
     * classes hide the menu.
     */
    private boolean canShowTabMenu(Class<? extends LsFragment> fragmentClass) {
        return fragmentClass != null && (RightPaneFragmentWithTabMenu.class.isAssignableFrom(fragmentClass) ||
                !RightPaneFragment.class.isAssignableFrom(fragmentClass) || StackFragment.class
                .isAssignableFrom(fragmentClass));
    }

    @Override
    public void onBackPressed() {
        boolean consumed = true;
        // An open sliding menu takes the whole back press; closing it is all that happens.
        if (slidingMenu.isOpen()) {
            slidingMenu.close();
            consumed = false;
        }

        if (consumed) {
            handleBackPressed(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home behaves like the left action bar button outside base state: a back that may
                // empty the stack.
                handleBackPressed(true);
                return true;
            case R.id.action_calendar:
                showCalendarDialog();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The dialog lists getDates(range), which holds 2·range+1 days, with position getDay()+range
     * selected. For example, range 7 and day 0 select position 7 of 15, the middle entry for
     * today.
     */
    private void showCalendarDialog() {
        int calendarRange = Config.getInt(Keys.CALENDAR_RANGE);
        ListViewDialogFragment listViewDialogFragment = new ListViewDialogFragmentFactoryImpl()
            .createForActivity(new PositionHolderGroupOnlyImpl(getDay() + calendarRange), calendarRange,
                Translate.get("TRANS_PORTABLE_MATCH_LIST_CALENDAR"), getSport().getActionBarConfig().getColor(),
                getDates(calendarRange), true);
        dialogManager.showDialog(getSupportFragmentManager(), listViewDialogFragment, "list_view_dialog_tag");
    }

    private void closeCalendarDialog() {
        dialogManager.closeDialog(getSupportFragmentManager(), "list_view_dialog_tag");
    }

    /*
     * If app is low on memory, you OS will destroy your activity; This encloses onSaveInstanceState and onCreate with savedInstanceState != null,
     * to restore particular state from SiS Bundle onDestroy
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("tabid", selectedTabPos);

        Kocka.logToCrashlytics(Level.INFO,logManager -> logManager.log("FSM", "EventListActivity save selPos "
                + selectedTabPos + " to Bundle " + outState.hashCode()));

        // The right pane stack is saved only in two-pane mode while its fragment is added.
        if (isTwoPane() && rightPaneStackFragment.isAdded()) {

            outState.putParcelableArrayList(ARG_RIGHT_PANE_BUNDLE, rightPaneStackFragment.getStack());
        }

        Intent intent = getIntent();
        // The flags are read from the intent, where onCreate copies them back after a restore, so
        // they survive repeated recreations.
        outState.putBoolean("REPORT_UNSUPPORTED_VERSION",
                intent.getBooleanExtra("REPORT_UNSUPPORTED_VERSION", false));
        outState.putInt("REPORT_UNSUPPORTED_VERSION_LEVEL",
                intent.getIntExtra("REPORT_UNSUPPORTED_VERSION_LEVEL", -1));

        // store menu changes
        outState.putBundle(ARG_LEFT_MENU_BUNDLE, menuState.getStorage());

        // clear appRefresh request in case we restore the activity
        appRefreshCheckerState = new AdvancedSaveState(new Bundle());
        appRefreshChecker.stop(appRefreshCheckerState);
        outState.putBundle(ARG_APP_REFRESH_CHECKER_STATE, appRefreshCheckerState.getStorage());

        // onCreate passes this timestamp to MidnightCheckerImpl when restoring.
        outState.putLong(ARG_SYNCHRONIZED_MIDNIGHT, midnightChecker.getLastTs());

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Replaces the menu state that onCreate set up, so the next onResume loads the saved menu
        // state.
        menuState = new AdvancedSaveState(savedInstanceState.getBundle(ARG_LEFT_MENU_BUNDLE));
    }


    public void changeSport(Sport sport) {
        // Sports are compared by reference; choosing the current sport does nothing and records no
        // analytics.
        if (sport != getSport()) {
            Analytics.getInstance().trackOpenScreenChangeSport(sport.getId(), AnalyticsEvent.ValueFrom.APP);
            resetToSportStartPage(sport);
        }
    }

    private void resetToSportStartPage(Sport sport) {
        setSport(sport.getId());
        getActionBarFiller().setBackground(sport);
        // Day 0 is today, so a sport change always returns to today's list.
        changeDay(0);
    }

    public void changeDay(int day) {
        // The day is set first because initMainTabsFragment builds the wrapper arguments from
        // getDay(); loaders are notified last, with the new day and sport.
        super.setDay(day);

        listWrapperFragment.invalidate();
        slidingMenu.close();
        initMainTabsFragment();

        initTwoPaneLayout();

        AbstractLoader.notifyDayOrSportChange(day, getSport());
    }

    /**
     * changeTab passes -1 as the tab menu position.
     */
    private void changeTabClearStack(TabTypes tabType, int tabMenuPos) {
        Kocka.logToCrashlytics(Level.INFO,logManager -> logManager.log("FSM","EventListActivity changeTabClearStack tabType " + tabType + " tabMenuPos " + tabMenuPos));
        listWrapperFragment.invalidate();
        slidingMenu.close();
        initMainTabsFragment();
        initTwoPaneLayout();

        listWrapperFragment.setActiveTab(tabType, tabMenuPos);
    }

    /**
     * immediate selects commitAllowingStateLoss() over commit(). The stack is cleared even when the fragment was never added.
     */
    public void removeRightPane(boolean immediate){
        FragmentManager fm = getSupportFragmentManager();
        if(rightPaneStackFragment.isAdded()){

            FragmentTransaction ft = fm.beginTransaction().remove(rightPaneStackFragment);

            if(immediate){
                ft.commitAllowingStateLoss();
            }else{
                ft.commit();
            }
        }

        // The stack is cleared even when the fragment was never added, so isEmpty() is true for a
        // following initTwoPaneLayout.
        rightPaneStackFragment.clearStack();
    }

    public void enableSportMenu() {
        slidingMenu.enable();
    }

    public void disableSportMenu() {
        slidingMenu.disable();
    }

    /**
     * Returns 2·days+1 entries running from days before today to days after. For example, days 2
     * gives five entries, with the middle one labelled as today in upper case and the others as a
     * short date plus a weekday name. A negative days makes the initial capacity negative, and
     * ArrayList throws IllegalArgumentException.
     */
    protected List<DialogItem<Void>> getDates(int days) {

        List<DialogItem<Void>> list = new ArrayList<>(days * 2 + 1);
        int min = -days;
        int max = days + 1;
        String[] dayNames = getResources().getStringArray(R.array.calendarDaysFull);
        Calendar cal = ServerTime.getInstance().getCurrentCalendar();
        cal.add(Calendar.DAY_OF_YEAR, -days);
        for (int i = min; i < max; i++) {
            String day =  i == 0 ?
                Translate.get("TRANS_DAY_TODAY").toUpperCase() : TimeDateFormatter.DATE_SHORT.getInTZFromMillis(TimeZoneProviderImpl.getInstance(), cal.getTimeInMillis()) + " " + dayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]; // -1 because DAY_OF_WEEK starts at 1
            list.add(new DialogItemImpl<>(day, Collections.emptyList(), null));
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }

        return list;
    }

    @Override
    public void onListViewDialogItemSelected(PositionHolder positionHolder, DialogItem<Void> listItem, int navItem) {
        int calendarRange = Config.getInt(Keys.CALENDAR_RANGE);
        // Turns the list position back into a day offset: with range 7, position 9 becomes day +2
        // and position 0 becomes day -7.
        changeDay(positionHolder.getGroupPosition() - calendarRange);
        Analytics.getInstance().trackOpenScreenChangeDay(positionHolder.getGroupPosition() - calendarRange,
            getSport().getId(), AnalyticsEvent.DayChangeOrigin.CALENDAR);
    }

    @Override
    public void onCancelListViewDialog(int group) {

    }

    @Override
    public void onItemChosen(Object object) {
        // do nothing
    }

    /**
     * The answer is taken before setPendingPushNotificationId records this intent, so it reflects
     * the holder's state before the call. Callers stop handling the intent when it is false.
     */
    public boolean performIntentAction(Intent intent){
        NotificationIdHolder pushNotificationIdHolder = getNavigation().getNotificationIdHolder();
        boolean hasPendingPushNotification = pushNotificationIdHolder.hasPendingPushNotification(intent);
        pushNotificationIdHolder.setPendingPushNotificationId(intent);

        return hasPendingPushNotification;
    }

    private eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager dialogManager = new eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager();

    @Override
    public boolean actionBarAccessPermitted(Object dialogTag) {
        return true;
    }

    /**
     * Dispatches every action bar button by view id. In the base state of the current tab, the
     * left button goes to actionBarListener; otherwise it acts as a back that may empty the stack.
     */
    ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {
        @Override
        public void onClick(int viewId) {
            switch (viewId) {
                case R.id.myGamesTrashButton:
                    AlertDialog dialog = dialogFactory.showAnswerDialog(Translate.get("TRANS_PORTABLE_MYGAMES_REMOVE_ALL"), Translate.get("TRANS_PORTABLE_BUTTON_YES"),
                            Translate.get("TRANS_PORTABLE_BUTTON_NO"), dialogRemoveAllMyGamesClickListener, null);
                    onNewDialog(dialog);
                    break;
                case R.id.callendarButton:
                    showCalendarDialog();
                    break;
                case R.id.myTeamsSearchButton:
                    Analytics.getInstance().trackOpenScreenSearch(AnalyticsEvent.MainTabId.MY_TEAMS);
                    Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
                    intent.putExtra("ARG_SEARCH_TYPE", "SEARCH_TYPE_MY_TEAMS");
                    startActivity(intent);
                    break;
                case R.id.searchButton:
                    Analytics.getInstance().trackOpenScreenSearch(listWrapperFragment.getActiveTab().getAnalyticsMainTabId());
                    Intent i = new Intent(getApplicationContext(), SearchActivity.class);
                    startActivity(i);
                    break;
                case R.id.closeRightPaneButton:
                    popBackstackOnRightPaneFragmentStack();
                    break;
                case R.id.abLeftButton:
                    if(listWrapperFragment != null && listWrapperFragment.getFragmentStackManager().isCurrentTabInBaseState()){
                        actionBarListener.onLeftButtonClicked();
                    }else{
                        handleBackPressed(true);
                    }
                    break;
                default:
                    break;
            }
        }


    };

    /**
     * Only the positive button removes all my games and shows a confirmation toast; either button
     * dismisses the dialog.
     */
    protected DialogInterface.OnClickListener dialogRemoveAllMyGamesClickListener = (dialog, which) -> {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                MyGames.removeAll();
                SharedToast.showText(Translate.get("TRANS_PORTABLE_TOOLTIP_DONE"));
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                break;
        }
        dialog.dismiss();
    };
}
