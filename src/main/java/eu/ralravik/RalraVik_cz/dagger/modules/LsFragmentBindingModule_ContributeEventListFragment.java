package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;

/**
 * Holds the single binding for EventListFragment; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeEventListFragment {
    private LsFragmentBindingModule_ContributeEventListFragment() {
        // empty
    }

    /**
     * Binds the nested EventListFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(EventListFragmentSubcomponent.Factory factory);

    public interface EventListFragmentSubcomponent extends b_2<EventListFragment> {
        interface Factory extends b_2.a_2<EventListFragment> {}
    }
}
