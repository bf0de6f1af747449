/*
 * Splash activity that waits for startup data and then hands off to the next screen. onCreate
 * either marks an unsupported-version report, ends at once when the splash was already shown and
 * there is no app link, or shows the splash layout. onResume shows the unsupported-version dialog,
 * or asks the LoadController to wait for remote config, the config feed and, for app links, a
 * preload feature. On success, onReady sets analytics properties once, may subscribe to push, and
 * calls endSplashScreen. On failure, a network error dialog is shown. endSplashScreen navigates by
 * the app link if that succeeds, otherwise to the feature intent resolved from the current intent,
 * and always finishes this activity.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import eu.ralravik.RalraVik_cz.analytics.Analytics;
import eu.ralravik.RalraVik_cz.appLinks.AppLinkIntentParser;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksHandler;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksModel;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksPreloadFeature;
import eu.ralravik.RalraVik_cz.appLinks.UpdaterFactory;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.entryPoint.EntryPointManagerFactory;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationTrackerFactory;
import eu.ralravik.RalraVik_cz.utils.UnsupportedVersionReporter;
import eu.ralravik.RalraVik_cz.utils.intent.ActivityLauncher;
import eu.ralravik.RalraVik_cz.utils.navigation.ClearTaskDecorator;
import eu.ralravik.RalraVik_cz.utils.navigation.IntentFillerImpl;
import eu.ralravik.RalraVik_cz.utils.navigation.NavigationFactory;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarFillerFactory;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;
import eu.ralravik.javalib.entryPoint.LoadController;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public class SplashScreenActivity extends SportActivity {

    private ViewGroup mainViewGroup;
    private Runnable mainActivityRemoveViewsRunnable;
    private LoadController entryPointController;
    private DialogManager.DialogLock networkErrorDialogLock;

    private boolean isAppLink;

    AnalyticsWrapper analyticsWrapper;
    private boolean analyticsInitialized;

    App app;
    PushFactory pushFactory;
    Settings settings;

    /**
     * Called before super.onCreate so the controller, dialog lock and view-clearing runnable exist
     * before any later lifecycle step uses them. The runnable checks for null because
     * mainViewGroup is set only when the splash layout is shown.
     */
    private void init() {
        entryPointController = EntryPointManagerFactory.getEntryPointManager().getLoadController();
        networkErrorDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);
        mainActivityRemoveViewsRunnable = () -> {
            if (mainViewGroup != null) mainViewGroup.removeAllViews();
        };
    }

    /**
     * Created during field initialisation, so it posts to the looper of the thread that constructs
     * the activity.
     */
    private Handler mHandler = new Handler();

    protected void endSplashScreen(
            @Nullable
            AppLinksModel appLinksModel
    ) {
        // The splash views are cleared one second after the hand-off starts, not immediately.
        mHandler.postDelayed(mainActivityRemoveViewsRunnable, 1000L);

        final Intent intent = getIntent();
        // navigate by the app link, if there is one
        if (!AppLinksHandler.INSTANCE.handle(
                appLinksModel,
                NavigationFactory.INSTANCE
                        .make(this, analytics, new ClearTaskDecorator(new IntentFillerImpl()))
                        .getNavigator(),
                analyticsWrapper
        )) {
            // open the feature activity resolved from the intent
            Intent defaultIntent = getNavigation().getIntentResolver().getFeatureIntent(this, intent);

            // Only on the non-app-link path is the notification id from the intent reported as
            // handled.
            markNotificationHandledByUser(intent);

            Kocka.log(Level.DEBUG, manager -> manager.log("EndSplashScreen with intent: "+defaultIntent.getExtras()));
            ActivityLauncher.startActivityAndFinishCurrent(defaultIntent, this);
        }
        // Runs on both paths, including when the app link was handled.
        finish();

    }

    /**
     * The value of the ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER string extra is passed to the
     * user-action tracker as the item to mark handled.
     */
    private void markNotificationHandledByUser(Intent intent) {

        if (intent.hasExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER")) {
            NotificationTrackerFactory.getInstance().getForUserAction().markHandled(
                    intent.getStringExtra("ACTIVITY_SETTINGS_BUNDLE_HANDLED_BY_USER")
            );
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Kocka.log(Level.DEBUG, manager -> manager.log("OnNewIntent with intent: "+intent.getExtras()));
        // Replacing the stored intent makes later getIntent calls, in onResume and
        // endSplashScreen, read the newest intent.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the pending load when paused. onResume calls waitFor again each time, so loading
        // resumes on return.
        entryPointController.stop();
    }

    private boolean unsupportedVersion;
    private String unsupportedVersionPackage;

    @Override
    protected void onResume() {
        super.onResume();

        // The dialog is shown again on each resume. A missing level extra reaches getById as -1.
        // The splash stays under it: the app goes no further.
        if (unsupportedVersion) {
            UnsupportedVersionReporter.displayDialog(this, UnsupportedVersionReporter.Level.getById(
                    getIntent().getIntExtra("REPORT_UNSUPPORTED_VERSION_LEVEL", -1)),
                    unsupportedVersionPackage);
            return;
        }

        // Remote config and the config feed are always requested. The app-link preload feature is
        // added only when onCreate found a valid app link.
        AppLinksPreloadFeature appLinksPreloadFeature = null;
        Feature[] feature;
        if (isAppLink) {
            AppLinkIntentParser.AppLinkConfig config = AppLinkIntentParser.INSTANCE.getAppLinkConfig(getIntent());
            appLinksPreloadFeature = new AppLinksPreloadFeature(
                config,
                UpdaterFactory.INSTANCE.makeAppLinksPreloadUpdater(config));
            feature = new Feature[] {
                eu.ralravik.RalraVik_cz.entryPoint.Feature.FIREBASE_REMOTE_CONFIG.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.CONFIG_FEED.make(),
                appLinksPreloadFeature
            };
        } else {
            feature = new Feature[] {
                eu.ralravik.RalraVik_cz.entryPoint.Feature.FIREBASE_REMOTE_CONFIG.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.CONFIG_FEED.make(),
            };
        }

        // The anonymous Listener can capture only an effectively final local variable, so the
        // possibly-null feature is copied here.
        final AppLinksPreloadFeature finalAppLinksPreloadFeature = appLinksPreloadFeature;
        entryPointController.waitFor(new Listener() {
            @Override
            public void onReady() {
                initializeAnalyticsProperties();
                // Push subscription on start happens only when the App does not yet report the
                // splash as shown and the FORCE_LSNP_SUBSCRIBE_ON_START config flag is true.
                if (!app.isSplashShowed() && Config.getBool(Keys.FORCE_LSNP_SUBSCRIBE_ON_START)) {
                    pushFactory.subscribeOnAppStart();
                }

                if (finalAppLinksPreloadFeature != null) {
                    endSplashScreen(finalAppLinksPreloadFeature.getData());
                } else {
                    endSplashScreen(null);
                }
            }

            @Override
            public void onError(boolean networkError) {
                showNetworkErrorDialog(networkErrorDialogLock, networkError);
            }
        }, feature);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (App.getContext() == null) {
            // application context is missing, kill the process
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        init();
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // Unsupported-version branch: it returns before isAppLink and mainViewGroup are set.
        // onResume then shows only the dialog.
        if (intent.hasExtra("REPORT_UNSUPPORTED_VERSION")) {
            app.appClosing();
            setContentView(R.layout.activity_splashscreen_layout);
            unsupportedVersion = true;
            unsupportedVersionPackage = intent.getStringExtra("REPORT_UNSUPPORTED_VERSION_PACKAGE");
            return;
        }

        // skip help screen if a settings bundle is passed
        if (intent.hasExtra("ACTIVITY_SETTINGS_BUNDLE")) {
            HelpScreen.skipDisplay();
        }

        isAppLink = AppLinkIntentParser.INSTANCE.isValid(intent);
        // When there is no app link and the splash was already shown, no layout is set.
        // endSplashScreen calls finish during onCreate, so the activity ends without reaching
        // onResume's loading.
        if (!isAppLink && app.isSplashShowed()) {
            endSplashScreen(null);
            return;
        }

        setContentView(R.layout.activity_splashscreen_layout);
        mainViewGroup = (ViewGroup) findViewById(R.id.splashscreen_relative_layout);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // Tells the App it is closing before the default back handling runs.
        app.appClosing();
        super.onBackPressed();
    }

    @Override
    protected void initActionBar() {
        // no actionBar no title
    }

    @Override
    public ActionBarFiller makeCustomActionBarFiller() {
        return ActionBarFillerFactory.makeEmptyActionBarFiller();
    }

    /**
     * Denies the action bar access to every element.
     */
    @Override
    public boolean actionBarAccessPermitted(Object element) {
        return false;
    }

    /**
     * Override base method do nothing
     */
    @Override
    protected void setSplashShowed() {

    }

    /**
     * The flag is set before any property is sent. If onReady fires again on a later resume, the
     * properties are not sent a second time.
     */
    private void initializeAnalyticsProperties() {
        if (analyticsInitialized) return;
        analyticsInitialized = true;

        AnalyticsWrapper analyticsWrapper = Analytics.getInstance();

        // user
        analyticsWrapper.setPropertyIsLogged(
                User.getInstance().loggedIn()
        );

        // settings
        analyticsWrapper.setPropertySettingsSportDefault(
                Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT)
        );

        analyticsWrapper.setPropertySettingsOrderBy(
                SortByTypes.getSelected().getAnalyticsPropertySortBy()
        );

        analyticsWrapper.setPropertySettingsNotificationAppEnabled(
                Settings.INSTANCE.getBool(Settings.Keys.PUSH_ENABLED)
        );

        analyticsWrapper.setPropertySettingsOddsEnabled(
                Settings.INSTANCE.getBool(Settings.Keys.ODDS_IN_LIST)
        );
    }
}
