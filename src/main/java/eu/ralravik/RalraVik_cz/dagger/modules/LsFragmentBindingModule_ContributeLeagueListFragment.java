package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.league.list.view.LeagueListFragment;

/**
 * Binds the LeagueListFragment in mvp.league.list.view, not the standings class of the same simple
 * name.
 */
public abstract class LsFragmentBindingModule_ContributeLeagueListFragment {
    private LsFragmentBindingModule_ContributeLeagueListFragment() {
        // empty
    }

    /**
     * Binds the nested Factory declared for this LeagueListFragment.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(LeagueListFragmentSubcomponent.Factory factory);

    public interface LeagueListFragmentSubcomponent extends b_2<LeagueListFragment> {
        interface Factory extends b_2.a_2<LeagueListFragment> {}
    }
}
