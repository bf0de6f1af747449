/*
 * Declares how ParentFragment gets an injector: ParentFragmentSubcomponent extends
 * AndroidInjector<ParentFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.view.fragment.detail.ParentFragment;

public abstract class LsFragmentBindingModule_ContributeParentFragment {
    private LsFragmentBindingModule_ContributeParentFragment() {
        // empty
    }

    /**
     * Exposes the ParentFragment Factory under the wildcard factory type; the method is abstract.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ParentFragmentSubcomponent.Factory factory);

    public interface ParentFragmentSubcomponent extends AndroidInjector<ParentFragment> {
        interface Factory extends AndroidInjector.Factory<ParentFragment> {}
    }
}
