/*
 * Builds the application's object graph with Dagger and injects it into the App and into Android
 * components. The Builder takes the App, creates each module with its no-argument constructor and
 * passes them to the constructor, which calls initialize to wire one Provider per binding. Most
 * providers are wrapped in DoubleCheck, so the first get() creates the object and later calls
 * return that same object for the life of this component; the rest run their factory again on
 * every get(). injectApp hands the App dispatching injectors built from one class-keyed map of
 * subcomponent factories. dagger.android looks up each activity, fragment, receiver or service
 * class in that map, and the matching subcomponent copies shared objects from this component into
 * the instance.
 */
package eu.ralravik.RalraVik_cz.dagger;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.AppUpdatedReceiver;
import eu.ralravik.RalraVik_cz.AppUpdatedReceiver.MyPackageReplacedReceiver;
import eu.ralravik.RalraVik_cz.AppUpdatedReceiver.PackageReplacedReceiver;
import eu.ralravik.RalraVik_cz.AppUpdatedReceiver_MyPackageReplacedReceiver_MembersInjector;
import eu.ralravik.RalraVik_cz.AppUpdatedReceiver_PackageReplacedReceiver_MembersInjector;
import eu.ralravik.RalraVik_cz.App_MembersInjector;
import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.EventListActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.FeedbackActivity;
import eu.ralravik.RalraVik_cz.FeedbackActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.GdprConsentActivity;
import eu.ralravik.RalraVik_cz.GdprConsentActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.LoginActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.PrivacySettingsActivity;
import eu.ralravik.RalraVik_cz.RegistrationActivity;
import eu.ralravik.RalraVik_cz.RegistrationActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.RightPaneActivity;
import eu.ralravik.RalraVik_cz.RightPaneStackFragment;
import eu.ralravik.RalraVik_cz.SearchActivity;
import eu.ralravik.RalraVik_cz.SettingsActivity;
import eu.ralravik.RalraVik_cz.SettingsSportNotificationsActivity;
import eu.ralravik.RalraVik_cz.SettingsSportNotificationsActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.SettingsSportNotificationsBySportActivity;
import eu.ralravik.RalraVik_cz.SplashScreenActivity;
import eu.ralravik.RalraVik_cz.SplashScreenActivity_MembersInjector;
import eu.ralravik.RalraVik_cz.SportSortActivity;
import eu.ralravik.RalraVik_cz.StackFragment;
import eu.ralravik.RalraVik_cz.UserProfileActivity;
import eu.ralravik.RalraVik_cz.appLinks.AppIndexCleaner;
import eu.ralravik.RalraVik_cz.appLinks.AppIndexUpdateService;
import eu.ralravik.RalraVik_cz.appLinks.AppIndexUpdateService_MembersInjector;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;
import eu.ralravik.RalraVik_cz.dagger.modules.AnalyticsModule;
import eu.ralravik.RalraVik_cz.dagger.modules.AnalyticsModule_ProvideAnalyticsEnabledFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.AnalyticsModule_ProvideAnalyticsFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.AnalyticsModule_ProvideFirebaseFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.BroadcastReceiversModule_ContributeApkUpdatedReceivers.PackageReplacedReceiverSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.BroadcastReceiversModule_ContributeDebugSendIntentReceiver.DebugSendIntentReceiverSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.BroadcastReceiversModule_ContributeMyPackageReplacedReceiver.MyPackageReplacedReceiverSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.DatabaseModule;
import eu.ralravik.RalraVik_cz.dagger.modules.DatabaseModule_ProvideFirebaseAppIndexFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.DatabaseModule_ProvideIndexedEntitiesDaoFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.DatabaseModule_ProvideNotificationDaoFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.DatabaseModule_ProvideNotificationIdProviderFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.GdprActivityBindingModule_ContributeGdprConsentActivity.GdprConsentActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeDeveloperOptionsActivity.DeveloperOptionsActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeEventListActivity.EventListActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeFeedbackActivity.FeedbackActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeLoginActivity.LoginActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributePrivacySettingsActivity.PrivacySettingsActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeRegistrationActivity.RegistrationActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeRightPaneActivity.RightPaneActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeSearchActivity.SearchActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeSettingsActivity.SettingsActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsActivity.SettingsSportNotificationsActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsBySportActivity.SettingsSportNotificationsBySportActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeSportSortActivity.SportSortActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentActivityBindingModule_ContributeUserProfileActivity.UserProfileActivitySubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeCountryListFragment.CountryListFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeEventListFragment.EventListFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeLeagueListFragment;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeLeaguePageFragment.LeaguePageFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeLeagueStagesFragment.LeagueStagesFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeMainTabsFragment.MainTabsFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeParentFragment.ParentFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeRankingListFragment.RankingListFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeRightPaneStackFragment.RightPaneStackFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeStackFragment.StackFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeStageListFragment.StageListFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeStandingLeagueListFragment;
import eu.ralravik.RalraVik_cz.dagger.modules.LsFragmentBindingModule_ContributeTabFragment.TabFragmentSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.LsIdModule;
import eu.ralravik.RalraVik_cz.dagger.modules.LsIdModule_ProvideUserFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule_ProvideNotificationConfigFactoryFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule_ProvideNotificationManagerFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationModule_ProvideRequestIdGeneratorFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationsServiceModule;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.NotificationsServiceModule_ProvideLsNpFcmUrlFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvideFcmTokenLoaderFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushLoggerFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushSettingProviderFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidePushWrapperFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvideResubscribeSchedulerFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.PushModule_ProvidesSubscriberInterceptorFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.ServicesBindingModule_ContributePushMessagingService.PushMessagingServiceSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.ServicesBindingModule_ContributePushRegistrationRetryJobService.PushRegistrationRetryJobServiceSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.ServicesBindingModule_ContributeRefreshPushTokenJobService.RefreshPushTokenJobServiceSubcomponent;
import eu.ralravik.RalraVik_cz.dagger.modules.SettingsModule_ProvideSettingsFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule_ProvideLsIdUserFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule_ProvideLsNpUserFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule_ProvidePushDataStorageFactory;
import eu.ralravik.RalraVik_cz.dagger.modules.UserModule_ProvideUserTokenManagerFactory;
import eu.ralravik.RalraVik_cz.data.SportListEntityWrapper;
import eu.ralravik.RalraVik_cz.data.SportListEntityWrapper_Factory;
import eu.ralravik.RalraVik_cz.db.DatabaseProvider_Factory;
import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao;
import eu.ralravik.RalraVik_cz.db.NotificationDao;
import eu.ralravik.RalraVik_cz.gdpr.AdNetworksModel;
import eu.ralravik.RalraVik_cz.gdpr.AdNetworksModel_Factory;
import eu.ralravik.RalraVik_cz.gdpr.ConsentHelper;
import eu.ralravik.RalraVik_cz.gdpr.ConsentHelper_Factory;
import eu.ralravik.RalraVik_cz.gdpr.GdprStorage;
import eu.ralravik.RalraVik_cz.gdpr.GdprStorage_Factory;
import eu.ralravik.RalraVik_cz.gdpr.IabModel;
import eu.ralravik.RalraVik_cz.gdpr.IabModel_Factory;
import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel_Factory;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.list.view.LeagueListFragment;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;
import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment_MembersInjector;
import eu.ralravik.RalraVik_cz.mvp.league.stage.view.LeagueStagesFragment;
import eu.ralravik.RalraVik_cz.mvp.mainTabs.MainTabsFragment;
import eu.ralravik.RalraVik_cz.mvp.ranking.view.RankingListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.country.view.CountryListFragment;
import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;
import eu.ralravik.RalraVik_cz.net.ContactFormPostDataProvider;
import eu.ralravik.RalraVik_cz.net.ContactFormPostDataProvider_MembersInjector;
import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper_Factory;
import eu.ralravik.RalraVik_cz.push.PlayServicesHelper;
import eu.ralravik.RalraVik_cz.push.PlayServicesHelper_Factory;
import eu.ralravik.RalraVik_cz.push.PushFactory;
import eu.ralravik.RalraVik_cz.push.PushFactory_Factory;
import eu.ralravik.RalraVik_cz.push.PushMessagingService;
import eu.ralravik.RalraVik_cz.push.PushMessagingService_MembersInjector;
import eu.ralravik.RalraVik_cz.push.PushRegistrationRetryJobService;
import eu.ralravik.RalraVik_cz.push.PushRegistrationRetryJobService_MembersInjector;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl_MembersInjector;
import eu.ralravik.RalraVik_cz.service.refreshUserToken.RefreshPushTokenJobService;
import eu.ralravik.RalraVik_cz.service.refreshUserToken.RefreshPushTokenJobService_MembersInjector;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.debug.DebugSendIntentReceiver;
import eu.ralravik.RalraVik_cz.utils.debug.DebugSendIntentReceiver_MembersInjector;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DeveloperOptionsActivity;
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper_Factory;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner;
import eu.ralravik.RalraVik_cz.utils.jobs.JobPlanner_Factory;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.text.TextLinker;
import eu.ralravik.RalraVik_cz.view.TypefaceProvider;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;
import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment_MembersInjector;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.settings.SettingsActivityAbstract_MembersInjector;
import eu.ralravik.javalib.lsid.User;
import eu.ralravik.javalib.push.Push;
import eu.ralravik.javalib.push.PushSettingsProvider;
import eu.ralravik.javalib.push.ReSubscribeScheduler;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements AppComponent and can only be created through builder(), because the constructor is
 * private. The fields hold providers rather than finished objects, so apart from the App itself no
 * graph object exists until some provider's get() is first called.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Returns the exact App given to the Builder on every get(). It is the root that
   * bindApplicationProvider reads.
   */
  private Provider<App> applicationProvider;

  /**
   * The same App exposed as Application through a raw cast. JobPlanner, push storage, the FCM
   * subscriber, PlayServicesHelper, Settings, Firebase, the GDPR models, TextLinker and
   * TypefaceProvider are all built from it.
   */
  private Provider<Application> bindApplicationProvider;

  /**
   * Memoized, so the App, the resubscribe scheduler and PushFactory all receive one shared
   * JobPlanner.
   */
  private Provider<JobPlanner> jobPlannerProvider;

  /**
   * Memoized push DataStorage. It feeds both the push User and the UserTokenManager, so those two
   * read and write the same storage object.
   */
  private Provider<DataStorage> providePushDataStorageProvider;

  /**
   * The javalib push User, memoized and built from the push DataStorage. Its only consumer is the
   * core Push binding.
   */
  private Provider<eu.ralravik.javalib.push.User> provideLsNpUserProvider;

  /**
   * Not memoized, so the module method runs on every get(). Its only reader is the memoized FCM
   * subscriber, so in practice the URL is read once, when that subscriber is first created.
   */
  private Provider<String> provideLsNpFcmUrlProvider;

  /**
   * Memoized push settings. They are read only when the FCM subscriber is built.
   */
  private Provider<PushSettingsProvider> providePushSettingProvider;

  /**
   * The base FCM Subscriber. It is read only by the interceptor binding below; nothing else is
   * handed this undecorated instance.
   */
  private Provider<Subscriber> provideLsNpFcmSubscriberProvider;

  /**
   * One memoized PushLogger, shared by the subscriber interceptor, PlayServicesHelper, the token
   * loader, the notification Manager, ContactFormPostDataProvider and DebugSendIntentReceiver.
   */
  private Provider<PushLogger> providePushLoggerProvider;

  /**
   * The Subscriber that the rest of the graph uses. It wraps the base FCM subscriber together with
   * the logger, and both UserTokenManager and Push receive this one rather than the base.
   */
  private Provider<Subscriber> providesSubscriberInterceptorProvider;

  /**
   * Memoized PlayServicesHelper, read by both the FCM token loader and PushFactory.
   */
  private Provider<PlayServicesHelper> playServicesHelperProvider;

  /**
   * Memoized loader for the FCM token. UserTokenManager and PushFactory share this instance.
   */
  private Provider<UserTokenManager.TokenLoader> provideFcmTokenLoaderProvider;

  /**
   * Memoized UserTokenManager. Push and PushMessagingService hold the same instance, so token
   * state changed through one is visible through the other.
   */
  private Provider<UserTokenManager> provideUserTokenManagerProvider;

  /**
   * Memoized ReSubscribeScheduler, built on the shared JobPlanner and read only by Push.
   */
  private Provider<ReSubscribeScheduler> provideResubscribeSchedulerProvider;

  /**
   * The core Push, assembled from the push User, the intercepted Subscriber, the token manager and
   * the scheduler. Only the wrapper binding reads it.
   */
  private Provider<Push> providePushProvider;

  /**
   * Also typed Push, but this is the wrapped instance. PushFactory and the javalib lsid User both
   * depend on this one, never on the core Push directly.
   */
  private Provider<Push> providePushWrapperProvider;

  /**
   * Memoized PushFactory. It is the push entry point injected into the App,
   * ContactFormPostDataProvider, SplashScreenActivity, SettingsActivity, both package-replaced
   * receivers and both push job services.
   */
  private Provider<PushFactory> pushFactoryProvider;

  /**
   * Read only by injectApp.
   */
  private Provider<User> provideLsIdUserProvider;

  /**
   * Memoized NotificationDao. Each call to getNotificationIdProvider wraps this single DAO in a
   * new NotificationIdProvider.
   */
  private Provider<NotificationDao> provideNotificationDaoProvider;

  /**
   * Memoized Settings. It feeds the analytics-enabled flag, AdNetworksModel, PrivacyModel, the App
   * and every activity's LsFragmentActivity fields.
   */
  private Provider<Settings> provideSettingsProvider;

  /**
   * Not memoized: each get() calls the module method again with the shared Settings. Its two
   * readers, Firebase and the analytics wrapper, are both memoized, so each keeps the flag value
   * from the moment it was first built; a later settings change does not reach their constructor
   * arguments.
   */
  private Provider<Boolean> provideAnalyticsEnabledProvider;

  /**
   * Memoized FirebaseAnalytics, built from the application and the analytics-enabled flag.
   */
  private Provider<FirebaseAnalytics> provideFirebaseProvider;

  /**
   * Memoized AnalyticsWrapper over the Firebase instance and the flag. It is shared by
   * PrivacyModel, the App, every LsFragmentActivity, SplashScreenActivity and SettingsActivity.
   */
  private Provider<AnalyticsWrapper> provideAnalyticsProvider;

  /**
   * Memoized IndexedEntitiesDao. AppIndexCleaner and every AppLinksLocalIndexer built by the
   * fragment subcomponents reuse it.
   */
  private Provider<IndexedEntitiesDao> provideIndexedEntitiesDaoProvider;

  /**
   * Unscoped, so each get() returns a new GdprStorage. The App does not use this provider; it
   * receives its own instance from getGdprStorage.
   */
  private Provider<GdprStorage> gdprStorageProvider;

  /**
   * Unscoped: each get() builds a new ConsentHelper from the application.
   */
  private Provider<ConsentHelper> consentHelperProvider;

  /**
   * Unscoped: each get() builds a new IabModel with its own new GdprStorage and ConsentHelper.
   */
  private Provider<IabModel> iabModelProvider;

  /**
   * Unscoped: each get() builds a new AdNetworksModel over the shared Settings and a new IabModel.
   */
  private Provider<AdNetworksModel> adNetworksModelProvider;

  /**
   * Memoized. Because of that, the unscoped chain beneath it (AdNetworksModel, IabModel,
   * GdprStorage, ConsentHelper) is built only once, the first time any activity asks for the
   * PrivacyModel.
   */
  private Provider<PrivacyModel> privacyModelProvider;

  /**
   * Memoized CustomKeysWrapper, injected into every activity that receives the LsFragmentActivity
   * fields.
   */
  private Provider<CustomKeysWrapper> customKeysWrapperProvider;

  /**
   * The RalraVik_cz.lsid User, used by the settings activity.
   */
  private Provider<eu.ralravik.RalraVik_cz.lsid.User> provideUserProvider;

  /**
   * Memoized. It is read only when SettingsActivity is injected.
   */
  private Provider<SportListEntityWrapper> sportListEntityWrapperProvider;

  /**
   * Memoized RequestIdGenerator, passed only into the notification Manager.
   */
  private Provider<RequestIdGenerator> provideRequestIdGeneratorProvider;

  /**
   * Memoized notification Manager, built from the request-id generator, the application and the
   * logger. It is injected only into PushMessagingService.
   */
  private Provider<Manager> provideNotificationManagerProvider;

  /**
   * Memoized NotificationConfigFactory. It is built with a NotificationJsonHelper obtained from
   * that helper's own factory.
   */
  private Provider<NotificationConfigFactory> provideNotificationConfigFactoryProvider;

  /**
   * This field and the provider fields that follow all return a new, stateless subcomponent
   * factory on every get(). They are the values of the class-keyed map that the dispatching
   * injectors search, so a class missing from that map cannot be injected through dagger.android.
   */
  private Provider<GdprConsentActivitySubcomponent.Factory>
      gdprConsentActivitySubcomponentFactoryProvider;

  private Provider<SplashScreenActivitySubcomponent.Factory>
      splashScreenActivitySubcomponentFactoryProvider;

  private Provider<EventListActivitySubcomponent.Factory>
      eventListActivitySubcomponentFactoryProvider;

  private Provider<LoginActivitySubcomponent.Factory> loginActivitySubcomponentFactoryProvider;

  private Provider<RegistrationActivitySubcomponent.Factory>
      registrationActivitySubcomponentFactoryProvider;

  private Provider<RightPaneActivitySubcomponent.Factory>
      rightPaneActivitySubcomponentFactoryProvider;

  private Provider<SearchActivitySubcomponent.Factory> searchActivitySubcomponentFactoryProvider;

  private Provider<SettingsActivitySubcomponent.Factory>
      settingsActivitySubcomponentFactoryProvider;

  private Provider<SettingsSportNotificationsActivitySubcomponent.Factory>
      settingsSportNotificationsActivitySubcomponentFactoryProvider;

  private Provider<SettingsSportNotificationsBySportActivitySubcomponent.Factory>
      settingsSportNotificationsBySportActivitySubcomponentFactoryProvider;

  private Provider<SportSortActivitySubcomponent.Factory>
      sportSortActivitySubcomponentFactoryProvider;

  private Provider<UserProfileActivitySubcomponent.Factory>
      userProfileActivitySubcomponentFactoryProvider;

  private Provider<FeedbackActivitySubcomponent.Factory>
      feedbackActivitySubcomponentFactoryProvider;

  private Provider<PrivacySettingsActivitySubcomponent.Factory>
      privacySettingsActivitySubcomponentFactoryProvider;

  /**
   * Registered for DeveloperOptionsActivity on the same terms as the production activities; this
   * component does no build-type filtering.
   */
  private Provider<DeveloperOptionsActivitySubcomponent.Factory>
      developerOptionsActivitySubcomponentFactoryProvider;

  /**
   * The fragment factory providers start here. Every fragment subcomponent they produce injects a
   * support child-fragment injector, so nested fragments can be injected in turn.
   */
  private Provider<LeaguePageFragmentSubcomponent.Factory>
      leaguePageFragmentSubcomponentFactoryProvider;

  private Provider<ParentFragmentSubcomponent.Factory> parentFragmentSubcomponentFactoryProvider;

  private Provider<MainTabsFragmentSubcomponent.Factory>
      mainTabsFragmentSubcomponentFactoryProvider;

  private Provider<CountryListFragmentSubcomponent.Factory>
      countryListFragmentSubcomponentFactoryProvider;

  private Provider<EventListFragmentSubcomponent.Factory>
      eventListFragmentSubcomponentFactoryProvider;

  /**
   * Serves the LeagueListFragment in the standing list package. The nested interface has the same
   * simple name as the one in the next field, so the module class name is the only thing that
   * tells them apart.
   */
  private Provider<LsFragmentBindingModule_ContributeStandingLeagueListFragment.LeagueListFragmentSubcomponent.Factory>
      leagueListFragmentSubcomponentFactoryProvider;

  /**
   * Serves the LeagueListFragment in the league list package. The "2" suffix only avoids a name
   * clash with the standing-list field above.
   */
  private Provider<LsFragmentBindingModule_ContributeLeagueListFragment.LeagueListFragmentSubcomponent.Factory>
      leagueListFragmentSubcomponentFactoryProvider2;

  private Provider<LeagueStagesFragmentSubcomponent.Factory>
      leagueStagesFragmentSubcomponentFactoryProvider;

  private Provider<RankingListFragmentSubcomponent.Factory>
      rankingListFragmentSubcomponentFactoryProvider;

  private Provider<RightPaneStackFragmentSubcomponent.Factory>
      rightPaneStackFragmentSubcomponentFactoryProvider;

  private Provider<StackFragmentSubcomponent.Factory> stackFragmentSubcomponentFactoryProvider;

  private Provider<StageListFragmentSubcomponent.Factory>
      stageListFragmentSubcomponentFactoryProvider;

  private Provider<TabFragmentSubcomponent.Factory> tabFragmentSubcomponentFactoryProvider;

  /**
   * The broadcast receiver factory providers start here. Their subcomponents each set a single
   * push-related field.
   */
  private Provider<PackageReplacedReceiverSubcomponent.Factory>
      packageReplacedReceiverSubcomponentFactoryProvider;

  private Provider<MyPackageReplacedReceiverSubcomponent.Factory>
      myPackageReplacedReceiverSubcomponentFactoryProvider;

  private Provider<DebugSendIntentReceiverSubcomponent.Factory>
      debugSendIntentReceiverSubcomponentFactoryProvider;

  /**
   * The service factory providers start here. They cover the two push job services and the push
   * messaging service.
   */
  private Provider<PushRegistrationRetryJobServiceSubcomponent.Factory>
      pushRegistrationRetryJobServiceSubcomponentFactoryProvider;

  private Provider<RefreshPushTokenJobServiceSubcomponent.Factory>
      refreshPushTokenJobServiceSubcomponentFactoryProvider;

  private Provider<PushMessagingServiceSubcomponent.Factory>
      pushMessagingServiceSubcomponentFactoryProvider;

  /**
   * Kept after construction because getNotificationIdProvider and getAppLinksLocalIndexer call
   * module methods directly rather than through a stored provider.
   */
  private final DatabaseModule databaseModule;

  /**
   * Kept so that activity injection can pass the App directly instead of reading it through
   * applicationProvider.
   */
  private final App application;

  /**
   * The two fields are set before initialize runs, but initialize itself works only from its
   * parameters. All modules arrive already constructed by the Builder.
   */
  private DaggerAppComponent(AnalyticsModule analyticsModuleParam,
      PushModule pushModuleParam,
      NotificationsServiceModule notificationsServiceModuleParam,
      UserModule userModuleParam,
      NotificationModule notificationModuleParam,
      DatabaseModule databaseModuleParam,
      LsIdModule lsIdModuleParam,
      App applicationParam) {
    this.databaseModule = databaseModuleParam;
    this.application = applicationParam;
    initialize(analyticsModuleParam, pushModuleParam, notificationsServiceModuleParam, userModuleParam, notificationModuleParam, databaseModuleParam, lsIdModuleParam, applicationParam);

  }

  /**
   * The only way to obtain the component. Callers must supply the App through the returned builder
   * before build(), or build() fails.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Rebuilds the full map on every call, with 34 entries: 15 activities, 13 fragments, 3 receivers
   * and 3 services, matching the presized capacity. The raw (Provider) casts let each specifically
   * typed factory provider sit under the shared value type, and the unchecked warning this causes
   * is suppressed. All keys are distinct classes; the two LeagueListFragment entries come from
   * different packages, so neither overwrites the other.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(34).put(GdprConsentActivity.class, (Provider) gdprConsentActivitySubcomponentFactoryProvider).put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider).put(EventListActivity.class, (Provider) eventListActivitySubcomponentFactoryProvider).put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider).put(RegistrationActivity.class, (Provider) registrationActivitySubcomponentFactoryProvider).put(RightPaneActivity.class, (Provider) rightPaneActivitySubcomponentFactoryProvider).put(SearchActivity.class, (Provider) searchActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(SettingsSportNotificationsActivity.class, (Provider) settingsSportNotificationsActivitySubcomponentFactoryProvider).put(SettingsSportNotificationsBySportActivity.class, (Provider) settingsSportNotificationsBySportActivitySubcomponentFactoryProvider).put(SportSortActivity.class, (Provider) sportSortActivitySubcomponentFactoryProvider).put(UserProfileActivity.class, (Provider) userProfileActivitySubcomponentFactoryProvider).put(FeedbackActivity.class, (Provider) feedbackActivitySubcomponentFactoryProvider).put(PrivacySettingsActivity.class, (Provider) privacySettingsActivitySubcomponentFactoryProvider).put(DeveloperOptionsActivity.class, (Provider) developerOptionsActivitySubcomponentFactoryProvider).put(LeaguePageFragment.class, (Provider) leaguePageFragmentSubcomponentFactoryProvider).put(ParentFragment.class, (Provider) parentFragmentSubcomponentFactoryProvider).put(MainTabsFragment.class, (Provider) mainTabsFragmentSubcomponentFactoryProvider).put(CountryListFragment.class, (Provider) countryListFragmentSubcomponentFactoryProvider).put(EventListFragment.class, (Provider) eventListFragmentSubcomponentFactoryProvider).put(eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment.class, (Provider) leagueListFragmentSubcomponentFactoryProvider).put(LeagueListFragment.class, (Provider) leagueListFragmentSubcomponentFactoryProvider2).put(LeagueStagesFragment.class, (Provider) leagueStagesFragmentSubcomponentFactoryProvider).put(RankingListFragment.class, (Provider) rankingListFragmentSubcomponentFactoryProvider).put(RightPaneStackFragment.class, (Provider) rightPaneStackFragmentSubcomponentFactoryProvider).put(StackFragment.class, (Provider) stackFragmentSubcomponentFactoryProvider).put(StageListFragment.class, (Provider) stageListFragmentSubcomponentFactoryProvider).put(TabFragment.class, (Provider) tabFragmentSubcomponentFactoryProvider).put(AppUpdatedReceiver.PackageReplacedReceiver.class, (Provider) packageReplacedReceiverSubcomponentFactoryProvider).put(AppUpdatedReceiver.MyPackageReplacedReceiver.class, (Provider) myPackageReplacedReceiverSubcomponentFactoryProvider).put(DebugSendIntentReceiver.class, (Provider) debugSendIntentReceiverSubcomponentFactoryProvider).put(PushRegistrationRetryJobService.class, (Provider) pushRegistrationRetryJobServiceSubcomponentFactoryProvider).put(RefreshPushTokenJobService.class, (Provider) refreshPushTokenJobServiceSubcomponentFactoryProvider).put(PushMessagingService.class, (Provider) pushMessagingServiceSubcomponentFactoryProvider).build();
  }

  /**
   * Every dispatching injector here receives the same full map, and each call creates a fresh map
   * and injector. For example, a SearchActivity given to this injector finds SearchActivity.class,
   * gets a new factory, creates a subcomponent and injects the activity. For a class with no
   * entry, dagger.android's inject throws IllegalArgumentException. The second argument is the
   * string-keyed map, which is empty here.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * The broadcast receiver injector, built from the same shared map as the others.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * The framework-fragment injector. Activities receive it as their framework fragment injector,
   * and the App receives it as its fragment injector.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * The service injector. Its lookups can reach the three service entries in the shared map.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * The content provider injector, built from the same map. The App stores it like the other
   * injectors.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * The androidx support-fragment injector. Activities and the App receive it, and every fragment
   * subcomponent installs it as the child-fragment injector.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Creates a new NotificationIdProvider through the module on every call, but always over the one
   * memoized NotificationDao. The App and each NotificationExecutorImpl therefore hold different
   * wrappers around the same DAO.
   */
  private NotificationIdProvider getNotificationIdProvider() {
    return DatabaseModule_ProvideNotificationIdProviderFactory.provideNotificationIdProvider(databaseModule, provideNotificationDaoProvider.get());
  }

  /**
   * Builds a GdprStorage directly rather than through gdprStorageProvider. The App's instance is
   * therefore separate from the ones created inside IabModel.
   */
  private GdprStorage getGdprStorage() {
    return new GdprStorage(bindApplicationProvider.get());
  }

  /**
   * A new AppIndexCleaner on each call, wrapping the shared IndexedEntitiesDao.
   */
  private AppIndexCleaner getAppIndexCleaner() {
    return new AppIndexCleaner(provideIndexedEntitiesDaoProvider.get());
  }

  /**
   * Assignment order matters here. Each factory's create receives the current value of the
   * provider fields it depends on, so a field must be assigned above every line that passes it
   * along; moving a line up would pass null into the factory. The subcomponent-factory providers
   * come first because nothing else in this method depends on them. The raw casts adapt
   * Provider<Application> to each factory's parameter type.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AnalyticsModule analyticsModuleParam,
      final PushModule pushModuleParam,
      final NotificationsServiceModule notificationsServiceModuleParam,
      final UserModule userModuleParam, final NotificationModule notificationModuleParam,
      final DatabaseModule databaseModuleParam, final LsIdModule lsIdModuleParam,
      final App applicationParam) {
    // An anonymous class, so it can create the inner (non-static) factory class. That factory, and
    // the subcomponent it makes, stay bound to this component and read its provider fields
    // directly.
    this.gdprConsentActivitySubcomponentFactoryProvider = new Provider<GdprConsentActivitySubcomponent.Factory>() {
      @Override
      public GdprConsentActivitySubcomponent.Factory get() {
        return new GdprConsentActivitySubcomponentFactory();
      }
    };
    this.splashScreenActivitySubcomponentFactoryProvider = new Provider<SplashScreenActivitySubcomponent.Factory>() {
      @Override
      public SplashScreenActivitySubcomponent.Factory get() {
        return new SplashScreenActivitySubcomponentFactory();
      }
    };
    this.eventListActivitySubcomponentFactoryProvider = new Provider<EventListActivitySubcomponent.Factory>() {
      @Override
      public EventListActivitySubcomponent.Factory get() {
        return new EventListActivitySubcomponentFactory();
      }
    };
    this.loginActivitySubcomponentFactoryProvider = new Provider<LoginActivitySubcomponent.Factory>() {
      @Override
      public LoginActivitySubcomponent.Factory get() {
        return new LoginActivitySubcomponentFactory();
      }
    };
    this.registrationActivitySubcomponentFactoryProvider = new Provider<RegistrationActivitySubcomponent.Factory>() {
      @Override
      public RegistrationActivitySubcomponent.Factory get() {
        return new RegistrationActivitySubcomponentFactory();
      }
    };
    this.rightPaneActivitySubcomponentFactoryProvider = new Provider<RightPaneActivitySubcomponent.Factory>() {
      @Override
      public RightPaneActivitySubcomponent.Factory get() {
        return new RightPaneActivitySubcomponentFactory();
      }
    };
    this.searchActivitySubcomponentFactoryProvider = new Provider<SearchActivitySubcomponent.Factory>() {
      @Override
      public SearchActivitySubcomponent.Factory get() {
        return new SearchActivitySubcomponentFactory();
      }
    };
    this.settingsActivitySubcomponentFactoryProvider = new Provider<SettingsActivitySubcomponent.Factory>() {
      @Override
      public SettingsActivitySubcomponent.Factory get() {
        return new SettingsActivitySubcomponentFactory();
      }
    };
    this.settingsSportNotificationsActivitySubcomponentFactoryProvider = new Provider<SettingsSportNotificationsActivitySubcomponent.Factory>() {
      @Override
      public SettingsSportNotificationsActivitySubcomponent.Factory get() {
        return new SettingsSportNotificationsActivitySubcomponentFactory();
      }
    };
    this.settingsSportNotificationsBySportActivitySubcomponentFactoryProvider = new Provider<SettingsSportNotificationsBySportActivitySubcomponent.Factory>() {
      @Override
      public SettingsSportNotificationsBySportActivitySubcomponent.Factory get() {
        return new SettingsSportNotificationsBySportActivitySubcomponentFactory();
      }
    };
    this.sportSortActivitySubcomponentFactoryProvider = new Provider<SportSortActivitySubcomponent.Factory>() {
      @Override
      public SportSortActivitySubcomponent.Factory get() {
        return new SportSortActivitySubcomponentFactory();
      }
    };
    this.userProfileActivitySubcomponentFactoryProvider = new Provider<UserProfileActivitySubcomponent.Factory>() {
      @Override
      public UserProfileActivitySubcomponent.Factory get() {
        return new UserProfileActivitySubcomponentFactory();
      }
    };
    this.feedbackActivitySubcomponentFactoryProvider = new Provider<FeedbackActivitySubcomponent.Factory>() {
      @Override
      public FeedbackActivitySubcomponent.Factory get() {
        return new FeedbackActivitySubcomponentFactory();
      }
    };
    this.privacySettingsActivitySubcomponentFactoryProvider = new Provider<PrivacySettingsActivitySubcomponent.Factory>() {
      @Override
      public PrivacySettingsActivitySubcomponent.Factory get() {
        return new PrivacySettingsActivitySubcomponentFactory();
      }
    };
    this.developerOptionsActivitySubcomponentFactoryProvider = new Provider<DeveloperOptionsActivitySubcomponent.Factory>() {
      @Override
      public DeveloperOptionsActivitySubcomponent.Factory get() {
        return new DeveloperOptionsActivitySubcomponentFactory();
      }
    };
    this.leaguePageFragmentSubcomponentFactoryProvider = new Provider<LeaguePageFragmentSubcomponent.Factory>() {
      @Override
      public LeaguePageFragmentSubcomponent.Factory get() {
        return new LeaguePageFragmentSubcomponentFactory();
      }
    };
    this.parentFragmentSubcomponentFactoryProvider = new Provider<ParentFragmentSubcomponent.Factory>() {
      @Override
      public ParentFragmentSubcomponent.Factory get() {
        return new ParentFragmentSubcomponentFactory();
      }
    };
    this.mainTabsFragmentSubcomponentFactoryProvider = new Provider<MainTabsFragmentSubcomponent.Factory>() {
      @Override
      public MainTabsFragmentSubcomponent.Factory get() {
        return new MainTabsFragmentSubcomponentFactory();
      }
    };
    this.countryListFragmentSubcomponentFactoryProvider = new Provider<CountryListFragmentSubcomponent.Factory>() {
      @Override
      public CountryListFragmentSubcomponent.Factory get() {
        return new CountryListFragmentSubcomponentFactory();
      }
    };
    this.eventListFragmentSubcomponentFactoryProvider = new Provider<EventListFragmentSubcomponent.Factory>() {
      @Override
      public EventListFragmentSubcomponent.Factory get() {
        return new EventListFragmentSubcomponentFactory();
      }
    };
    // Creates the factory for the standing-list LeagueListFragment. Its class name was chosen to
    // differ from the other LeagueListFragment factory below.
    this.leagueListFragmentSubcomponentFactoryProvider = new Provider<LsFragmentBindingModule_ContributeStandingLeagueListFragment.LeagueListFragmentSubcomponent.Factory>() {
      @Override
      public LsFragmentBindingModule_ContributeStandingLeagueListFragment.LeagueListFragmentSubcomponent.Factory get() {
        return new StandingLeagueListFragmentSubcomponentFactory();
      }
    };
    // Creates the factory for the LeagueListFragment in the league list package.
    this.leagueListFragmentSubcomponentFactoryProvider2 = new Provider<LsFragmentBindingModule_ContributeLeagueListFragment.LeagueListFragmentSubcomponent.Factory>() {
      @Override
      public LsFragmentBindingModule_ContributeLeagueListFragment.LeagueListFragmentSubcomponent.Factory get() {
        return new LeagueListFragmentSubcomponentFactory();
      }
    };
    this.leagueStagesFragmentSubcomponentFactoryProvider = new Provider<LeagueStagesFragmentSubcomponent.Factory>() {
      @Override
      public LeagueStagesFragmentSubcomponent.Factory get() {
        return new LeagueStagesFragmentSubcomponentFactory();
      }
    };
    this.rankingListFragmentSubcomponentFactoryProvider = new Provider<RankingListFragmentSubcomponent.Factory>() {
      @Override
      public RankingListFragmentSubcomponent.Factory get() {
        return new RankingListFragmentSubcomponentFactory();
      }
    };
    this.rightPaneStackFragmentSubcomponentFactoryProvider = new Provider<RightPaneStackFragmentSubcomponent.Factory>() {
      @Override
      public RightPaneStackFragmentSubcomponent.Factory get() {
        return new RightPaneStackFragmentSubcomponentFactory();
      }
    };
    this.stackFragmentSubcomponentFactoryProvider = new Provider<StackFragmentSubcomponent.Factory>() {
      @Override
      public StackFragmentSubcomponent.Factory get() {
        return new StackFragmentSubcomponentFactory();
      }
    };
    this.stageListFragmentSubcomponentFactoryProvider = new Provider<StageListFragmentSubcomponent.Factory>() {
      @Override
      public StageListFragmentSubcomponent.Factory get() {
        return new StageListFragmentSubcomponentFactory();
      }
    };
    this.tabFragmentSubcomponentFactoryProvider = new Provider<TabFragmentSubcomponent.Factory>() {
      @Override
      public TabFragmentSubcomponent.Factory get() {
        return new TabFragmentSubcomponentFactory();
      }
    };
    // Providers for the receiver factories follow. Each creates a new factory object on every
    // get().
    this.packageReplacedReceiverSubcomponentFactoryProvider = new Provider<PackageReplacedReceiverSubcomponent.Factory>() {
      @Override
      public PackageReplacedReceiverSubcomponent.Factory get() {
        return new PackageReplacedReceiverSubcomponentFactory();
      }
    };
    this.myPackageReplacedReceiverSubcomponentFactoryProvider = new Provider<MyPackageReplacedReceiverSubcomponent.Factory>() {
      @Override
      public MyPackageReplacedReceiverSubcomponent.Factory get() {
        return new MyPackageReplacedReceiverSubcomponentFactory();
      }
    };
    this.debugSendIntentReceiverSubcomponentFactoryProvider = new Provider<DebugSendIntentReceiverSubcomponent.Factory>() {
      @Override
      public DebugSendIntentReceiverSubcomponent.Factory get() {
        return new DebugSendIntentReceiverSubcomponentFactory();
      }
    };
    // Providers for the service factories follow, on the same pattern.
    this.pushRegistrationRetryJobServiceSubcomponentFactoryProvider = new Provider<PushRegistrationRetryJobServiceSubcomponent.Factory>() {
      @Override
      public PushRegistrationRetryJobServiceSubcomponent.Factory get() {
        return new PushRegistrationRetryJobServiceSubcomponentFactory();
      }
    };
    this.refreshPushTokenJobServiceSubcomponentFactoryProvider = new Provider<RefreshPushTokenJobServiceSubcomponent.Factory>() {
      @Override
      public RefreshPushTokenJobServiceSubcomponent.Factory get() {
        return new RefreshPushTokenJobServiceSubcomponentFactory();
      }
    };
    this.pushMessagingServiceSubcomponentFactoryProvider = new Provider<PushMessagingServiceSubcomponent.Factory>() {
      @Override
      public PushMessagingServiceSubcomponent.Factory get() {
        return new PushMessagingServiceSubcomponentFactory();
      }
    };
    // Wraps the App passed to the builder. InstanceFactory rejects null, although the Builder has
    // already checked it.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // Wraps the instance provider in DoubleCheck. Since the inner provider always returns the same
    // App, the result is always that App, now typed as Application.
    this.bindApplicationProvider = DoubleCheck.provider((Provider) applicationProvider);
    this.jobPlannerProvider = DoubleCheck.provider(JobPlanner_Factory.create((Provider) bindApplicationProvider));
    // Must come after bindApplicationProvider, because it reads that field.
    this.providePushDataStorageProvider = DoubleCheck.provider(UserModule_ProvidePushDataStorageFactory.create(userModuleParam, (Provider) bindApplicationProvider));
    // Depends on the push DataStorage assigned just above.
    this.provideLsNpUserProvider = DoubleCheck.provider(UserModule_ProvideLsNpUserFactory.create(userModuleParam, providePushDataStorageProvider));
    // The URL provider is left unscoped; its one consumer is the memoized subscriber on the next
    // assignments.
    this.provideLsNpFcmUrlProvider = NotificationsServiceModule_ProvideLsNpFcmUrlFactory.create(notificationsServiceModuleParam);
    this.providePushSettingProvider = DoubleCheck.provider(PushModule_ProvidePushSettingProviderFactory.create(pushModuleParam));
    // Needs the application, URL and push-settings providers, all assigned on the lines above.
    this.provideLsNpFcmSubscriberProvider = DoubleCheck.provider(NotificationsServiceModule_ProvideLsNpFcmSubscriberFactory.create(notificationsServiceModuleParam, (Provider) bindApplicationProvider, provideLsNpFcmUrlProvider, providePushSettingProvider));
    this.providePushLoggerProvider = DoubleCheck.provider(PushModule_ProvidePushLoggerFactory.create(pushModuleParam));
    // Combines the base subscriber with the logger. From here on, consumers receive this
    // intercepted Subscriber rather than the base one.
    this.providesSubscriberInterceptorProvider = DoubleCheck.provider(PushModule_ProvidesSubscriberInterceptorFactory.create(pushModuleParam, provideLsNpFcmSubscriberProvider, providePushLoggerProvider));
    this.playServicesHelperProvider = DoubleCheck.provider(PlayServicesHelper_Factory.create((Provider) bindApplicationProvider, providePushLoggerProvider));
    // The token loader depends on both the logger and PlayServicesHelper, so it must follow both.
    this.provideFcmTokenLoaderProvider = DoubleCheck.provider(PushModule_ProvideFcmTokenLoaderFactory.create(pushModuleParam, providePushLoggerProvider, playServicesHelperProvider));
    // Passes the intercepted subscriber, not provideLsNpFcmSubscriberProvider, so token-manager
    // subscription calls go through the interceptor.
    this.provideUserTokenManagerProvider = DoubleCheck.provider(UserModule_ProvideUserTokenManagerFactory.create(userModuleParam, providePushDataStorageProvider, provideFcmTokenLoaderProvider, providesSubscriberInterceptorProvider));
    this.provideResubscribeSchedulerProvider = DoubleCheck.provider(PushModule_ProvideResubscribeSchedulerFactory.create(pushModuleParam, jobPlannerProvider));
    // Push needs four earlier bindings: the push User, the intercepted subscriber, the token
    // manager and the resubscribe scheduler.
    this.providePushProvider = DoubleCheck.provider(PushModule_ProvidePushFactory.create(pushModuleParam, provideLsNpUserProvider, providesSubscriberInterceptorProvider, provideUserTokenManagerProvider, provideResubscribeSchedulerProvider));
    this.providePushWrapperProvider = DoubleCheck.provider(PushModule_ProvidePushWrapperFactory.create(pushModuleParam, providePushProvider));
    // PushFactory depends on the wrapper, so the core Push is reached only through that wrapper.
    this.pushFactoryProvider = DoubleCheck.provider(PushFactory_Factory.create(jobPlannerProvider, providePushWrapperProvider, provideFcmTokenLoaderProvider, playServicesHelperProvider));
    // The javalib lsid User is built from the Push wrapper. It is the one the App receives, and it
    // is a different type from the RalraVik_cz.lsid User made by LsIdModule.
    this.provideLsIdUserProvider = DoubleCheck.provider(UserModule_ProvideLsIdUserFactory.create(userModuleParam, providePushWrapperProvider));
    // Each DAO provider receives its own database-provider factory. The DAO itself is memoized.
    this.provideNotificationDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideNotificationDaoFactory.create(databaseModuleParam, DatabaseProvider_Factory.create()));
    this.provideSettingsProvider = DoubleCheck.provider(SettingsModule_ProvideSettingsFactory.create((Provider) bindApplicationProvider));
    // Must follow provideSettingsProvider. The flag is not memoized, as noted on its field.
    this.provideAnalyticsEnabledProvider = AnalyticsModule_ProvideAnalyticsEnabledFactory.create(analyticsModuleParam, provideSettingsProvider);
    // Firebase is created lazily on first get(), reading the enabled flag at that moment.
    this.provideFirebaseProvider = DoubleCheck.provider(AnalyticsModule_ProvideFirebaseFactory.create(analyticsModuleParam, (Provider) bindApplicationProvider, provideAnalyticsEnabledProvider));
    this.provideAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsFactory.create(analyticsModuleParam, provideFirebaseProvider, provideAnalyticsEnabledProvider));
    this.provideIndexedEntitiesDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideIndexedEntitiesDaoFactory.create(databaseModuleParam, DatabaseProvider_Factory.create()));
    // The four GDPR bindings from here to AdNetworksModel are unscoped and exist only to feed the
    // memoized PrivacyModel below.
    this.gdprStorageProvider = GdprStorage_Factory.create((Provider) bindApplicationProvider);
    this.consentHelperProvider = ConsentHelper_Factory.create((Provider) bindApplicationProvider);
    this.iabModelProvider = IabModel_Factory.create(gdprStorageProvider, consentHelperProvider);
    this.adNetworksModelProvider = AdNetworksModel_Factory.create(provideSettingsProvider, (Provider) bindApplicationProvider, iabModelProvider);
    // PrivacyModel pulls together analytics, settings, ad networks and the application. Memoizing
    // it fixes the whole GDPR chain at first use.
    this.privacyModelProvider = DoubleCheck.provider(PrivacyModel_Factory.create(provideAnalyticsProvider, provideSettingsProvider, adNetworksModelProvider, (Provider) bindApplicationProvider));
    this.customKeysWrapperProvider = DoubleCheck.provider(CustomKeysWrapper_Factory.create());
    // Takes only the module; no other graph object feeds this User.
    this.provideUserProvider = DoubleCheck.provider(LsIdModule_ProvideUserFactory.create(lsIdModuleParam));
    this.sportListEntityWrapperProvider = DoubleCheck.provider(SportListEntityWrapper_Factory.create());
    this.provideRequestIdGeneratorProvider = DoubleCheck.provider(NotificationModule_ProvideRequestIdGeneratorFactory.create(notificationModuleParam));
    // The notification Manager needs the request-id generator assigned on the line above, plus the
    // application and the logger.
    this.provideNotificationManagerProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationManagerFactory.create(notificationModuleParam, provideRequestIdGeneratorProvider, (Provider) bindApplicationProvider, providePushLoggerProvider));
    // The JSON helper comes from its own factory, and only the resulting config factory is
    // memoized.
    this.provideNotificationConfigFactoryProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationConfigFactoryFactory.create(notificationModuleParam, NotificationJsonHelper_Factory.create()));
  }

  /**
   * Fills the App's fields, including the dispatching injectors through which every activity,
   * fragment, receiver and service is later injected. Android components cannot be injected until
   * this has run.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  /**
   * Sets the PushFactory and PushLogger on a caller-created ContactFormPostDataProvider.
   */
  @Override
  public void inject(ContactFormPostDataProvider contactFormPostDataProvider) {
    injectContactFormPostDataProvider(contactFormPostDataProvider);
  }

  @Override
  public void inject(MyTeams myTeams) {
  }

  /**
   * Gives the executor a NotificationIdProvider of its own over the shared DAO.
   */
  @Override
  public void inject(NotificationExecutorImpl notificationExecutorImpl) {
    injectNotificationExecutorImpl(notificationExecutorImpl);
  }

  /**
   * Gives the service a new AppIndexCleaner over the shared indexed-entities DAO.
   */
  @Override
  public void inject(AppIndexUpdateService appIndexUpdateService) {
    injectAppIndexUpdateService(appIndexUpdateService);
  }

  @Override
  public void inject(eu.ralravik.RalraVik_cz.lsid.User user) {
  }

  /**
   * Sets the dagger.android base-class fields first, then the App's own fields. Each injector line
   * builds a fresh copy of the 34-entry map. injectSetInjected marks the DaggerApplication base as
   * injected, so that base class's injectIfNecessary check does not inject it a second time.
   * Returns the same instance it was given.
   */
  private App injectApp(App instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-fragment injector is set through the support DaggerApplication injector, which
    // is a different class from the framework one used in the lines above.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // Hands the App this component itself, so it can call the other inject methods later.
    App_MembersInjector.injectAppComponent(instance, DaggerAppComponent.this);
    App_MembersInjector.injectJobPlanner(instance, jobPlannerProvider.get());
    App_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
    // The javalib lsid User, derived from the Push wrapper.
    App_MembersInjector.injectUser(instance, provideLsIdUserProvider.get());
    App_MembersInjector.injectNotificationIdProvider(instance, getNotificationIdProvider());
    App_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
    App_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
    // A fresh GdprStorage, separate from the ones inside the GDPR models.
    App_MembersInjector.injectGdprStorage(instance, getGdprStorage());
    return instance;
  }

  /**
   * Both values come from memoized providers, so the caller's object shares them with the rest of
   * the graph.
   */
  private ContactFormPostDataProvider injectContactFormPostDataProvider(
      ContactFormPostDataProvider instance) {
    ContactFormPostDataProvider_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
    ContactFormPostDataProvider_MembersInjector.injectPushLogger(instance, providePushLoggerProvider.get());
    return instance;
  }

  /**
   * One new NotificationIdProvider per injected executor.
   */
  private NotificationExecutorImpl injectNotificationExecutorImpl(
      NotificationExecutorImpl instance) {
    NotificationExecutorImpl_MembersInjector.injectNotificationIdProvider(instance, getNotificationIdProvider());
    return instance;
  }

  /**
   * The cleaner is new, but the DAO inside it is shared.
   */
  private AppIndexUpdateService injectAppIndexUpdateService(AppIndexUpdateService instance) {
    AppIndexUpdateService_MembersInjector.injectAppIndexCleaner(instance, getAppIndexCleaner());
    return instance;
  }

  /**
   * Each subcomponent factory is an inner class so that its subcomponent can read this component's
   * providers. Preconditions.checkNotNull throws NullPointerException if dagger.android passes a
   * null activity, so a subcomponent never holds null. The remaining factories follow the same
   * pattern, one per map entry.
   */
  private final class GdprConsentActivitySubcomponentFactory implements GdprConsentActivitySubcomponent.Factory {
    @Override
    public GdprConsentActivitySubcomponent create(GdprConsentActivity activity) {
      Preconditions.checkNotNull(activity);
      return new GdprConsentActivitySubcomponentImpl(activity);
    }
  }

  private final class SplashScreenActivitySubcomponentFactory implements SplashScreenActivitySubcomponent.Factory {
    @Override
    public SplashScreenActivitySubcomponent create(SplashScreenActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashScreenActivitySubcomponentImpl(activity);
    }
  }

  private final class EventListActivitySubcomponentFactory implements EventListActivitySubcomponent.Factory {
    @Override
    public EventListActivitySubcomponent create(EventListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new EventListActivitySubcomponentImpl(activity);
    }
  }

  private final class LoginActivitySubcomponentFactory implements LoginActivitySubcomponent.Factory {
    @Override
    public LoginActivitySubcomponent create(LoginActivity activity) {
      Preconditions.checkNotNull(activity);
      return new LoginActivitySubcomponentImpl(activity);
    }
  }

  private final class RegistrationActivitySubcomponentFactory implements RegistrationActivitySubcomponent.Factory {
    @Override
    public RegistrationActivitySubcomponent create(RegistrationActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RegistrationActivitySubcomponentImpl(activity);
    }
  }

  private final class RightPaneActivitySubcomponentFactory implements RightPaneActivitySubcomponent.Factory {
    @Override
    public RightPaneActivitySubcomponent create(RightPaneActivity activity) {
      Preconditions.checkNotNull(activity);
      return new RightPaneActivitySubcomponentImpl(activity);
    }
  }

  private final class SearchActivitySubcomponentFactory implements SearchActivitySubcomponent.Factory {
    @Override
    public SearchActivitySubcomponent create(SearchActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SearchActivitySubcomponentImpl(activity);
    }
  }

  private final class SettingsActivitySubcomponentFactory implements SettingsActivitySubcomponent.Factory {
    @Override
    public SettingsActivitySubcomponent create(SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class SettingsSportNotificationsActivitySubcomponentFactory implements SettingsSportNotificationsActivitySubcomponent.Factory {
    @Override
    public SettingsSportNotificationsActivitySubcomponent create(
        SettingsSportNotificationsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsSportNotificationsActivitySubcomponentImpl(activity);
    }
  }

  private final class SettingsSportNotificationsBySportActivitySubcomponentFactory implements SettingsSportNotificationsBySportActivitySubcomponent.Factory {
    @Override
    public SettingsSportNotificationsBySportActivitySubcomponent create(
        SettingsSportNotificationsBySportActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsSportNotificationsBySportActivitySubcomponentImpl(activity);
    }
  }

  private final class SportSortActivitySubcomponentFactory implements SportSortActivitySubcomponent.Factory {
    @Override
    public SportSortActivitySubcomponent create(SportSortActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SportSortActivitySubcomponentImpl(activity);
    }
  }

  private final class UserProfileActivitySubcomponentFactory implements UserProfileActivitySubcomponent.Factory {
    @Override
    public UserProfileActivitySubcomponent create(UserProfileActivity activity) {
      Preconditions.checkNotNull(activity);
      return new UserProfileActivitySubcomponentImpl(activity);
    }
  }

  private final class FeedbackActivitySubcomponentFactory implements FeedbackActivitySubcomponent.Factory {
    @Override
    public FeedbackActivitySubcomponent create(FeedbackActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FeedbackActivitySubcomponentImpl(activity);
    }
  }

  private final class PrivacySettingsActivitySubcomponentFactory implements PrivacySettingsActivitySubcomponent.Factory {
    @Override
    public PrivacySettingsActivitySubcomponent create(PrivacySettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PrivacySettingsActivitySubcomponentImpl(activity);
    }
  }

  private final class DeveloperOptionsActivitySubcomponentFactory implements DeveloperOptionsActivitySubcomponent.Factory {
    @Override
    public DeveloperOptionsActivitySubcomponent create(DeveloperOptionsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DeveloperOptionsActivitySubcomponentImpl(activity);
    }
  }

  private final class LeaguePageFragmentSubcomponentFactory implements LeaguePageFragmentSubcomponent.Factory {
    @Override
    public LeaguePageFragmentSubcomponent create(LeaguePageFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LeaguePageFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ParentFragmentSubcomponentFactory implements ParentFragmentSubcomponent.Factory {
    @Override
    public ParentFragmentSubcomponent create(ParentFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ParentFragmentSubcomponentImpl(fragment);
    }
  }

  private final class MainTabsFragmentSubcomponentFactory implements MainTabsFragmentSubcomponent.Factory {
    @Override
    public MainTabsFragmentSubcomponent create(MainTabsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MainTabsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class CountryListFragmentSubcomponentFactory implements CountryListFragmentSubcomponent.Factory {
    @Override
    public CountryListFragmentSubcomponent create(CountryListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CountryListFragmentSubcomponentImpl(fragment);
    }
  }

  private final class EventListFragmentSubcomponentFactory implements EventListFragmentSubcomponent.Factory {
    @Override
    public EventListFragmentSubcomponent create(EventListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EventListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Creates the subcomponent for the standing-list LeagueListFragment. It implements the nested
   * interface from the standing module, not the one from the league list module.
   */
  private final class StandingLeagueListFragmentSubcomponentFactory implements LsFragmentBindingModule_ContributeStandingLeagueListFragment.LeagueListFragmentSubcomponent.Factory {
    @Override
    public LsFragmentBindingModule_ContributeStandingLeagueListFragment.LeagueListFragmentSubcomponent create(
        eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StandingLeagueListFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Creates the subcomponent for the league-list LeagueListFragment, which is keyed separately in
   * the map from the standing-list one.
   */
  private final class LeagueListFragmentSubcomponentFactory implements LsFragmentBindingModule_ContributeLeagueListFragment.LeagueListFragmentSubcomponent.Factory {
    @Override
    public LsFragmentBindingModule_ContributeLeagueListFragment.LeagueListFragmentSubcomponent create(
        LeagueListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LeagueListFragmentSubcomponentImpl(fragment);
    }
  }

  private final class LeagueStagesFragmentSubcomponentFactory implements LeagueStagesFragmentSubcomponent.Factory {
    @Override
    public LeagueStagesFragmentSubcomponent create(LeagueStagesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LeagueStagesFragmentSubcomponentImpl(fragment);
    }
  }

  private final class RankingListFragmentSubcomponentFactory implements RankingListFragmentSubcomponent.Factory {
    @Override
    public RankingListFragmentSubcomponent create(RankingListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RankingListFragmentSubcomponentImpl(fragment);
    }
  }

  private final class RightPaneStackFragmentSubcomponentFactory implements RightPaneStackFragmentSubcomponent.Factory {
    @Override
    public RightPaneStackFragmentSubcomponent create(RightPaneStackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new RightPaneStackFragmentSubcomponentImpl(fragment);
    }
  }

  private final class StackFragmentSubcomponentFactory implements StackFragmentSubcomponent.Factory {
    @Override
    public StackFragmentSubcomponent create(StackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StackFragmentSubcomponentImpl(fragment);
    }
  }

  private final class StageListFragmentSubcomponentFactory implements StageListFragmentSubcomponent.Factory {
    @Override
    public StageListFragmentSubcomponent create(StageListFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StageListFragmentSubcomponentImpl(fragment);
    }
  }

  private final class TabFragmentSubcomponentFactory implements TabFragmentSubcomponent.Factory {
    @Override
    public TabFragmentSubcomponent create(TabFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TabFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Receiver factories follow the same null check as the activity and fragment factories.
   */
  private final class PackageReplacedReceiverSubcomponentFactory implements PackageReplacedReceiverSubcomponent.Factory {
    @Override
    public PackageReplacedReceiverSubcomponent create(PackageReplacedReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new PackageReplacedReceiverSubcomponentImpl(receiver);
    }
  }

  private final class MyPackageReplacedReceiverSubcomponentFactory implements MyPackageReplacedReceiverSubcomponent.Factory {
    @Override
    public MyPackageReplacedReceiverSubcomponent create(MyPackageReplacedReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new MyPackageReplacedReceiverSubcomponentImpl(receiver);
    }
  }

  private final class DebugSendIntentReceiverSubcomponentFactory implements DebugSendIntentReceiverSubcomponent.Factory {
    @Override
    public DebugSendIntentReceiverSubcomponent create(DebugSendIntentReceiver receiver) {
      Preconditions.checkNotNull(receiver);
      return new DebugSendIntentReceiverSubcomponentImpl(receiver);
    }
  }

  /**
   * Service factories likewise reject a null service before creating the subcomponent.
   */
  private final class PushRegistrationRetryJobServiceSubcomponentFactory implements PushRegistrationRetryJobServiceSubcomponent.Factory {
    @Override
    public PushRegistrationRetryJobServiceSubcomponent create(PushRegistrationRetryJobService service) {
      Preconditions.checkNotNull(service);
      return new PushRegistrationRetryJobServiceSubcomponentImpl(service);
    }
  }

  private final class RefreshPushTokenJobServiceSubcomponentFactory implements RefreshPushTokenJobServiceSubcomponent.Factory {
    @Override
    public RefreshPushTokenJobServiceSubcomponent create(RefreshPushTokenJobService service) {
      Preconditions.checkNotNull(service);
      return new RefreshPushTokenJobServiceSubcomponentImpl(service);
    }
  }

  private final class PushMessagingServiceSubcomponentFactory implements PushMessagingServiceSubcomponent.Factory {
    @Override
    public PushMessagingServiceSubcomponent create(PushMessagingService service) {
      Preconditions.checkNotNull(service);
      return new PushMessagingServiceSubcomponentImpl(service);
    }
  }

  /**
   * Collects the App until build(); it is static because it runs before any component exists.
   */
  private static final class Builder implements AppComponent.Builder {
    private App application;

    @Override
    public Builder application(App app) {
      // A null App is rejected here with NullPointerException instead of failing later inside
      // InstanceFactory.
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application(...) was never called. Each build() creates
      // new modules and a new component, so two builds give two graphs with separate memoized
      // instances, for example two PushFactory objects.
      Preconditions.checkBuilderRequirement(application, App.class);
      return new DaggerAppComponent(new AnalyticsModule(), new PushModule(), new NotificationsServiceModule(), new UserModule(), new NotificationModule(), new DatabaseModule(), new LsIdModule(), application);
    }
  }

  /**
   * The constructor ignores the activity; injection happens only in inject. This activity receives
   * only the two fragment injectors and the shared PrivacyModel, while most other activities here
   * also receive the LsFragmentActivity fields.
   */
  private final class GdprConsentActivitySubcomponentImpl implements GdprConsentActivitySubcomponent {
    private GdprConsentActivitySubcomponentImpl(GdprConsentActivity activity) {
    }

    @Override
    public void inject(GdprConsentActivity activity) {
      injectGdprConsentActivity(activity);
    }

    private GdprConsentActivity injectGdprConsentActivity(GdprConsentActivity instance) {
      // Both fragment injectors are built from the shared map: one for androidx fragments, one for
      // framework fragments.
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      GdprConsentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      return instance;
    }
  }

  private final class SplashScreenActivitySubcomponentImpl implements SplashScreenActivitySubcomponent {
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity activity) {
    }

    @Override
    public void inject(SplashScreenActivity activity) {
      injectSplashScreenActivity(activity);
    }

    /**
     * The App, Settings and AnalyticsWrapper are each set twice, once for the LsFragmentActivity
     * fields and once for SplashScreenActivity's own. Every pair refers to the same object,
     * because the App is a field and the other two are memoized.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      // Common LsFragmentActivity block: the PrivacyModel, App, analytics, CustomKeysWrapper and
      // Settings, all shared instances.
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      SplashScreenActivity_MembersInjector.injectApp(instance, application);
      // Splash receives the shared PushFactory, the same one the App holds.
      SplashScreenActivity_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
      SplashScreenActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      SplashScreenActivity_MembersInjector.injectAnalyticsWrapper(instance, provideAnalyticsProvider.get());
      return instance;
    }
  }

  private final class EventListActivitySubcomponentImpl implements EventListActivitySubcomponent {
    private EventListActivitySubcomponentImpl(EventListActivity activity) {
    }

    @Override
    public void inject(EventListActivity activity) {
      injectEventListActivity(activity);
    }

    /**
     * Settings is set both as an LsFragmentActivity field and as an EventListActivity field; both
     * refer to the single memoized Settings.
     */
    private EventListActivity injectEventListActivity(EventListActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      EventListActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class LoginActivitySubcomponentImpl implements LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivity activity) {
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common LsFragmentActivity fields.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class RegistrationActivitySubcomponentImpl implements RegistrationActivitySubcomponent {
    private RegistrationActivitySubcomponentImpl(RegistrationActivity activity) {
    }

    /**
     * A new TextLinker for each call, built on the application.
     */
    private TextLinker getTextLinker() {
      return new TextLinker(bindApplicationProvider.get());
    }

    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    /**
     * Beyond the common fields, adds one new TextLinker per injection.
     */
    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      RegistrationActivity_MembersInjector.injectTextLinker(instance, getTextLinker());
      return instance;
    }
  }

  private final class RightPaneActivitySubcomponentImpl implements RightPaneActivitySubcomponent {
    private RightPaneActivitySubcomponentImpl(RightPaneActivity activity) {
    }

    @Override
    public void inject(RightPaneActivity activity) {
      injectRightPaneActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common LsFragmentActivity fields.
     */
    private RightPaneActivity injectRightPaneActivity(RightPaneActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class SearchActivitySubcomponentImpl implements SearchActivitySubcomponent {
    private SearchActivitySubcomponentImpl(SearchActivity activity) {
    }

    @Override
    public void inject(SearchActivity activity) {
      injectSearchActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common LsFragmentActivity fields.
     */
    private SearchActivity injectSearchActivity(SearchActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class SettingsActivitySubcomponentImpl implements SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * Settings, analytics and App are injected through both LsFragmentActivity and
     * SettingsActivityAbstract, and each pair is the same object. The settings screen additionally
     * receives the shared PushFactory, the LsIdModule User, the SportListEntityWrapper and a new
     * DialogManager.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      SettingsActivityAbstract_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      SettingsActivityAbstract_MembersInjector.injectAnalyticsWrapper(instance, provideAnalyticsProvider.get());
      SettingsActivityAbstract_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
      // This is the RalraVik_cz.lsid User from LsIdModule, not the javalib lsid User the App
      // receives.
      SettingsActivityAbstract_MembersInjector.injectUser(instance, provideUserProvider.get());
      SettingsActivityAbstract_MembersInjector.injectApp(instance, application);
      SettingsActivityAbstract_MembersInjector.injectSportListEntityWrapper(instance, sportListEntityWrapperProvider.get());
      // DialogManager is created with new on each injection and is never shared.
      SettingsActivityAbstract_MembersInjector.injectDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  private final class SettingsSportNotificationsActivitySubcomponentImpl implements SettingsSportNotificationsActivitySubcomponent {
    private SettingsSportNotificationsActivitySubcomponentImpl(
        SettingsSportNotificationsActivity activity) {
    }

    @Override
    public void inject(SettingsSportNotificationsActivity activity) {
      injectSettingsSportNotificationsActivity(activity);
    }

    /**
     * Adds a new DialogManager to the common LsFragmentActivity fields.
     */
    private SettingsSportNotificationsActivity injectSettingsSportNotificationsActivity(
        SettingsSportNotificationsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      SettingsSportNotificationsActivity_MembersInjector.injectFragmentDialogManager(instance, new DialogManager());
      return instance;
    }
  }

  private final class SettingsSportNotificationsBySportActivitySubcomponentImpl implements SettingsSportNotificationsBySportActivitySubcomponent {
    private SettingsSportNotificationsBySportActivitySubcomponentImpl(
        SettingsSportNotificationsBySportActivity activity) {
    }

    @Override
    public void inject(SettingsSportNotificationsBySportActivity activity) {
      injectSettingsSportNotificationsBySportActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common LsFragmentActivity fields.
     */
    private SettingsSportNotificationsBySportActivity injectSettingsSportNotificationsBySportActivity(
        SettingsSportNotificationsBySportActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class SportSortActivitySubcomponentImpl implements SportSortActivitySubcomponent {
    private SportSortActivitySubcomponentImpl(SportSortActivity activity) {
    }

    @Override
    public void inject(SportSortActivity activity) {
      injectSportSortActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common LsFragmentActivity fields.
     */
    private SportSortActivity injectSportSortActivity(SportSortActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class UserProfileActivitySubcomponentImpl implements UserProfileActivitySubcomponent {
    private UserProfileActivitySubcomponentImpl(UserProfileActivity activity) {
    }

    @Override
    public void inject(UserProfileActivity activity) {
      injectUserProfileActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common LsFragmentActivity fields.
     */
    private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class FeedbackActivitySubcomponentImpl implements FeedbackActivitySubcomponent {
    private FeedbackActivitySubcomponentImpl(FeedbackActivity activity) {
    }

    /**
     * A new TypefaceProvider on each call, built on the application.
     */
    private TypefaceProvider getTypefaceProvider() {
      return new TypefaceProvider(bindApplicationProvider.get());
    }

    /**
     * A separate TextLinker method from the one in the registration subcomponent, with the same
     * behaviour.
     */
    private TextLinker getTextLinker() {
      return new TextLinker(bindApplicationProvider.get());
    }

    @Override
    public void inject(FeedbackActivity activity) {
      injectFeedbackActivity(activity);
    }

    /**
     * Adds a new TypefaceProvider and a new TextLinker to the common fields.
     */
    private FeedbackActivity injectFeedbackActivity(FeedbackActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      FeedbackActivity_MembersInjector.injectTypefaceProvider(instance, getTypefaceProvider());
      FeedbackActivity_MembersInjector.injectTextLinker(instance, getTextLinker());
      return instance;
    }
  }

  private final class PrivacySettingsActivitySubcomponentImpl implements PrivacySettingsActivitySubcomponent {
    private PrivacySettingsActivitySubcomponentImpl(PrivacySettingsActivity activity) {
    }

    @Override
    public void inject(PrivacySettingsActivity activity) {
      injectPrivacySettingsActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common fields; the PrivacyModel it gets is the
     * shared memoized one.
     */
    private PrivacySettingsActivity injectPrivacySettingsActivity(PrivacySettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  private final class DeveloperOptionsActivitySubcomponentImpl implements DeveloperOptionsActivitySubcomponent {
    private DeveloperOptionsActivitySubcomponentImpl(DeveloperOptionsActivity activity) {
    }

    @Override
    public void inject(DeveloperOptionsActivity activity) {
      injectDeveloperOptionsActivity(activity);
    }

    /**
     * Receives only the fragment injectors and the common LsFragmentActivity fields.
     */
    private DeveloperOptionsActivity injectDeveloperOptionsActivity(
        DeveloperOptionsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
      LsFragmentActivity_MembersInjector.injectApp(instance, application);
      LsFragmentActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysWrapperProvider.get());
      LsFragmentActivity_MembersInjector.injectSettings(instance, provideSettingsProvider.get());
      return instance;
    }
  }

  /**
   * Fragment subcomponents also ignore the fragment passed to their constructor.
   */
  private final class LeaguePageFragmentSubcomponentImpl implements LeaguePageFragmentSubcomponent {
    private LeaguePageFragmentSubcomponentImpl(LeaguePageFragment fragment) {
    }

    /**
     * Builds a new indexer per call from the shared IndexedEntitiesDao and a Firebase app index
     * obtained from the module on each call.
     */
    private AppLinksLocalIndexer getAppLinksLocalIndexer() {
      return new AppLinksLocalIndexer(provideIndexedEntitiesDaoProvider.get(), DatabaseModule_ProvideFirebaseAppIndexFactory.provideFirebaseAppIndex(databaseModule));
    }

    @Override
    public void inject(LeaguePageFragment fragment) {
      injectLeaguePageFragment(fragment);
    }

    private LeaguePageFragment injectLeaguePageFragment(LeaguePageFragment instance) {
      // Installs the support child-fragment injector so fragments nested inside this one can be
      // injected through the same map.
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      LeaguePageFragment_MembersInjector.injectAppLinksLocalIndexer(instance, getAppLinksLocalIndexer());
      return instance;
    }
  }

  private final class ParentFragmentSubcomponentImpl implements ParentFragmentSubcomponent {
    private ParentFragmentSubcomponentImpl(ParentFragment fragment) {
    }

    private AppLinksLocalIndexer getAppLinksLocalIndexer() {
      return new AppLinksLocalIndexer(provideIndexedEntitiesDaoProvider.get(), DatabaseModule_ProvideFirebaseAppIndexFactory.provideFirebaseAppIndex(databaseModule));
    }

    @Override
    public void inject(ParentFragment fragment) {
      injectParentFragment(fragment);
    }

    /**
     * Like the league page, this fragment receives a child injector and a new
     * AppLinksLocalIndexer.
     */
    private ParentFragment injectParentFragment(ParentFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      ParentFragment_MembersInjector.injectAppLinksLocalIndexer(instance, getAppLinksLocalIndexer());
      return instance;
    }
  }

  private final class MainTabsFragmentSubcomponentImpl implements MainTabsFragmentSubcomponent {
    private MainTabsFragmentSubcomponentImpl(MainTabsFragment fragment) {
    }

    @Override
    public void inject(MainTabsFragment fragment) {
      injectMainTabsFragment(fragment);
    }

    /**
     * Only the child-fragment injector; there are no other fields to set.
     */
    private MainTabsFragment injectMainTabsFragment(MainTabsFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class CountryListFragmentSubcomponentImpl implements CountryListFragmentSubcomponent {
    private CountryListFragmentSubcomponentImpl(CountryListFragment fragment) {
    }

    @Override
    public void inject(CountryListFragment fragment) {
      injectCountryListFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private CountryListFragment injectCountryListFragment(CountryListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class EventListFragmentSubcomponentImpl implements EventListFragmentSubcomponent {
    private EventListFragmentSubcomponentImpl(EventListFragment fragment) {
    }

    @Override
    public void inject(EventListFragment fragment) {
      injectEventListFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private EventListFragment injectEventListFragment(EventListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  /**
   * Handles the standing-list LeagueListFragment. Its private method has the same name as one in
   * the next class, but each lives in its own class, so they do not clash.
   */
  private final class StandingLeagueListFragmentSubcomponentImpl implements LsFragmentBindingModule_ContributeStandingLeagueListFragment.LeagueListFragmentSubcomponent {
    private StandingLeagueListFragmentSubcomponentImpl(
        eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment fragment) {
    }

    @Override
    public void inject(eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment fragment) {
      injectLeagueListFragment(fragment);
    }

    private eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment injectLeagueListFragment(
        eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  /**
   * Handles the LeagueListFragment in the league list package, using the same child-injector-only
   * pattern.
   */
  private final class LeagueListFragmentSubcomponentImpl implements LsFragmentBindingModule_ContributeLeagueListFragment.LeagueListFragmentSubcomponent {
    private LeagueListFragmentSubcomponentImpl(
        LeagueListFragment fragment) {
    }

    @Override
    public void inject(LeagueListFragment fragment) {
      injectLeagueListFragment(fragment);
    }

    private LeagueListFragment injectLeagueListFragment(
        LeagueListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class LeagueStagesFragmentSubcomponentImpl implements LeagueStagesFragmentSubcomponent {
    private LeagueStagesFragmentSubcomponentImpl(LeagueStagesFragment fragment) {
    }

    @Override
    public void inject(LeagueStagesFragment fragment) {
      injectLeagueStagesFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private LeagueStagesFragment injectLeagueStagesFragment(LeagueStagesFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class RankingListFragmentSubcomponentImpl implements RankingListFragmentSubcomponent {
    private RankingListFragmentSubcomponentImpl(RankingListFragment fragment) {
    }

    @Override
    public void inject(RankingListFragment fragment) {
      injectRankingListFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private RankingListFragment injectRankingListFragment(RankingListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class RightPaneStackFragmentSubcomponentImpl implements RightPaneStackFragmentSubcomponent {
    private RightPaneStackFragmentSubcomponentImpl(RightPaneStackFragment fragment) {
    }

    @Override
    public void inject(RightPaneStackFragment fragment) {
      injectRightPaneStackFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private RightPaneStackFragment injectRightPaneStackFragment(RightPaneStackFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class StackFragmentSubcomponentImpl implements StackFragmentSubcomponent {
    private StackFragmentSubcomponentImpl(StackFragment fragment) {
    }

    @Override
    public void inject(StackFragment fragment) {
      injectStackFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private StackFragment injectStackFragment(StackFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class StageListFragmentSubcomponentImpl implements StageListFragmentSubcomponent {
    private StageListFragmentSubcomponentImpl(StageListFragment fragment) {
    }

    @Override
    public void inject(StageListFragment fragment) {
      injectStageListFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private StageListFragment injectStageListFragment(StageListFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class TabFragmentSubcomponentImpl implements TabFragmentSubcomponent {
    private TabFragmentSubcomponentImpl(TabFragment fragment) {
    }

    @Override
    public void inject(TabFragment fragment) {
      injectTabFragment(fragment);
    }

    /**
     * Only the child-fragment injector is set.
     */
    private TabFragment injectTabFragment(TabFragment instance) {
      DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      return instance;
    }
  }

  private final class PackageReplacedReceiverSubcomponentImpl implements PackageReplacedReceiverSubcomponent {
    private PackageReplacedReceiverSubcomponentImpl(PackageReplacedReceiver receiver) {
    }

    @Override
    public void inject(PackageReplacedReceiver receiver) {
      injectPackageReplacedReceiver(receiver);
    }

    /**
     * Receives the shared PushFactory, the same instance the App and the job services hold.
     */
    private PackageReplacedReceiver injectPackageReplacedReceiver(PackageReplacedReceiver instance) {
      AppUpdatedReceiver_PackageReplacedReceiver_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
      return instance;
    }
  }

  private final class MyPackageReplacedReceiverSubcomponentImpl implements MyPackageReplacedReceiverSubcomponent {
    private MyPackageReplacedReceiverSubcomponentImpl(MyPackageReplacedReceiver receiver) {
    }

    @Override
    public void inject(MyPackageReplacedReceiver receiver) {
      injectMyPackageReplacedReceiver(receiver);
    }

    private MyPackageReplacedReceiver injectMyPackageReplacedReceiver(
        MyPackageReplacedReceiver instance) {
      // Gets the same PushFactory as the other package-replaced receiver.
      AppUpdatedReceiver_MyPackageReplacedReceiver_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
      return instance;
    }
  }

  private final class DebugSendIntentReceiverSubcomponentImpl implements DebugSendIntentReceiverSubcomponent {
    private DebugSendIntentReceiverSubcomponentImpl(DebugSendIntentReceiver receiver) {
    }

    @Override
    public void inject(DebugSendIntentReceiver receiver) {
      injectDebugSendIntentReceiver(receiver);
    }

    /**
     * Receives the shared PushLogger, the same one the push subscriber interceptor writes to.
     */
    private DebugSendIntentReceiver injectDebugSendIntentReceiver(DebugSendIntentReceiver instance) {
      DebugSendIntentReceiver_MembersInjector.injectPushLogger(instance, providePushLoggerProvider.get());
      return instance;
    }
  }

  private final class PushRegistrationRetryJobServiceSubcomponentImpl implements PushRegistrationRetryJobServiceSubcomponent {
    private PushRegistrationRetryJobServiceSubcomponentImpl(PushRegistrationRetryJobService service) {
    }

    @Override
    public void inject(PushRegistrationRetryJobService service) {
      injectPushRegistrationRetryJobService(service);
    }

    private PushRegistrationRetryJobService injectPushRegistrationRetryJobService(
        PushRegistrationRetryJobService instance) {
      // The retry job receives the shared PushFactory, so its work goes through the same Push
      // wrapper as the rest of the app.
      PushRegistrationRetryJobService_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
      return instance;
    }
  }

  private final class RefreshPushTokenJobServiceSubcomponentImpl implements RefreshPushTokenJobServiceSubcomponent {
    private RefreshPushTokenJobServiceSubcomponentImpl(RefreshPushTokenJobService service) {
    }

    @Override
    public void inject(RefreshPushTokenJobService service) {
      injectRefreshPushTokenJobService(service);
    }

    private RefreshPushTokenJobService injectRefreshPushTokenJobService(
        RefreshPushTokenJobService instance) {
      // Same PushFactory as the retry job service.
      RefreshPushTokenJobService_MembersInjector.injectPushFactory(instance, pushFactoryProvider.get());
      return instance;
    }
  }

  private final class PushMessagingServiceSubcomponentImpl implements PushMessagingServiceSubcomponent {
    private PushMessagingServiceSubcomponentImpl(PushMessagingService service) {
    }

    @Override
    public void inject(PushMessagingService service) {
      injectPushMessagingService(service);
    }

    /**
     * All three values are memoized. The UserTokenManager set here is therefore the same one Push
     * was built with, and the Manager shares its PushLogger with the rest of the push code.
     */
    private PushMessagingService injectPushMessagingService(PushMessagingService instance) {
      PushMessagingService_MembersInjector.injectNotificationManager(instance, provideNotificationManagerProvider.get());
      PushMessagingService_MembersInjector.injectNotificationConfigFactory(instance, provideNotificationConfigFactoryProvider.get());
      PushMessagingService_MembersInjector.injectUserTokenManager(instance, provideUserTokenManagerProvider.get());
      return instance;
    }
  }
}
