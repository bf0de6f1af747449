/*
 * Sets up process-wide state when the app starts. onCreate stores the instance, context and start
 * locale in statics. It then lets DaggerApplication build the graph from applicationInjector and
 * fill the injected fields, and starts settings, account sync, sorting, push upkeep and
 * notifications in a fixed order. Other code reads this state through the static getters and the
 * lazily made sound manager. The splash flag is set by setSplashShowed and cleared by appClosing.
 */
package eu.ralravik.RalraVik_cz;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import eu.ralravik.RalraVik_cz.app.refresh.AppRefreshCheckerFactory;
import eu.ralravik.RalraVik_cz.dagger.AppComponent;
import eu.ralravik.RalraVik_cz.dagger.DaggerAppComponent;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.gdpr.GdprStorage;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.utils.OddsFormater;
import eu.ralravik.RalraVik_cz.utils.PackageVersion;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeys;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.RalraVik_cz.utils.notification.NotificationHelper;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundManagerFactory;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.settings.SyncDataHandlerFactory;
import eu.ralravik.RalraVik_cz.utils.shortcuts.Shortcuts;
import eu.ralravik.javalib.lsid.User;
import eu.ralravik.javalib.utils.notification.sound.SoundManager;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import java.util.Locale;

/**
 * The application: builds the Dagger graph and injects itself, then starts the app-wide parts
 * (settings, account sync, push upkeep, notification channels, shortcuts).
 */
public class App extends DaggerApplication {

    /**
     * The application context; also read from Kotlin as App.context.
     */
    public static Context context;

    /**
     * The device locale at start, before the app sets its own language.
     */
    public static Locale defaultLocale;

    /**
     * Null until onCreate runs; getInstance returns whatever is stored by then.
     */
    private static App instance;
    private static SoundManager soundManager;

    /**
     * These fields have no private modifier so the member injector can write them. They stay null
     * until super.onCreate has injected this object.
     */
    AppComponent appComponent;
    JobPlanner jobPlanner;
    PushFactory pushFactory;
    User user;
    NotificationIdProvider notificationIdProvider;
    AnalyticsWrapper analytics;
    Settings settings;
    GdprStorage gdprStorage;

    private PausableHandler handler;
    private PackageVersion packageVersion;
    private boolean splashShowed;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Synchronized so two threads asking at once can't both see null and create two managers. It
     * passes the static context, which is set only in onCreate.
     */
    public static synchronized SoundManager getSoundManager() {
        if (soundManager == null) {
            soundManager = SoundManagerFactory.create(context);
        }
        return soundManager;
    }

    /**
     * Applies the stored odds format; called at start and whenever the user picks another one.
     */
    public static void loadOddsFormat() {
        // getByIdent maps the stored identifier to a format, which is then set globally on
        // OddsFormater.
        OddsFormater.setFormat(OddsFormater.Format.getByIdent(Settings.INSTANCE.getString(Settings.Keys.ODDS_FORMAT)));
    }

    @Override
    public void onCreate() {
        // These are stored before super.onCreate, so code that runs while the graph is built and
        // injected can already use getInstance, getContext and the handler.
        instance = this;
        context = getApplicationContext();
        defaultLocale = Locale.getDefault();
        handler = new PausableHandler();
        packageVersion = readPackageVersion();
        FirebaseApp.initializeApp(this);

        // DaggerApplication.onCreate builds the component and injects this object.
        super.onCreate();

        // This must follow super.onCreate, because settings is an injected field and is null
        // before it. It also comes before loadOddsFormat, which reads a stored setting.
        settings.init();
        SyncDataHandlerFactory.init();
        // Each list is tied to the account here; MyGames creates and registers its AccountList in
        // this call.
        MyGames.syncWithAccount();
        MyTeams.getInstance().syncWithAccount();
        MyLeagues.syncWithAccount();
        SortByTypes.init();
        // A changed match order (start time or competition) orders the lists again.
        Settings.Keys.EVENTS_SORT.addOnChangeListener(EventListEntity::restoreAll);
        CustomKeys.init();
        AppRefreshCheckerFactory.init();
        loadOddsFormat();

        NotificationHelper.init(this);
        Shortcuts.getInstance().init(this);
        gdprStorage.setCmpPresent(true);
        analytics.setPropertyIsLogged(user.loggedIn());

        pushFactory.onAppStart();
        // Stored notification ids are cleaned on a separate named thread, so the start does not
        // wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                notificationIdProvider.cleanOldEntries();
            }
        }, "notification-ids-cleanup").start();

        AppRater.setAppPackage(getPackageName());
        // AppUseCounter receives the activity callbacks through SkipActivitiesLifecycleCallbacks,
        // which is given the splash and consent screen classes.
        registerActivityLifecycleCallbacks(new SkipActivitiesLifecycleCallbacks(
                new AppUseCounter(), SplashScreenActivity.class, GdprConsentActivity.class));
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        // DaggerApplication.onCreate calls this; the component is built with this App as its
        // application and then injects it.
        return DaggerAppComponent.builder().application(this).build();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public PausableHandler getHandler() {
        return handler;
    }

    public PackageVersion getPackageVersion() {
        return packageVersion;
    }

    public boolean isSplashShowed() {
        return splashShowed;
    }

    public void setSplashShowed() {
        splashShowed = true;
    }

    /**
     * The user left the last screen: the next start shows the splash again, and data no screen
     * uses any more is dropped.
     */
    public void appClosing() {
        splashShowed = false;
        AbstractLoader.clear();
    }

    /**
     * The installed package's name and code are preferred. When the package can't be found or its
     * versionName is null, the BuildConfig values are used.
     */
    private PackageVersion readPackageVersion() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                return new PackageVersion(info.versionName, info.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to the values the build was made with
        }
        return new PackageVersion(BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
    }

    /**
     * Counts one use of the app each time it comes to the foreground, and offers the rating prompt
     * on the main screen.
     */
    private static final class AppUseCounter implements Application.ActivityLifecycleCallbacks {

        /**
         * Activities started and not yet stopped; 0 means no screen is visible.
         */
        private int startedActivities;
        private boolean rateOffered;

        @Override
        public void onActivityStarted(Activity activity) {
            // The post-increment compares the old value, so only the start that moves the count
            // from 0 to 1 counts as a new use. Opening a second screen moves it from 1 to 2 and
            // counts nothing. The counter still runs when rating is disabled, because the flag is
            // checked after it.
            if (startedActivities++ == 0 && BuildConfig.ENABLE_APP_RATE) {
                AppRater.appResumed();
                // Cleared on each new foreground entry, so the prompt is tried at most once per
                // foreground visit.
                rateOffered = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Only the main list screen triggers the prompt, and only on its first resume in the
            // current foreground visit.
            if (BuildConfig.ENABLE_APP_RATE && !rateOffered && activity instanceof EventListActivity) {
                rateOffered = true;
                AppRater.tryToShowRateAlert(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Keeps the count from going negative. At -1 the next start would compare -1 with 0
            // and miss a new use.
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
