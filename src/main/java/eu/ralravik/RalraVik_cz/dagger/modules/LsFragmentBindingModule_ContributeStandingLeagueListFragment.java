package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.standing.list.league.view.LeagueListFragment;

/**
 * Binds the standings LeagueListFragment; its nested LeagueListFragmentSubcomponent shares a
 * simple name with the league-list module's, so refer to it through this outer class.
 */
public abstract class LsFragmentBindingModule_ContributeStandingLeagueListFragment {
    private LsFragmentBindingModule_ContributeStandingLeagueListFragment() {
        // empty
    }

    abstract b_2.a_2<?> bindAndroidInjectorFactory(LeagueListFragmentSubcomponent.Factory factory);

    public interface LeagueListFragmentSubcomponent extends b_2<LeagueListFragment> {
        interface Factory extends b_2.a_2<LeagueListFragment> {}
    }
}
