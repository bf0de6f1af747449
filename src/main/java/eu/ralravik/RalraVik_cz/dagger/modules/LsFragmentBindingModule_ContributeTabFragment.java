/*
 * Declares how TabFragment gets an injector: TabFragmentSubcomponent extends
 * AndroidInjector<TabFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public abstract class LsFragmentBindingModule_ContributeTabFragment {
    private LsFragmentBindingModule_ContributeTabFragment() {
        // empty
    }

    /**
     * Maps the TabFragment Factory onto the wildcard AndroidInjector.Factory<?> type; nothing
     * implements it here.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TabFragmentSubcomponent.Factory factory);

    public interface TabFragmentSubcomponent extends AndroidInjector<TabFragment> {
        interface Factory extends AndroidInjector.Factory<TabFragment> {}
    }
}
