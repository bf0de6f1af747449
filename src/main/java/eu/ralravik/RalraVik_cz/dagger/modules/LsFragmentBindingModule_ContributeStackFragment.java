/*
 * Declares how StackFragment gets an injector: StackFragmentSubcomponent extends
 * AndroidInjector<StackFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.StackFragment;

public abstract class LsFragmentBindingModule_ContributeStackFragment {
    private LsFragmentBindingModule_ContributeStackFragment() {
        // empty
    }

    /**
     * Exposes the StackFragment Factory as AndroidInjector.Factory<?>; the method has no body.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StackFragmentSubcomponent.Factory factory);

    public interface StackFragmentSubcomponent extends AndroidInjector<StackFragment> {
        interface Factory extends AndroidInjector.Factory<StackFragment> {}
    }
}
