/*
 * Injects an EventListFragment's child-fragment injector. The injector keeps a Provider, and each
 * injectMembers call takes a value from it and hands the fragment and that value to
 * DaggerFragment_MembersInjector, which sets the injector on the fragment.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import androidx.fragment.app.Fragment;

public final class EventListFragment_MembersInjector
        implements MembersInjector<EventListFragment> {
    private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider;

    public EventListFragment_MembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static MembersInjector<EventListFragment> create(javax.inject.Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjectorProvider) {
        return new EventListFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(EventListFragment instance) {
        // The Provider is queried on every injection, not once at construction, so each fragment
        // gets the value the Provider yields at that moment.
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjectorProvider.get());
    }
}
