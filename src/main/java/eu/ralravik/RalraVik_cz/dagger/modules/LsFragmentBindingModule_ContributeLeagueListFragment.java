/*
 * Declares how the LeagueListFragment from mvp.league.list.view gets an injector:
 * LeagueListFragmentSubcomponent extends AndroidInjector for it, and its nested Factory creates
 * one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.league.list.view.LeagueListFragment;

public abstract class LsFragmentBindingModule_ContributeLeagueListFragment {
    private LsFragmentBindingModule_ContributeLeagueListFragment() {
        // empty
    }

    /**
     * Widens this fragment's Factory to AndroidInjector.Factory<?>; the method is abstract.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LeagueListFragmentSubcomponent.Factory factory);

    public interface LeagueListFragmentSubcomponent extends AndroidInjector<LeagueListFragment> {
        interface Factory extends AndroidInjector.Factory<LeagueListFragment> {}
    }
}
