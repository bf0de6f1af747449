/*
 * Supplies a NotificationConfigFactory by asking a NotificationModule for one, passing a
 * NotificationJsonHelper taken from its provider at the moment get() runs. The constructor and
 * create() only store the module and the provider.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.push.NotificationConfigFactory;
import eu.ralravik.RalraVik_cz.push.NotificationJsonHelper;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationConfigFactoryFactory implements Factory<NotificationConfigFactory> {
  private final NotificationModule module;

  private final Provider<NotificationJsonHelper> notificationJsonHelperProvider;

  public NotificationModule_ProvideNotificationConfigFactoryFactory(NotificationModule module, Provider<NotificationJsonHelper> notificationJsonHelperProvider) {
    this.module = module;
    this.notificationJsonHelperProvider = notificationJsonHelperProvider;
  }

  @Override
  public NotificationConfigFactory get() {
    // Nothing is cached here: each call fetches the helper again and calls the module method
    // again.
    return provideNotificationConfigFactory(module, notificationJsonHelperProvider.get());
  }

  public static NotificationModule_ProvideNotificationConfigFactoryFactory create(NotificationModule module, Provider<NotificationJsonHelper> notificationJsonHelperProvider) {
    return new NotificationModule_ProvideNotificationConfigFactoryFactory(module, notificationJsonHelperProvider);
  }

  /** Proxies {@link NotificationModule#provideNotificationConfigFactory(NotificationJsonHelper)}. */
  public static NotificationConfigFactory provideNotificationConfigFactory(NotificationModule instance, NotificationJsonHelper notificationJsonHelper) {
    // If the module returns null, this throws NullPointerException with the message below instead
    // of handing the null on.
    return Preconditions.checkNotNull(instance.provideNotificationConfigFactory(notificationJsonHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
