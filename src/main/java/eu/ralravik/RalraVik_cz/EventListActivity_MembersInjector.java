/*
 * Each injectMembers call pulls one value from each of its eight providers and passes it to the
 * matching static setter, so an EventListActivity gets all its fields in one pass. create or the
 * constructor fixes the providers, and they are kept for every later injection.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

/**
 * Injects the fields EventListActivity inherits from LsFragmentActivity, then its own Settings
 * field, which shadows the inherited one.
 */
public final class EventListActivity_MembersInjector implements MembersInjector<EventListActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  /**
   * Fills the Settings field declared in LsFragmentActivity.
   */
  private final Provider<Settings> settingsProvider;

  /**
   * Fills the Settings field declared in EventListActivity itself. Because it is a separate
   * provider, both fields get a value even though they share a name and type.
   */
  private final Provider<Settings> settingsProvider2;

  public EventListActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider, Provider<Settings> settingsProvider2) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.privacyModelProvider = privacyModelProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.customKeysProvider = customKeysProvider;
    this.settingsProvider = settingsProvider;
    this.settingsProvider2 = settingsProvider2;
  }

  public static MembersInjector<EventListActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider, Provider<Settings> settingsProvider2) {
    return new EventListActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, privacyModelProvider, appProvider, analyticsProvider, customKeysProvider, settingsProvider, settingsProvider2);
  }

  @Override
  public void injectMembers(EventListActivity instance) {
    // The setters of the superclass injectors are reused, in order from DaggerAppCompatActivity
    // down to LsFragmentActivity, so the parent classes' fields are set before the activity's own.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    // This call and the next each call get on their own provider. Whether the two fields end up
    // holding the same Settings object depends on how the component binds Settings.
    LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectSettings(instance, settingsProvider2.get());
  }

  /**
   * Static, so the component or another injector can set this field without a MembersInjector
   * instance. It writes the field directly and so needs to be in the same package.
   */
  public static void injectSettings(EventListActivity instance, Settings settings) {
    instance.settings = settings;
  }
}
