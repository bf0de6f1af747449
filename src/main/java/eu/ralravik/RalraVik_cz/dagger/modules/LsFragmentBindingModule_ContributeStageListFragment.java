/*
 * Declares how StageListFragment gets an injector: StageListFragmentSubcomponent extends
 * AndroidInjector<StageListFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.standing.list.stage.view.StageListFragment;

public abstract class LsFragmentBindingModule_ContributeStageListFragment {
    private LsFragmentBindingModule_ContributeStageListFragment() {
        // empty
    }

    /**
     * Returns the StageListFragment Factory typed as AndroidInjector.Factory<?>; the method is
     * abstract.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StageListFragmentSubcomponent.Factory factory);

    public interface StageListFragmentSubcomponent extends AndroidInjector<StageListFragment> {
        interface Factory extends AndroidInjector.Factory<StageListFragment> {}
    }
}
