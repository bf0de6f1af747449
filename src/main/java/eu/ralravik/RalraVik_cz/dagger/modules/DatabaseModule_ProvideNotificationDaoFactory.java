/*
 * Factory for NotificationDao. Each get takes a DatabaseProvider from its provider and routes it
 * through the static proxy to DatabaseModule.provideNotificationDao. The proxy refuses a null DAO
 * by throwing NullPointerException with the non-@Nullable message. Construction through create or
 * the constructor stores references only.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.db.DatabaseProvider;
import eu.ralravik.RalraVik_cz.db.NotificationDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideNotificationDaoFactory implements Factory<NotificationDao> {
  private final DatabaseModule module;

  private final Provider<DatabaseProvider> databaseProvider;

  public DatabaseModule_ProvideNotificationDaoFactory(DatabaseModule module,
      Provider<DatabaseProvider> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() { 
    // The provider is queried on every get, and nothing here caches the DAO it produces.
    return provideNotificationDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(DatabaseModule module,
      Provider<DatabaseProvider> databaseProvider) {
    return new DatabaseModule_ProvideNotificationDaoFactory(module, databaseProvider);
  }

  /** Proxies {@link DatabaseModule#provideNotificationDao(DatabaseProvider)}. */
  public static NotificationDao provideNotificationDao(DatabaseModule instance,
      DatabaseProvider databaseProvider) { 
    return Preconditions.checkNotNull(instance.provideNotificationDao(databaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
