/*
 * Declares how RegistrationActivity gets an injector: RegistrationActivitySubcomponent extends
 * AndroidInjector<RegistrationActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.RegistrationActivity;

public abstract class LsFragmentActivityBindingModule_ContributeRegistrationActivity {

    private LsFragmentActivityBindingModule_ContributeRegistrationActivity() {
        // empty
    }

    /**
     * Abstract, with no body: it maps the RegistrationActivity Factory onto the wildcard
     * AndroidInjector.Factory<?> type.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RegistrationActivitySubcomponent.Factory factory);

    public interface RegistrationActivitySubcomponent extends AndroidInjector<RegistrationActivity> {
        interface Factory extends AndroidInjector.Factory<RegistrationActivity> {}
    }
}
