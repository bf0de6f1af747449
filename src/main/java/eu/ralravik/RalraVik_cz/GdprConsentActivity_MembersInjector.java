/*
 * Dagger members injector for GdprConsentActivity that sets the two fragment injectors of the
 * Dagger activity base and then the activity's privacyModel field. Providers are stored at
 * construction, and each one is queried once per injectMembers call.
 */
package eu.ralravik.RalraVik_cz;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;

public final class GdprConsentActivity_MembersInjector implements MembersInjector<GdprConsentActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  /**
   * Holds the providers only; no instance is created until injection.
   */
  public GdprConsentActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.privacyModelProvider = privacyModelProvider;
  }

  public static MembersInjector<GdprConsentActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider) {
    return new GdprConsentActivity_MembersInjector(supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider, privacyModelProvider);
  }

  /**
   * Base-class injectors are filled before privacyModel, the same order
   * FeedbackActivity_MembersInjector uses.
   */
  @Override
  public void injectMembers(GdprConsentActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance,
        supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
        frameworkFragmentInjectorProvider.get());
    injectPrivacyModel(instance, privacyModelProvider.get());
  }

  /**
   * Assigns privacyModel directly, so the field has to be visible from this package.
   */
  public static void injectPrivacyModel(GdprConsentActivity instance,
      PrivacyModel privacyModel) {
    instance.privacyModel = privacyModel;
  }
}
