package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.SettingsActivity;

/**
 * Holds the single binding for SettingsActivity; being abstract with a private constructor, it is
 * never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeSettingsActivity {

    private LsFragmentActivityBindingModule_ContributeSettingsActivity() {
        // empty
    }

    /**
     * Binds the nested SettingsActivity Factory declared below.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Factory factory);

    public interface SettingsActivitySubcomponent extends b_2<SettingsActivity> {
        interface Factory extends b_2.a_2<SettingsActivity>{}
    }
}
