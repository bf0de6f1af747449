package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;

/**
 * Holds the single binding for the standings StageListFragment; being abstract with a private
 * constructor, it is never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeStageListFragment {
    private LsFragmentBindingModule_ContributeStageListFragment() {
        // empty
    }

    /**
     * Binds the nested StageListFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(StageListFragmentSubcomponent.Factory factory);

    public interface StageListFragmentSubcomponent extends b_2<StageListFragment> {
        interface Factory extends b_2.a_2<StageListFragment> {}
    }
}
