/*
 * Fills the injected fields of an App instance from fourteen Providers passed to the constructor
 * or to create. injectMembers calls get() on each provider once per call. It first hands the five
 * framework injectors to dagger.android's DaggerApplication_MembersInjector, then calls
 * injectSetInjected, then hands over the support-fragment injector. Last, it assigns eight
 * app-level fields through the static inject* helpers. Those helpers write App fields directly, so
 * the fields must be visible from this package.
 */
package eu.ralravik.RalraVik_cz;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import eu.ralravik.RalraVik_cz.dagger.AppComponent;
import eu.ralravik.RalraVik_cz.gdpr.GdprStorage;
import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.lsid.User;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

/**
 * Holds only providers, not resolved objects, so nothing is built until injectMembers runs; a
 * single injector can fill several App instances, and each fill draws fresh values from the
 * providers.
 */
public final class App_MembersInjector implements MembersInjector<App> {
  /**
   * The first six providers share one type pattern, DispatchingAndroidInjector, keyed by the
   * component kind each one serves.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider;

  /**
   * The androidx Fragment is written fully qualified because the simple name Fragment is already
   * imported as android.app.Fragment; mixing the two up would bind the wrong injector.
   */
  private final Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider;

  /**
   * The remaining eight providers each feed exactly one same-named App field in injectMembers.
   */
  private final Provider<AppComponent> appComponentProvider;

  private final Provider<JobPlanner> jobPlannerProvider;

  private final Provider<PushFactory> pushFactoryProvider;

  private final Provider<User> userProvider;

  private final Provider<NotificationIdProvider> notificationIdProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<GdprStorage> gdprStorageProvider;

  /**
   * Stores the providers without calling them, so construction has no side effects and cannot fail
   * on an unresolved binding.
   */
  public App_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<AppComponent> appComponentProvider, Provider<JobPlanner> jobPlannerProvider,
      Provider<PushFactory> pushFactoryProvider, Provider<User> userProvider,
      Provider<NotificationIdProvider> notificationIdProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<Settings> settingsProvider,
      Provider<GdprStorage> gdprStorageProvider) {
    this.activityInjectorProvider = activityInjectorProvider;
    this.broadcastReceiverInjectorProvider = broadcastReceiverInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.contentProviderInjectorProvider = contentProviderInjectorProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.appComponentProvider = appComponentProvider;
    this.jobPlannerProvider = jobPlannerProvider;
    this.pushFactoryProvider = pushFactoryProvider;
    this.userProvider = userProvider;
    this.notificationIdProvider = notificationIdProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.gdprStorageProvider = gdprStorageProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor; swapping two providers of the
   * same generic type would still compile but would inject the wrong object.
   */
  public static MembersInjector<App> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjectorProvider,
      Provider<DispatchingAndroidInjector<androidx.fragment.app.Fragment>> supportFragmentInjectorProvider,
      Provider<AppComponent> appComponentProvider, Provider<JobPlanner> jobPlannerProvider,
      Provider<PushFactory> pushFactoryProvider, Provider<User> userProvider,
      Provider<NotificationIdProvider> notificationIdProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<Settings> settingsProvider,
      Provider<GdprStorage> gdprStorageProvider) {
    return new App_MembersInjector(activityInjectorProvider, broadcastReceiverInjectorProvider,
        fragmentInjectorProvider, serviceInjectorProvider, contentProviderInjectorProvider,
        supportFragmentInjectorProvider, appComponentProvider, jobPlannerProvider,
        pushFactoryProvider, userProvider, notificationIdProvider, analyticsProvider,
        settingsProvider, gdprStorageProvider);
  }

  /**
   * Calls every provider's get() again on each call, so whether App receives shared or new objects
   * depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(App instance) {
    // The five framework injectors go in before injectSetInjected, which is called with no value
    // and sits between them and the support-fragment injector; keep that order when adding
    // framework injectors.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjectorProvider.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjectorProvider.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjectorProvider.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjectorProvider.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjectorProvider.get());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Uses the support package's DaggerApplication_MembersInjector, a different class from the one
    // imported above, hence the fully qualified name.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    // App-level fields are filled only after all framework injectors, so none of them are set
    // while the framework injectors are being handed over.
    injectAppComponent(instance, appComponentProvider.get());
    injectJobPlanner(instance, jobPlannerProvider.get());
    injectPushFactory(instance, pushFactoryProvider.get());
    injectUser(instance, userProvider.get());
    injectNotificationIdProvider(instance, notificationIdProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectGdprStorage(instance, gdprStorageProvider.get());
  }

  /**
   * Public static so other injectors can set this single field without building a full
   * App_MembersInjector.
   */
  public static void injectAppComponent(App instance, AppComponent appComponent) {
    instance.appComponent = appComponent;
  }

  public static void injectJobPlanner(App instance, JobPlanner jobPlanner) {
    instance.jobPlanner = jobPlanner;
  }

  public static void injectPushFactory(App instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }

  public static void injectUser(App instance, User user) {
    instance.user = user;
  }

  /**
   * Assigns the value as given, with no null check, so a null from the provider becomes a null
   * field.
   */
  public static void injectNotificationIdProvider(App instance,
      NotificationIdProvider notificationIdProvider) {
    instance.notificationIdProvider = notificationIdProvider;
  }

  public static void injectAnalytics(App instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectSettings(App instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectGdprStorage(App instance, GdprStorage gdprStorage) {
    instance.gdprStorage = gdprStorage;
  }
}
