/*
 * Declares how RankingListFragment gets an injector: RankingListFragmentSubcomponent extends
 * AndroidInjector<RankingListFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.ranking.view.RankingListFragment;

public abstract class LsFragmentBindingModule_ContributeRankingListFragment {
    private LsFragmentBindingModule_ContributeRankingListFragment() {
        // empty
    }

    /**
     * Takes the RankingListFragment Factory and returns it typed as AndroidInjector.Factory<?>;
     * there is no implementation here.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RankingListFragmentSubcomponent.Factory factory);

    public interface RankingListFragmentSubcomponent extends AndroidInjector<RankingListFragment> {
        interface Factory extends AndroidInjector.Factory<RankingListFragment> {}
    }
}
