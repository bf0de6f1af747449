/*
 * Dagger members injector for NotificationExecutorImpl: it sets the notificationIdProvider field,
 * taking a fresh value from its Provider on each injectMembers call.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;

public final class NotificationExecutorImpl_MembersInjector implements MembersInjector<NotificationExecutorImpl> {
  private final Provider<NotificationIdProvider> notificationIdProvider;

  public NotificationExecutorImpl_MembersInjector(Provider<NotificationIdProvider> notificationIdProvider) {
    this.notificationIdProvider = notificationIdProvider;
  }

  public static MembersInjector<NotificationExecutorImpl> create(Provider<NotificationIdProvider> notificationIdProvider) {
    return new NotificationExecutorImpl_MembersInjector(notificationIdProvider);
  }

  @Override
  public void injectMembers(NotificationExecutorImpl instance) {
    injectNotificationIdProvider(instance, notificationIdProvider.get());
  }

  public static void injectNotificationIdProvider(NotificationExecutorImpl instance,
      NotificationIdProvider notificationIdProvider) {
    // Writes the field directly, so the field must stay visible to this package.
    instance.notificationIdProvider = notificationIdProvider;
  }
}
