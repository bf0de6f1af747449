/*
 * Fills the dependency fields of a SettingsActivityAbstract from eleven providers. The constructor
 * and create only store the providers; nothing is fetched until injectMembers is called with an
 * activity instance. injectMembers then sets the fields in three groups: first the fragment
 * injectors through DaggerAppCompatActivity_MembersInjector, then the fields set through
 * LsFragmentActivity_MembersInjector, then this activity's own fields through the static inject
 * methods below. Each of those static methods assigns a single field and can be called on its own.
 */
package eu.ralravik.RalraVik_cz.view.settings;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.LsFragmentActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.data.SportListEntityWrapper;
import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import javax.inject.Provider;

/**
 * The injector holds no state besides the providers, so one instance can inject any number of
 * activities. Each injection calls get() on every provider again.
 */
public final class SettingsActivityAbstract_MembersInjector implements MembersInjector<SettingsActivityAbstract> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<PrivacyModel> privacyModelProvider;

  private final Provider<App> appProvider;

  /**
   * One provider feeds two fields: the analytics field set through
   * LsFragmentActivity_MembersInjector and this activity's analyticsWrapper. get() is called once
   * for each of them.
   */
  private final Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider;

  private final Provider<CustomKeysWrapper> customKeysProvider;

  /**
   * Read twice per injection, once for the settings field set through
   * LsFragmentActivity_MembersInjector and once for this activity's own settings field.
   * appProvider is used the same way for the two app fields.
   */
  private final Provider<Settings> settingsProvider;

  private final Provider<PushFactory> pushFactoryProvider;

  private final Provider<User> userProvider;

  private final Provider<SportListEntityWrapper> sportListEntityWrapperProvider;

  private final Provider<DialogManager> dialogManagerProvider;

  public SettingsActivityAbstract_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider,
      Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider,
      Provider<PushFactory> pushFactoryProvider, Provider<User> userProvider,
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
   * Static factory that passes the eleven providers straight to the constructor, in the same
   * order.
   */
  public static MembersInjector<SettingsActivityAbstract> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider,
      Provider<AnalyticsWrapper> analyticsAndAnalyticsWrapperProvider,
      Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider,
      Provider<PushFactory> pushFactoryProvider, Provider<User> userProvider,
      Provider<SportListEntityWrapper> sportListEntityWrapperProvider,
      Provider<DialogManager> dialogManagerProvider) {
    return new SettingsActivityAbstract_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, privacyModelProvider, appProvider, analyticsAndAnalyticsWrapperProvider, customKeysProvider, settingsProvider, pushFactoryProvider, userProvider, sportListEntityWrapperProvider, dialogManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivityAbstract instance) {
    // The fragment injectors come first, then the base fields, then the fields of this class.
    // Every get() runs inside this method, so a provider that throws leaves the later fields
    // unset.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
    LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
    LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsAndAnalyticsWrapperProvider.get());
    LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
    LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    // Settings and app are written again here to the fields reached as instance.settings and
    // instance.app, each with its own get() call.
    injectSettings(instance, settingsProvider.get());
    injectAnalyticsWrapper(instance, analyticsAndAnalyticsWrapperProvider.get());
    injectPushFactory(instance, pushFactoryProvider.get());
    injectUser(instance, userProvider.get());
    injectApp(instance, appProvider.get());
    injectSportListEntityWrapper(instance, sportListEntityWrapperProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
  }

  /**
   * Each static inject method writes one field without a null check, so passing null leaves that
   * field null.
   */
  public static void injectSettings(SettingsActivityAbstract instance, Settings settings) {
    instance.settings = settings;
  }

  public static void injectAnalyticsWrapper(SettingsActivityAbstract instance,
      AnalyticsWrapper analyticsWrapper) {
    instance.analyticsWrapper = analyticsWrapper;
  }

  public static void injectPushFactory(SettingsActivityAbstract instance, PushFactory pushFactory) {
    instance.pushFactory = pushFactory;
  }

  public static void injectUser(SettingsActivityAbstract instance, User user) {
    instance.user = user;
  }

  public static void injectApp(SettingsActivityAbstract instance, App app) {
    instance.app = app;
  }

  public static void injectSportListEntityWrapper(SettingsActivityAbstract instance,
      SportListEntityWrapper sportListEntityWrapper) {
    instance.sportListEntityWrapper = sportListEntityWrapper;
  }

  public static void injectDialogManager(SettingsActivityAbstract instance,
      DialogManager dialogManager) {
    instance.dialogManager = dialogManager;
  }
}
