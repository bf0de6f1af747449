/*
 * Declares how RightPaneStackFragment gets an injector: RightPaneStackFragmentSubcomponent extends
 * AndroidInjector<RightPaneStackFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.RightPaneStackFragment;

public abstract class LsFragmentBindingModule_ContributeRightPaneStackFragment {
    private LsFragmentBindingModule_ContributeRightPaneStackFragment() {
        // empty
    }

    /**
     * Widens the RightPaneStackFragment Factory to AndroidInjector.Factory<?>; the abstract method
     * only declares this mapping.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RightPaneStackFragmentSubcomponent.Factory factory);

    public interface RightPaneStackFragmentSubcomponent extends AndroidInjector<RightPaneStackFragment> {
        interface Factory extends AndroidInjector.Factory<RightPaneStackFragment> {}
    }
}
