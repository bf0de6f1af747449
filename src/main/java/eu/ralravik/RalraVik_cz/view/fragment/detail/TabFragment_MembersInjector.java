/*
 * Injects a TabFragment's child fragment injector, the only member it fills, by fetching a value
 * from the provider on each injectMembers call and handing it to DaggerFragment_MembersInjector.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

public final class TabFragment_MembersInjector implements MembersInjector<TabFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public TabFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<TabFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new TabFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(TabFragment instance) {
    // The provider is asked at injection time rather than in the constructor, so each fragment
    // instance gets whatever get() returns at that moment.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
