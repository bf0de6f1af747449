/*
 * Gives a RightPaneStackFragment the injector used for its child fragments. The single provider is
 * stored when this object is built, and each injectMembers call takes one value from it. That
 * value is passed to the base DaggerFragment setter, because the fragment declares no injected
 * fields of its own.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.fragment.app.Fragment;

public final class RightPaneStackFragment_MembersInjector implements MembersInjector<RightPaneStackFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public RightPaneStackFragment_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static MembersInjector<RightPaneStackFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new RightPaneStackFragment_MembersInjector(childFragmentInjectorProvider);
    }

    /**
     * The provider is asked for a value at injection time, not at construction.
     */
    public void injectMembers(final RightPaneStackFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    }
}
