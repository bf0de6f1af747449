/*
 * Supplies LsFragment with its child fragment injector: each injectMembers call takes a value from
 * the stored provider and passes it to DaggerFragment's own injector, which sets it on the
 * fragment.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

public final class LsFragment_MembersInjector implements MembersInjector<LsFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public LsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<LsFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new LsFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(LsFragment instance) {
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
