package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Holds the single binding for the detail TabFragment; being abstract with a private constructor,
 * it is never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeTabFragment {
    private LsFragmentBindingModule_ContributeTabFragment() {
        // empty
    }

    /**
     * Binds the nested TabFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(TabFragmentSubcomponent.Factory factory);

    public interface TabFragmentSubcomponent extends b_2<TabFragment> {
        interface Factory extends b_2.a_2<TabFragment> {}
    }
}
