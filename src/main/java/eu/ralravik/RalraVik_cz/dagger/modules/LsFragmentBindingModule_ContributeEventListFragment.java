/*
 * Declares how EventListFragment gets an injector: EventListFragmentSubcomponent extends
 * AndroidInjector<EventListFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;

public abstract class LsFragmentBindingModule_ContributeEventListFragment {
    private LsFragmentBindingModule_ContributeEventListFragment() {
        // empty
    }

    /**
     * Exposes the EventListFragment Factory as AndroidInjector.Factory<?>; there is no body in
     * this class.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EventListFragmentSubcomponent.Factory factory);

    public interface EventListFragmentSubcomponent extends AndroidInjector<EventListFragment> {
        interface Factory extends AndroidInjector.Factory<EventListFragment> {}
    }
}
