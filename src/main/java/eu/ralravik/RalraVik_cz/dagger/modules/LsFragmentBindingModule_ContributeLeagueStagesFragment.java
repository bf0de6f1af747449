/*
 * Declares how LeagueStagesFragment gets an injector: LeagueStagesFragmentSubcomponent extends
 * AndroidInjector<LeagueStagesFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.league.stage.view.LeagueStagesFragment;

public abstract class LsFragmentBindingModule_ContributeLeagueStagesFragment {
    private LsFragmentBindingModule_ContributeLeagueStagesFragment() {
        // empty
    }

    /**
     * Maps the LeagueStagesFragment Factory onto the wildcard AndroidInjector.Factory<?> type; the
     * method is abstract.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LeagueStagesFragmentSubcomponent.Factory factory);

    public interface LeagueStagesFragmentSubcomponent extends AndroidInjector<LeagueStagesFragment> {
        interface Factory extends AndroidInjector.Factory<LeagueStagesFragment> {}
    }
}
