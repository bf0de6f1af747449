package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.SplashScreenActivity;

/**
 * Holds the single binding for SplashScreenActivity; being abstract with a private constructor, it
 * is never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeSplashScreenActivity {

    private LsFragmentActivityBindingModule_ContributeSplashScreenActivity() {
        // empty
    }

    /**
     * Binds the nested Factory declared for SplashScreenActivity.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(SplashScreenActivitySubcomponent.Factory factory);

    public interface SplashScreenActivitySubcomponent extends b_2<SplashScreenActivity> {
        interface Factory extends b_2.a_2<SplashScreenActivity> {}
    }
}
