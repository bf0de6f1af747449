package eu.ralravik.RalraVik_cz.dagger.modules;

import a.b.c_2;
import a.b.g;

import eu.ralravik.RalraVik_cz.db.DatabaseProvider;
import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao;

import javax.a.a_2;

/**
 * Each get asks databaseProvider again and then calls getDb through the module.
 */
public final class DatabaseModule_ProvideIndexedEntitiesDaoFactory implements c_2<IndexedEntitiesDao> {
  private final DatabaseModule module;

  private final a_2<DatabaseProvider> databaseProvider;

  /**
   * The module and the provider are stored as given; no other state is kept.
   */
  public DatabaseModule_ProvideIndexedEntitiesDaoFactory(DatabaseModule module,
      a_2<DatabaseProvider> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public IndexedEntitiesDao get() { 
    return provideIndexedEntitiesDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideIndexedEntitiesDaoFactory create(DatabaseModule module,
      a_2<DatabaseProvider> databaseProvider) {
    return new DatabaseModule_ProvideIndexedEntitiesDaoFactory(module, databaseProvider);
  }

  /** Proxies {@link DatabaseModule#provideIndexedEntitiesDao(DatabaseProvider)}. */
  public static IndexedEntitiesDao provideIndexedEntitiesDao(DatabaseModule instance,
      DatabaseProvider databaseProvider) { 
    return g.a(instance.provideIndexedEntitiesDao(databaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
