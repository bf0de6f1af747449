package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.SportSortActivity;

/**
 * Holds the single binding for SportSortActivity; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeSportSortActivity {

    private LsFragmentActivityBindingModule_ContributeSportSortActivity() {
        // empty
    }

    /**
     * Binds the nested SportSortActivity Factory declared below.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(SportSortActivitySubcomponent.Factory factory);

    public interface SportSortActivitySubcomponent extends b_2<SportSortActivity> {
        interface Factory extends b_2.a_2<SportSortActivity>{}
    }
}
