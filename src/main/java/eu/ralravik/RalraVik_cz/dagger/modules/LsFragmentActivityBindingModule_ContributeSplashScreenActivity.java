/*
 * Declares how SplashScreenActivity gets an injector: SplashScreenActivitySubcomponent extends
 * AndroidInjector<SplashScreenActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.SplashScreenActivity;

public abstract class LsFragmentActivityBindingModule_ContributeSplashScreenActivity {

    private LsFragmentActivityBindingModule_ContributeSplashScreenActivity() {
        // empty
    }

    /**
     * Returns the SplashScreenActivity Factory as AndroidInjector.Factory<?>; being abstract, it
     * only declares the mapping.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SplashScreenActivitySubcomponent.Factory factory);

    public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {
        interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {}
    }
}
