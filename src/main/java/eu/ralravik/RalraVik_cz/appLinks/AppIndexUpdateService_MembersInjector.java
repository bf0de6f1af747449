/*
 * Dagger members injector for AppIndexUpdateService. injectMembers() takes a cleaner from its
 * provider on each call and writes it straight into the public appIndexCleaner field. The static
 * injectAppIndexCleaner() does the same assignment with a cleaner supplied by the caller.
 */
package eu.ralravik.RalraVik_cz.appLinks;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppIndexUpdateService_MembersInjector implements MembersInjector<AppIndexUpdateService> {
  private final Provider<AppIndexCleaner> appIndexCleanerProvider;

  public AppIndexUpdateService_MembersInjector(
      Provider<AppIndexCleaner> appIndexCleanerProvider) {
    this.appIndexCleanerProvider = appIndexCleanerProvider;
  }

  public static MembersInjector<AppIndexUpdateService> create(
      Provider<AppIndexCleaner> appIndexCleanerProvider) {
    return new AppIndexUpdateService_MembersInjector(appIndexCleanerProvider);
  }

  @Override
  public void injectMembers(AppIndexUpdateService instance) {
    injectAppIndexCleaner(instance, appIndexCleanerProvider.get());
  }

  public static void injectAppIndexCleaner(AppIndexUpdateService instance,
      AppIndexCleaner appIndexCleaner) {
    instance.appIndexCleaner = appIndexCleaner;
  }
}
