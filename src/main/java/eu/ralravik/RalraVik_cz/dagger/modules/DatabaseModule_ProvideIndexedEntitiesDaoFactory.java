/*
 * Factory for IndexedEntitiesDao. get obtains a DatabaseProvider from its provider, and the static
 * proxy passes it to DatabaseModule.provideIndexedEntitiesDao. The proxy then checks the result is
 * non-null and throws NullPointerException with a fixed message otherwise. The constructor and
 * create only store the module and provider.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import eu.ralravik.RalraVik_cz.db.DatabaseProvider;
import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao;

import javax.inject.Provider;

public final class DatabaseModule_ProvideIndexedEntitiesDaoFactory implements Factory<IndexedEntitiesDao> {
  private final DatabaseModule module;

  private final Provider<DatabaseProvider> databaseProvider;

  public DatabaseModule_ProvideIndexedEntitiesDaoFactory(DatabaseModule module,
      Provider<DatabaseProvider> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public IndexedEntitiesDao get() { 
    // The DatabaseProvider is fetched on each get, so the DAO comes from whatever database that
    // provider returns at call time.
    return provideIndexedEntitiesDao(module, databaseProvider.get());
  }

  public static DatabaseModule_ProvideIndexedEntitiesDaoFactory create(DatabaseModule module,
      Provider<DatabaseProvider> databaseProvider) {
    return new DatabaseModule_ProvideIndexedEntitiesDaoFactory(module, databaseProvider);
  }

  /** Proxies {@link DatabaseModule#provideIndexedEntitiesDao(DatabaseProvider)}. */
  public static IndexedEntitiesDao provideIndexedEntitiesDao(DatabaseModule instance,
      DatabaseProvider databaseProvider) { 
    return Preconditions.checkNotNull(instance.provideIndexedEntitiesDao(databaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
