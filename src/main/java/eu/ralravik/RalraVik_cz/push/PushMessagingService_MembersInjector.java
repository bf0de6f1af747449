/*
 * Sets PushMessagingService's three package-private fields from providers. The service calls
 * AndroidInjection.inject in onCreate, which is where these fields get their values, before any
 * push or token arrives.
 */
package eu.ralravik.RalraVik_cz.push;

import dagger.MembersInjector;

import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.notificationHandler.Manager;

import javax.inject.Provider;

public final class PushMessagingService_MembersInjector implements MembersInjector<PushMessagingService> {
  private final Provider<Manager> notificationManagerProvider;

  private final Provider<NotificationConfigFactory> notificationConfigFactoryProvider;

  private final Provider<UserTokenManager> userTokenManagerProvider;

  public PushMessagingService_MembersInjector(Provider<Manager> notificationManagerProvider, Provider<NotificationConfigFactory> notificationConfigFactoryProvider, Provider<UserTokenManager> userTokenManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationConfigFactoryProvider = notificationConfigFactoryProvider;
    this.userTokenManagerProvider = userTokenManagerProvider;
  }

  public static MembersInjector<PushMessagingService> create(Provider<Manager> notificationManagerProvider, Provider<NotificationConfigFactory> notificationConfigFactoryProvider, Provider<UserTokenManager> userTokenManagerProvider) {
    return new PushMessagingService_MembersInjector(notificationManagerProvider, notificationConfigFactoryProvider, userTokenManagerProvider);
  }

  @Override
  public void injectMembers(PushMessagingService instance) {
    // Each provider is asked once per injection, in the order manager, config factory, token
    // manager.
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectNotificationConfigFactory(instance, notificationConfigFactoryProvider.get());
    injectUserTokenManager(instance, userTokenManagerProvider.get());
  }

  /**
   * The static setters write the fields directly, so injection can also be done with ready
   * instances; this is why the service's fields are not private.
   */
  public static void injectNotificationManager(PushMessagingService instance, Manager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNotificationConfigFactory(PushMessagingService instance, NotificationConfigFactory notificationConfigFactory) {
    instance.notificationConfigFactory = notificationConfigFactory;
  }

  public static void injectUserTokenManager(PushMessagingService instance, UserTokenManager userTokenManager) {
    instance.userTokenManager = userTokenManager;
  }
}
