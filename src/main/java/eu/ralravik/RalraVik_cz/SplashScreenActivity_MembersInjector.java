/*
 * Injects a SplashScreenActivity's dependencies from eight providers, in two layers. injectMembers
 * first fills the fields owned by the DaggerAppCompatActivity and LsFragmentActivity layers
 * through their static injectors, then sets the activity's own app, pushFactory, settings and
 * analyticsWrapper fields. The app, settings and analytics providers are read once per field they
 * feed, so each is asked twice; whether both reads return the same object depends on the
 * provider's scope. Instances are built through create, which takes the providers in the
 * constructor's order.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

/**
 * Holds one provider per injected value and reads from them only when injectMembers runs, not at
 * construction.
 */
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  /**
   * A single analytics provider feeds two fields: the inherited analytics field and this
   * activity's analyticsWrapper.
   */
  private final Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<PushFactory> pushFactoryProvider;

  public SplashScreenActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider,
      Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider,
      Provider<PushFactory> pushFactoryProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.privacyModelProvider = privacyModelProvider;
    this.appProvider = appProvider;
    this.analyticsAndAnalyticsWrapperProvider = analyticsAndAnalyticsWrapperProvider;
    this.customKeysProvider = customKeysProvider;
    this.settingsProvider = settingsProvider;
    this.pushFactoryProvider = pushFactoryProvider;
  }

  /**
   * Static factory taking the same arguments, in the same order, as the constructor; a swapped
   * pair of same-typed providers would not be caught by the compiler.
   */
  public static MembersInjector<SplashScreenActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider,
      Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider,
      Provider<PushFactory> pushFactoryProvider) {
    return new SplashScreenActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, privacyModelProvider, appProvider, analyticsAndAnalyticsWrapperProvider, customKeysProvider, settingsProvider, pushFactoryProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // The superclass layers are injected first, so the activity's own fields are set last and
    // overwrite nothing the layers set.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsAndAnalyticsWrapperProvider.get());
    LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // The app provider is read a second time here for the activity's own app field, separate from
    // the inherited one set above.
    injectApp(instance, appProvider.get());
    injectPushFactory(instance, pushFactoryProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectAnalyticsWrapper(instance, analyticsAndAnalyticsWrapperProvider.get());
  }

  /**
   * Public static setter, usable on its own to set one field without the others; it assigns the
   * value as given, including null.
   */
  public static void injectApp(SplashScreenActivity instance, App app) {
    instance.app = app;
  }

  public static void injectPushFactory(SplashScreenActivity instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }

  public static void injectSettings(SplashScreenActivity instance, Settings settings) {
    instance.settings = settings;
  }

  /**
   * Writes the activity's own analyticsWrapper field, which is separate from the analytics field
   * set through LsFragmentActivity_MembersInjector.
   */
  public static void injectAnalyticsWrapper(SplashScreenActivity instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }
}
