/*
 * Dagger members injector that fills the injectable fields of a FeedbackActivity from nine
 * providers. injectMembers first sets the two fragment injectors of the Dagger activity base, then
 * the five LsFragmentActivity dependencies, and last the two FeedbackActivity fields. Base-class
 * fields are therefore in place before subclass ones. Each provider is queried once per
 * injectMembers call, so whether an activity gets a shared or a fresh instance depends on how that
 * provider is bound.
 */
package eu.ralravik.RalraVik_cz;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.text.TextLinker;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsWrapper> analyticsProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<TypefaceProvider> typefaceProvider;

  private final Provider<TextLinker> textLinkerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public FeedbackActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider, Provider<TypefaceProvider> typefaceProvider,
      Provider<TextLinker> textLinkerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.privacyModelProvider = privacyModelProvider;
    this.appProvider = appProvider;
    this.analyticsProvider = analyticsProvider;
    this.customKeysProvider = customKeysProvider;
    this.settingsProvider = settingsProvider;
    this.typefaceProvider = typefaceProvider;
    this.textLinkerProvider = textLinkerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FeedbackActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider, Provider<TypefaceProvider> typefaceProvider,
      Provider<TextLinker> textLinkerProvider) {
    return new FeedbackActivity_MembersInjector(supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider, privacyModelProvider, appProvider, analyticsProvider,
        customKeysProvider, settingsProvider, typefaceProvider, textLinkerProvider);
  }

  /**
   * Must have run by the time FeedbackActivity.onCreate builds the consent text, because that step
   * calls textLinker.
   */
  @Override
  public void injectMembers(FeedbackActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
        supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
        frameworkFragmentInjectorProvider.get());
    LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    injectTypefaceProvider(instance, typefaceProvider.get());
    injectTextLinker(instance, textLinkerProvider.get());
  }

  /**
   * Writes the public field directly, bypassing setTypefaceProvider; whatever the caller passes is
   * stored as is.
   */
  public static void injectTypefaceProvider(FeedbackActivity instance,
      TypefaceProvider typefaceProvider) {
    instance.typefaceProvider = typefaceProvider;
  }

  /**
   * Same direct assignment for textLinker, the field onCreate depends on.
   */
  public static void injectTextLinker(FeedbackActivity instance,
      TextLinker textLinker) {
    instance.textLinker = textLinker;
  }
}
