package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.ranking.view.RankingListFragment;

/**
 * Holds the single binding for RankingListFragment; being abstract with a private constructor, it
 * is never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeRankingListFragment {
    private LsFragmentBindingModule_ContributeRankingListFragment() {
        // empty
    }

    /**
     * Binds the nested RankingListFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(RankingListFragmentSubcomponent.Factory factory);

    public interface RankingListFragmentSubcomponent extends b_2<RankingListFragment> {
        interface Factory extends b_2.a_2<RankingListFragment> {}
    }
}
