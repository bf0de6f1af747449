/*
 * Fills a ParentFragment's injected fields from two providers: injectMembers first sets the child
 * fragment injector through DaggerFragment_MembersInjector, then assigns the app links indexer.
 * Each provider's get() is called again on every injectMembers call, so whether fragments share
 * one instance depends on what the provider returns.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.appLinks.AppLinksLocalIndexer;

import javax.inject.Provider;

public final class ParentFragment_MembersInjector implements MembersInjector<ParentFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  private final Provider<AppLinksLocalIndexer> appLinksLocalIndexerProvider;

  public ParentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AppLinksLocalIndexer> appLinksLocalIndexerProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    this.appLinksLocalIndexerProvider = appLinksLocalIndexerProvider;
  }

  public static MembersInjector<ParentFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider,
      Provider<AppLinksLocalIndexer> appLinksLocalIndexerProvider) {
    return new ParentFragment_MembersInjector(childFragmentInjectorProvider, appLinksLocalIndexerProvider);
  }

  @Override
  public void injectMembers(ParentFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    injectAppLinksLocalIndexer(instance, appLinksLocalIndexerProvider.get());
  }

  /**
   * Writes the field directly, so appLinksLocalIndexer in ParentFragment cannot be private; it can
   * also be called alone to set just this one field.
   */
  public static void injectAppLinksLocalIndexer(ParentFragment instance,
      AppLinksLocalIndexer appLinksLocalIndexer) {
    instance.appLinksLocalIndexer = appLinksLocalIndexer;
  }
}
