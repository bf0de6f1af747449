/*
 * Dagger members injector that fills a PrivacySettingsActivity's injected fields from seven
 * providers. The providers are captured at construction, either directly or through create.
 * injectMembers calls each provider's get() on every injection, so whether instances are shared is
 * decided by the providers. The two fragment injectors go to the Dagger activity base, and the
 * other five, including the privacy model the activity reads, are set through LsFragmentActivity's
 * injector helpers.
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

public final class PrivacySettingsActivity_MembersInjector implements MembersInjector<PrivacySettingsActivity> {
  /**
   * Providers for the Dagger activity base: one for support-library fragments and one for
   * framework fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  /**
   * Supplies the model that PrivacySettingsActivity reads and writes for its ad and analytics
   * flags.
   */
  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public PrivacySettingsActivity_MembersInjector(
      final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      final Provider<PrivacyModel> privacyModelProvider,
      final Provider<App> appProvider,
      final Provider<AnalyticsWrapper> analyticsProvider,
      final Provider<CustomKeysWrapper> customKeysProvider,
      final Provider<Settings> settingsProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.privacyModelProvider = privacyModelProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.customKeysProvider = customKeysProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static factory equivalent to the constructor; the argument order must match the constructor's.
   */
  public static MembersInjector<PrivacySettingsActivity> create(
      final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      final Provider<PrivacyModel> privacyModelProvider,
      final Provider<App> appProvider,
      final Provider<AnalyticsWrapper> analyticsProvider,
      final Provider<CustomKeysWrapper> customKeysProvider,
      final Provider<Settings> settingsProvider) {
    return new PrivacySettingsActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, privacyModelProvider, appProvider, analyticsProvider, customKeysProvider, settingsProvider);
  }

  /**
   * Sets the base Dagger fields first, support-fragment injector before framework-fragment
   * injector, then the five app-level dependencies.
   */
  @Override
  public void injectMembers(final PrivacySettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    // Sets the privacyModel that PrivacySettingsActivity uses in onResume, onRestoreInstanceState,
    // onSaveInstanceState and finish.
    LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
  }
}
