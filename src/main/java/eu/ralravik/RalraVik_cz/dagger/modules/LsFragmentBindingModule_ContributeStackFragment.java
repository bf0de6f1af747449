package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.StackFragment;

/**
 * Holds the single binding for StackFragment; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeStackFragment {
    private LsFragmentBindingModule_ContributeStackFragment() {
        // empty
    }

    /**
     * Binds the nested StackFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(StackFragmentSubcomponent.Factory factory);

    public interface StackFragmentSubcomponent extends b_2<StackFragment> {
        interface Factory extends b_2.a_2<StackFragment> {}
    }
}
