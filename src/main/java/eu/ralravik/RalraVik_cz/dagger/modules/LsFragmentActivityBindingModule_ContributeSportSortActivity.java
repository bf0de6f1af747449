/*
 * Declares how SportSortActivity gets an injector: SportSortActivitySubcomponent extends
 * AndroidInjector<SportSortActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.SportSortActivity;

public abstract class LsFragmentActivityBindingModule_ContributeSportSortActivity {

    private LsFragmentActivityBindingModule_ContributeSportSortActivity() {
        // empty
    }

    /**
     * Exposes the SportSortActivity Factory under the wildcard AndroidInjector.Factory<?> type; it
     * has no body.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SportSortActivitySubcomponent.Factory factory);

    public interface SportSortActivitySubcomponent extends AndroidInjector<SportSortActivity> {
        interface Factory extends AndroidInjector.Factory<SportSortActivity>{}
    }
}
