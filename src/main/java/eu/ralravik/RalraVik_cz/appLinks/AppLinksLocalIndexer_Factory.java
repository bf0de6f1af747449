/*
 * Dagger factory for AppLinksLocalIndexer that holds providers for an IndexedEntitiesDao and a
 * FirebaseAppIndex. get() resolves both providers on every call and builds a new indexer, so any
 * reuse depends on the providers. create() wraps the providers, and newInstance() builds an
 * indexer from ready values.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import com.google.firebase.appindexing.FirebaseAppIndex;

import dagger.internal.Factory;

import eu.ralravik.RalraVik_cz.db.IndexedEntitiesDao;

import javax.inject.Provider;

public final class AppLinksLocalIndexer_Factory implements Factory<AppLinksLocalIndexer> {
  private final Provider<IndexedEntitiesDao> indexedEntitiesDaoProvider;

  private final Provider<FirebaseAppIndex> firebaseAppIndexProvider;

  public AppLinksLocalIndexer_Factory(Provider<IndexedEntitiesDao> indexedEntitiesDaoProvider,
      Provider<FirebaseAppIndex> firebaseAppIndexProvider) {
    this.indexedEntitiesDaoProvider = indexedEntitiesDaoProvider;
    this.firebaseAppIndexProvider = firebaseAppIndexProvider;
  }

  @Override
  public AppLinksLocalIndexer get() {
    // Both providers are queried in argument order, dao first, each time this runs.
    return new AppLinksLocalIndexer(indexedEntitiesDaoProvider.get(), firebaseAppIndexProvider.get());
  }

  public static AppLinksLocalIndexer_Factory create(
      Provider<IndexedEntitiesDao> indexedEntitiesDaoProvider, Provider<FirebaseAppIndex> firebaseAppIndexProvider) {
    return new AppLinksLocalIndexer_Factory(indexedEntitiesDaoProvider, firebaseAppIndexProvider);
  }

  public static AppLinksLocalIndexer newInstance(IndexedEntitiesDao indexedEntitiesDao,
      FirebaseAppIndex firebaseAppIndex) {
    return new AppLinksLocalIndexer(indexedEntitiesDao, firebaseAppIndex);
  }
}
