package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.RegistrationActivity;

/**
 * Holds the single binding for RegistrationActivity; being abstract with a private constructor, it
 * is never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeRegistrationActivity {

    private LsFragmentActivityBindingModule_ContributeRegistrationActivity() {
        // empty
    }

    /**
     * Binds the nested Factory declared for RegistrationActivity.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(RegistrationActivitySubcomponent.Factory factory);

    public interface RegistrationActivitySubcomponent extends b_2<RegistrationActivity> {
        interface Factory extends b_2.a_2<RegistrationActivity> {}
    }
}
