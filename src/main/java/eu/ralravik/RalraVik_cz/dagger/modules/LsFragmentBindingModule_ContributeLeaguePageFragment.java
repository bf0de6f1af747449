/*
 * Declares how LeaguePageFragment gets an injector: LeaguePageFragmentSubcomponent extends
 * AndroidInjector<LeaguePageFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.league.page.view.LeaguePageFragment;

public abstract class LsFragmentBindingModule_ContributeLeaguePageFragment {
    private LsFragmentBindingModule_ContributeLeaguePageFragment() {
        // empty
    }

    /**
     * Hands back the LeaguePageFragment Factory typed as AndroidInjector.Factory<?>; nothing
     * implements it here.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LeaguePageFragmentSubcomponent.Factory factory);

    public interface LeaguePageFragmentSubcomponent extends AndroidInjector<LeaguePageFragment> {
        interface Factory extends AndroidInjector.Factory<LeaguePageFragment> {}
    }
}
