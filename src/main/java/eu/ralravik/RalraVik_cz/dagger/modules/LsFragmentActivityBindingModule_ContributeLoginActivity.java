/*
 * Declares how LoginActivity gets an injector: LoginActivitySubcomponent extends
 * AndroidInjector<LoginActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.LoginActivity;

public abstract class LsFragmentActivityBindingModule_ContributeLoginActivity {


    private LsFragmentActivityBindingModule_ContributeLoginActivity() {
        // empty
    }

    /**
     * Accepts the LoginActivity Factory and exposes it as AndroidInjector.Factory<?>; the method
     * is abstract and has no body.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LoginActivitySubcomponent.Factory factory);

    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        interface Factory extends AndroidInjector.Factory<LoginActivity>{}
    }
}
