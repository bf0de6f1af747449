/*
 * Supplies a StackFragment with its child fragment injector. The constructor or create stores one
 * provider, and each injectMembers call takes a value from it and hands it to
 * DaggerFragment_MembersInjector, which assigns the field the fragment inherits.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

public final class StackFragment_MembersInjector implements MembersInjector<StackFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

  public StackFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    this.childFragmentInjectorProvider = childFragmentInjectorProvider;
  }

  public static MembersInjector<StackFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
    return new StackFragment_MembersInjector(childFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(StackFragment instance) {
    // The provider is asked on every injection, so whether two fragments share one injector
    // depends on how the provider's binding is scoped.
    DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
  }
}
