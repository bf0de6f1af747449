package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.mvp.standing.list.country.view.CountryListFragment;

/**
 * Holds the single binding for the standings CountryListFragment; being abstract with a private
 * constructor, it is never instantiated.
 */
public abstract class LsFragmentBindingModule_ContributeCountryListFragment {
    private LsFragmentBindingModule_ContributeCountryListFragment() {
        // empty
    }

    /**
     * Binds the nested CountryListFragment Factory.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(CountryListFragmentSubcomponent.Factory factory);

    public interface CountryListFragmentSubcomponent extends b_2<CountryListFragment> {
        interface Factory extends b_2.a_2<CountryListFragment> {}
    }
}
