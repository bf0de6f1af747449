package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;

/**
 * Holds the single binding for the detail ParentFragment; being abstract with a private
 * constructor, it is never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeParentFragment {
    private LsFragmentBindingModule_ContributeParentFragment() {
        // empty
    }

    /**
     * Binds the nested ParentFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(ParentFragmentSubcomponent.Factory factory);

    public interface ParentFragmentSubcomponent extends b_2<ParentFragment> {
        interface Factory extends b_2.a_2<ParentFragment> {}
    }
}
