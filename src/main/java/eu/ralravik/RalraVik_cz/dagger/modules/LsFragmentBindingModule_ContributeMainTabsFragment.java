/*
 * Declares how MainTabsFragment gets an injector: MainTabsFragmentSubcomponent extends
 * AndroidInjector<MainTabsFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.mainTabs.MainTabsFragment;

public abstract class LsFragmentBindingModule_ContributeMainTabsFragment {
    private LsFragmentBindingModule_ContributeMainTabsFragment() {
        // empty
    }

    /**
     * Returns the MainTabsFragment Factory as AndroidInjector.Factory<?>; it has no body.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MainTabsFragmentSubcomponent.Factory factory);

    public interface MainTabsFragmentSubcomponent extends AndroidInjector<MainTabsFragment> {
        interface Factory extends AndroidInjector.Factory<MainTabsFragment> {}
    }
}
