package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.SearchActivity;

/**
 * Holds the single binding for SearchActivity; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeSearchActivity {

    private LsFragmentActivityBindingModule_ContributeSearchActivity() {
        // empty
    }

    /**
     * Binds the nested SearchActivity Factory declared below.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(SearchActivitySubcomponent.Factory factory);

    public interface SearchActivitySubcomponent extends b_2<SearchActivity> {
        interface Factory extends b_2.a_2<SearchActivity> {}
    }
}
