/*
 * Declares how CountryListFragment gets an injector: CountryListFragmentSubcomponent extends
 * AndroidInjector<CountryListFragment>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.mvp.standing.list.country.view.CountryListFragment;

public abstract class LsFragmentBindingModule_ContributeCountryListFragment {
    private LsFragmentBindingModule_ContributeCountryListFragment() {
        // empty
    }

    /**
     * Takes the CountryListFragment Factory and returns it typed as AndroidInjector.Factory<?>;
     * the method is abstract.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CountryListFragmentSubcomponent.Factory factory);

    public interface CountryListFragmentSubcomponent extends AndroidInjector<CountryListFragment> {
        interface Factory extends AndroidInjector.Factory<CountryListFragment> {}
    }
}
