package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import eu.ralravik.RalraVik_cz.db.DatabaseProvider;
import eu.ralravik.RalraVik_cz.db.NotificationDao;

import javax.a.a_2;

/**
 * Each get asks databaseProvider again and returns notificationsDao from the database it returns.
 */
public final class DatabaseModule_ProvideNotificationDaoFactory implements c_2<NotificationDao> {
  private final DatabaseModule module;

  private final a_2<DatabaseProvider> databaseProvider;

  /**
   * The module and the provider are stored as given; no other state is kept.
   */
  public DatabaseModule_ProvideNotificationDaoFactory(DatabaseModule module,
      a_2<DatabaseProvider> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationDao get() { 
    return provideNotificationDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(DatabaseModule module,
      a_2<DatabaseProvider> databaseProvider) {
    return new DatabaseModule_ProvideNotificationDaoFactory(module, databaseProvider);
  }

  /** Proxies {@link DatabaseModule#provideNotificationDao(DatabaseProvider)}. */
  public static NotificationDao provideNotificationDao(DatabaseModule instance,
      DatabaseProvider databaseProvider) { 
    return g.a(instance.provideNotificationDao(databaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
