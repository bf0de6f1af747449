package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;

/**
 * Holds the single binding for LeaguePageFragment; being abstract with a private constructor, it
 * is never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeLeaguePageFragment {
    private LsFragmentBindingModule_ContributeLeaguePageFragment() {
        // empty
    }

    /**
     * Binds the nested LeaguePageFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(LeaguePageFragmentSubcomponent.Factory factory);

    public interface LeaguePageFragmentSubcomponent extends b_2<LeaguePageFragment> {
        interface Factory extends b_2.a_2<LeaguePageFragment> {}
    }
}
