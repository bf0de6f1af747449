/*
 * Declares the injector for the LeagueListFragment in mvp.standing.list.league.view, which is a
 * different class from the mvp.league.list one even though both share a simple name.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment;

public abstract class LsFragmentBindingModule_ContributeStandingLeagueListFragment {
    private LsFragmentBindingModule_ContributeStandingLeagueListFragment() {
        // empty
    }

    /**
     * Being nested, this LeagueListFragmentSubcomponent does not clash with the same-named
     * interface bound in LsFragmentBindingModule_ContributeLeagueListFragment.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LeagueListFragmentSubcomponent.Factory factory);

    public interface LeagueListFragmentSubcomponent extends AndroidInjector<LeagueListFragment> {
        interface Factory extends AndroidInjector.Factory<LeagueListFragment> {}
    }
}
