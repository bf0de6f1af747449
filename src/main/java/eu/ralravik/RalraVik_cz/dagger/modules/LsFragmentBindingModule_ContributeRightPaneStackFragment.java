package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.RightPaneStackFragment;

/**
 * Binds RightPaneStackFragment, a separate class from StackFragment, which has its own module.
 */
public abstract class LsFragmentBindingModule_ContributeRightPaneStackFragment {
    private LsFragmentBindingModule_ContributeRightPaneStackFragment() {
        // empty
    }

    /**
     * Binds the nested RightPaneStackFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(RightPaneStackFragmentSubcomponent.Factory factory);

    public interface RightPaneStackFragmentSubcomponent extends b_2<RightPaneStackFragment> {
        interface Factory extends b_2.a_2<RightPaneStackFragment> {}
    }
}
