package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.LoginActivity;

/**
 * Holds the single binding for LoginActivity; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeLoginActivity {


    private LsFragmentActivityBindingModule_ContributeLoginActivity() {
        // empty
    }

    /**
     * Binds the nested LoginActivity Factory declared below.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory factory);

    public interface LoginActivitySubcomponent extends b_2<LoginActivity> {
        interface Factory extends b_2.a_2<LoginActivity>{}
    }
}
