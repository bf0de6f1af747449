/*
 * Dagger factory for AppIndexCleaner. get() resolves an IndexedEntitiesDao from its provider and
 * builds a new cleaner on every call, with no caching. create() wraps a provider for component
 * wiring, and newInstance() builds a cleaner directly from a dao.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import dagger.internal.Factory;

import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao;

import javax.inject.Provider;

public final class AppIndexCleaner_Factory implements Factory<AppIndexCleaner> {
  private final Provider<IndexedEntitiesDao> indexedEntitiesDaoProvider;

  public AppIndexCleaner_Factory(Provider<IndexedEntitiesDao> indexedEntitiesDaoProvider) {
    this.indexedEntitiesDaoProvider = indexedEntitiesDaoProvider;
  }

  @Override
  public AppIndexCleaner get() {
    return new AppIndexCleaner(indexedEntitiesDaoProvider.get());
  }

  public static AppIndexCleaner_Factory create(Provider<IndexedEntitiesDao> indexedEntitiesDaoProvider) {
    return new AppIndexCleaner_Factory(indexedEntitiesDaoProvider);
  }

  public static AppIndexCleaner newInstance(IndexedEntitiesDao indexedEntitiesDao) {
    return new AppIndexCleaner(indexedEntitiesDao);
  }
}
