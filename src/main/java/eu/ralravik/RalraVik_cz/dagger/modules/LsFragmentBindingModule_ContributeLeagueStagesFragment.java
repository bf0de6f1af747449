package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.league.stage.view.LeagueStagesFragment;

/**
 * Holds the single binding for LeagueStagesFragment; being abstract with a private constructor, it
 * is never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeLeagueStagesFragment {
    private LsFragmentBindingModule_ContributeLeagueStagesFragment() {
        // empty
    }

    /**
     * Binds the nested LeagueStagesFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(LeagueStagesFragmentSubcomponent.Factory factory);

    public interface LeagueStagesFragmentSubcomponent extends b_2<LeagueStagesFragment> {
        interface Factory extends b_2.a_2<LeagueStagesFragment> {}
    }
}
