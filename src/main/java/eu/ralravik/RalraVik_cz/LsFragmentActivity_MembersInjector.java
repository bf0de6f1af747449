/*
 * Fills LsFragmentActivity's dependencies from seven providers. create or the constructor only
 * stores the providers. Each injectMembers call then takes a value from every provider and uses it
 * in a fixed order: the two fragment injectors go to DaggerAppCompatActivity's own injector, and
 * the other five are written into the activity's package-private fields by the static helpers.
 */
package eu.ralravik.RalraVik_cz;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

public final class LsFragmentActivity_MembersInjector implements MembersInjector<LsFragmentActivity> {
  /**
   * The support and framework fragment injectors are handed to the superclass injector rather than
   * stored on this activity directly.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Providers are only stored here; no values are resolved until injectMembers runs.
   */
  public LsFragmentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider,
      Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.privacyModelProvider = privacyModelProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.customKeysProvider = customKeysProvider;
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<LsFragmentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider,
      Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider) {
    return new LsFragmentActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        privacyModelProvider,
        appProvider,
        analyticsProvider,
        customKeysProvider,
        settingsProvider);
  }

  @Override
  public void injectMembers(LsFragmentActivity instance) {
    // get() is called on every injection, so whether an instance is shared depends on how each
    // provider is bound.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectPrivacyModel(instance, privacyModelProvider.get());
    injectApp(instance, appProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectCustomKeys(instance, customKeysProvider.get());
    injectSettings(instance, settingsProvider.get());
  }

  /**
   * These static helpers need no injector instance; they assign package-private fields, so they
   * must stay in LsFragmentActivity's package.
   */
  public static void injectPrivacyModel(LsFragmentActivity instance, PrivacyModel privacyModel) {
    instance.privacyModel = privacyModel;
  }

  public static void injectApp(LsFragmentActivity instance, App app) {
    instance.app = app;
  }

  public static void injectAnalytics(LsFragmentActivity instance, AnalyticsWrapper analytics) {
    instance.analytics = analytics;
  }

  public static void injectCustomKeys(LsFragmentActivity instance, CustomKeysWrapper customKeys) {
    instance.customKeys = customKeys;
  }

  public static void injectSettings(LsFragmentActivity instance, Settings settings) {
    instance.settings = settings;
  }
}
