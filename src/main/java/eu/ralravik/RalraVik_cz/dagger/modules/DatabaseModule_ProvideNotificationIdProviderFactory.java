package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import eu.ralravik.RalraVik_cz.db.NotificationDao;
import eu.ralravik.RalraVik_cz.push.NotificationIdProvider;

import javax.a.a_2;

/**
 * Each get asks daoProvider again and wraps the result in a new NotificationIdProvider.
 */
public final class DatabaseModule_ProvideNotificationIdProviderFactory implements c_2<NotificationIdProvider> {
  private final DatabaseModule module;

  private final a_2<NotificationDao> daoProvider;

  /**
   * The module and the DAO provider are stored as given; no other state is kept.
   */
  public DatabaseModule_ProvideNotificationIdProviderFactory(DatabaseModule module,
      a_2<NotificationDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public NotificationIdProvider get() { 
    return provideNotificationIdProvider(module, daoProvider.get());
  }

  public static DatabaseModule_ProvideNotificationIdProviderFactory create(DatabaseModule module,
      a_2<NotificationDao> daoProvider) {
    return new DatabaseModule_ProvideNotificationIdProviderFactory(module, daoProvider);
  }

  /** Proxies {@link DatabaseModule#provideNotificationIdProvider(NotificationDao)}. */
  public static NotificationIdProvider provideNotificationIdProvider(DatabaseModule instance,
      NotificationDao dao) { 
    return g.a(instance.provideNotificationIdProvider(dao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
