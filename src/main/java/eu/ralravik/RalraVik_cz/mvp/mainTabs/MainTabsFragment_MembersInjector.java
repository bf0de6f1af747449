/*
 * Injects MainTabsFragment by taking a DispatchingAndroidInjector<Fragment> from its provider and
 * setting it as the fragment's child fragment injector through DaggerFragment_MembersInjector.
 * create is a static factory with the same effect as the constructor.
 */
package eu.ralravik.RalraVik_cz.mvp.mainTabs;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class MainTabsFragment_MembersInjector implements MembersInjector<MainTabsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public MainTabsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<MainTabsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new MainTabsFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(MainTabsFragment instance) {
    // The provider is queried on each injection, so repeated calls may receive different injector
    // instances.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
