/*
 * Fills the injectable fields of a UserProfileActivity from seven providers held since
 * construction. create and the public constructor are equivalent entry points and take the
 * providers in the same order. injectMembers calls get on each provider once per injection, in the
 * order the fields are declared. UserProfileActivity adds no injected fields of its own, so all
 * seven values land in fields of its ancestors.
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
 * Injects the members of UserProfileActivity. Two fragment injectors are passed to DaggerAppCompatActivity_MembersInjector; the other
 * five fields are passed to LsFragmentActivity's injector methods.
 */
public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  /**
   * This provider is for androidx fragments; the next one is for platform android.app fragments,
   * so the two types must not be swapped.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  private final Provider<Settings> settingsProvider;

  /**
   * The argument order matches the field order, and create forwards in the same order; a binding
   * passed in the wrong place only fails to compile if the two generic types differ.
   */
  public UserProfileActivity_MembersInjector(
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

  /**
   * create only forwards to the constructor, so either way of building the injector behaves
   * identically.
   */
  public static MembersInjector<UserProfileActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider,
      Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider,
      Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider) {
    return new UserProfileActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        privacyModelProvider,
        appProvider,
        analyticsProvider,
        customKeysProvider,
        settingsProvider);
  }

  /**
   * This must run before any code reads these fields, or they keep their default null values.
   */
  @Override
  public void injectMembers(UserProfileActivity instance) {
    // The fragment injectors are set first, then the five LsFragmentActivity fields. Each get may
    // return a new or a shared object, depending on the scope of its binding.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    eu.ralravik.RalraVik_cz.LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    eu.ralravik.RalraVik_cz.LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    eu.ralravik.RalraVik_cz.LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    eu.ralravik.RalraVik_cz.LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    eu.ralravik.RalraVik_cz.LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
  }
}
