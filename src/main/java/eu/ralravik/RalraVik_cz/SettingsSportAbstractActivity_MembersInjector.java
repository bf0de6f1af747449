/*
 * Fills the fields that a SettingsSportAbstractActivity inherits, using seven providers that the
 * constructor or create stores unchanged. injectMembers asks each provider once and passes the
 * value to a static inject method. The two DaggerAppCompatActivity fragment injectors are set
 * first, then the five LsFragmentActivity fields. Unlike the SettingsActivity injector, this one
 * asks for no value twice, because no AnalyticsWrapper, App or Settings field is repeated in a
 * subclass here.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

/**
 * Injects only the fields SettingsSportAbstractActivity inherits from LsFragmentActivity, plus the
 * two DaggerAppCompatActivity_MembersInjector calls. The class declares no injected fields of its own.
 */
public final class SettingsSportAbstractActivity_MembersInjector implements MembersInjector<SettingsSportAbstractActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  /**
   * Feeds only LsFragmentActivity's analytics field; there is no second analytics field in this
   * class chain.
   */
  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  /**
   * Asked once per injection, for LsFragmentActivity's settings field.
   */
  private final Provider<Settings> settingsProvider;

  public SettingsSportAbstractActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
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

  /**
   * A static factory with the same parameter order as the constructor; callers and the constructor
   * must stay in step if a dependency is added.
   */
  public static MembersInjector<SettingsSportAbstractActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider,
      Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider) {
    return new SettingsSportAbstractActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        privacyModelProvider,
        appProvider,
        analyticsProvider,
        customKeysProvider,
        settingsProvider);
  }


  /**
   * Base-class fields are filled before LsFragmentActivity's, keeping the same order as the other
   * activity injectors; a fresh get() is made for each of the seven fields on every call.
   */
  @Override
  public void injectMembers(SettingsSportAbstractActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
  }
}
