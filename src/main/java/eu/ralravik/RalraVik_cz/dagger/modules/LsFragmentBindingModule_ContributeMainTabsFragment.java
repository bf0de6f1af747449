package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.mainTabs.MainTabsFragment;

/**
 * Holds the single binding for MainTabsFragment; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeMainTabsFragment {
    private LsFragmentBindingModule_ContributeMainTabsFragment() {
        // empty
    }

    /**
     * Binds the nested MainTabsFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(MainTabsFragmentSubcomponent.Factory factory);

    public interface MainTabsFragmentSubcomponent extends b_2<MainTabsFragment> {
        interface Factory extends b_2.a_2<MainTabsFragment> {}
    }
}
