package eu.ralravik.RalraVik_cz.mvp.event.list.view;

import a.a.a.g;
import a.a.e;
import a.a_2;

import androidx.fragment.app.Fragment;

/**
 * Keeps only the provider. injectMembers reads it on every call, so each fragment receives
 * whatever the provider yields at injection time.
 */
public final class EventListFragment_MembersInjector
        implements a_2<EventListFragment> {
    private final javax.a.a_2<e<Fragment>> childFragmentInjectorProvider;

    public EventListFragment_MembersInjector(javax.a.a_2<e<Fragment>> childFragmentInjectorProvider) {
        this.childFragmentInjectorProvider = childFragmentInjectorProvider;
    }

    public static a_2<EventListFragment> create(javax.a.a_2<e<Fragment>> childFragmentInjectorProvider) {
        return new EventListFragment_MembersInjector(childFragmentInjectorProvider);
    }

    @Override
    public void injectMembers(EventListFragment instance) {
        // Instance and provider value are passed straight through, one fragment per call.
        g.a(instance, childFragmentInjectorProvider.get());
    }
}
