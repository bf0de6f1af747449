package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.PrivacySettingsActivity;

/**
 * Holds the single binding for PrivacySettingsActivity; being abstract with a private constructor,
 * it is never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributePrivacySettingsActivity {

    private LsFragmentActivityBindingModule_ContributePrivacySettingsActivity() {
        // empty
    }

    /**
     * Binds the nested Factory declared for PrivacySettingsActivity.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(PrivacySettingsActivitySubcomponent.Factory factory);

    public interface PrivacySettingsActivitySubcomponent extends b_2<PrivacySettingsActivity> {
        interface Factory extends b_2.a_2<PrivacySettingsActivity> {}
    }
}
