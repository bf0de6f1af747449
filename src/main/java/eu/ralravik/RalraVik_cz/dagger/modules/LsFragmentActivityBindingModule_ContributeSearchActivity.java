/*
 * Declares how SearchActivity gets an injector: SearchActivitySubcomponent extends
 * AndroidInjector<SearchActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.SearchActivity;

public abstract class LsFragmentActivityBindingModule_ContributeSearchActivity {

    private LsFragmentActivityBindingModule_ContributeSearchActivity() {
        // empty
    }

    /**
     * Exposes the SearchActivity Factory under the wildcard AndroidInjector.Factory<?> type; the
     * method is abstract.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory factory);

    public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {
        interface Factory extends AndroidInjector.Factory<SearchActivity> {}
    }
}
