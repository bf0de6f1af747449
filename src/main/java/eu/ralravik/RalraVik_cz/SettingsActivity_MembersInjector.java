/*
 * Fills the injected fields of a SettingsActivity across its class chain, using eleven providers
 * captured at construction. create and the constructor only store the providers; nothing is
 * fetched until injectMembers runs. injectMembers then makes fourteen calls to static inject
 * methods, working from DaggerAppCompatActivity through LsFragmentActivity to
 * SettingsActivityAbstract. The App, AnalyticsWrapper and Settings providers each serve two fields
 * in different classes of that chain, so each of them is asked twice per injection.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.data.SportListEntityWrapper;
import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.settings.SettingsActivityAbstract_MembersInjector;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

/**
 * Keeps providers rather than values, so each injectMembers call obtains its dependencies at that
 * moment, not when this injector is built.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  /**
   * Serves both LsFragmentActivity's app field and SettingsActivityAbstract's app field.
   */
  private final Provider<App> appProvider;

  /**
   * One provider feeds two differently named fields: LsFragmentActivity's analytics and
   * SettingsActivityAbstract's analyticsWrapper.
   */
  private final Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  /**
   * Used for the settings field of both LsFragmentActivity and SettingsActivityAbstract.
   */
  private final Provider<Settings> settingsProvider;

  private final Provider<PushFactory> pushFactoryProvider;

  private final Provider<User> userProvider;

  private final Provider<SportListEntityWrapper> sportListEntityWrapperProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider,
      Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider,
      Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider,
      Provider<PushFactory> pushFactoryProvider,
      Provider<User> userProvider,
      Provider<SportListEntityWrapper> sportListEntityWrapperProvider,
      Provider<DialogManager> dialogManagerProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.privacyModelProvider = privacyModelProvider;
    this.appProvider = appProvider;
    this.analyticsAndAnalyticsWrapperProvider = analyticsAndAnalyticsWrapperProvider;
    this.customKeysProvider = customKeysProvider;
    this.settingsProvider = settingsProvider;
    this.pushFactoryProvider = pushFactoryProvider;
    this.userProvider = userProvider;
    this.sportListEntityWrapperProvider = sportListEntityWrapperProvider;
    this.dialogManagerProvider = dialogManagerProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor and just forwards them, so the
   * two signatures must be changed together.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>>
          frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider,
      Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider,
      Provider<CustomKeysWrapper> customKeysProvider,
      Provider<Settings> settingsProvider,
      Provider<PushFactory> pushFactoryProvider,
      Provider<User> userProvider,
      Provider<SportListEntityWrapper> sportListEntityWrapperProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new SettingsActivity_MembersInjector(
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        privacyModelProvider,
        appProvider,
        analyticsAndAnalyticsWrapperProvider,
        customKeysProvider,
        settingsProvider,
        pushFactoryProvider,
        userProvider,
        sportListEntityWrapperProvider,
        dialogManagerProvider);
  }


  /**
   * Each get() call is separate, so whether paired fields (the two settings fields, for example)
   * receive the same object depends on how the provider is scoped, not on this method.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsAndAnalyticsWrapperProvider.get());
    LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // Settings is fetched again here because SettingsActivityAbstract declares its own settings
    // field, separate from the one in LsFragmentActivity.
    SettingsActivityAbstract_MembersInjector.injectSettings(instance, settingsProvider.get());
    SettingsActivityAbstract_MembersInjector.injectAnalyticsWrapper(instance, analyticsAndAnalyticsWrapperProvider.get());
    SettingsActivityAbstract_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
    SettingsActivityAbstract_MembersInjector.injectUser(instance, userProvider.get());
    SettingsActivityAbstract_MembersInjector.injectApp(instance, appProvider.get());
    SettingsActivityAbstract_MembersInjector.injectSportListEntityWrapper(instance, sportListEntityWrapperProvider.get());
    SettingsActivityAbstract_MembersInjector.injectDialogManager(instance, dialogManagerProvider.get());
  }
}
