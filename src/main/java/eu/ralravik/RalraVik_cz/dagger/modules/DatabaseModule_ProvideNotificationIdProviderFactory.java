/*
 * Factory for NotificationIdProvider. get asks daoProvider for a NotificationDao and passes it
 * through the static proxy to DatabaseModule.provideNotificationIdProvider. The proxy then
 * null-checks the result, throwing NullPointerException with a fixed message. Constructor and
 * create just keep the module and the DAO provider.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.db.NotificationDao;
import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNotificationIdProviderFactory implements Factory<NotificationIdProvider> {
  private final DatabaseModule module;

  private final Provider<NotificationDao> daoProvider;

  public DatabaseModule_ProvideNotificationIdProviderFactory(DatabaseModule module,
      Provider<NotificationDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationIdProvider get() { 
    // Each call builds a new NotificationIdProvider in the module, so this factory never shares
    // instances between get calls.
    return provideNotificationIdProvider(module, daoProvider.get());
  }

  public static DatabaseModule_ProvideNotificationIdProviderFactory create(DatabaseModule module,
      Provider<NotificationDao> daoProvider) {
    return new DatabaseModule_ProvideNotificationIdProviderFactory(module, daoProvider);
  }

  /** Proxies {@link DatabaseModule#provideNotificationIdProvider(NotificationDao)}. */
  public static NotificationIdProvider provideNotificationIdProvider(DatabaseModule instance,
      NotificationDao dao) { 
    return Preconditions.checkNotNull(instance.provideNotificationIdProvider(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
