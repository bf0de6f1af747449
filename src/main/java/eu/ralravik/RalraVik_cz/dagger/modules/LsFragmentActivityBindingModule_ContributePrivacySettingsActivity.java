/*
 * Declares how PrivacySettingsActivity gets an injector: PrivacySettingsActivitySubcomponent
 * extends AndroidInjector<PrivacySettingsActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.PrivacySettingsActivity;

public abstract class LsFragmentActivityBindingModule_ContributePrivacySettingsActivity {

    private LsFragmentActivityBindingModule_ContributePrivacySettingsActivity() {
        // empty
    }

    /**
     * Widens the PrivacySettingsActivity Factory to AndroidInjector.Factory<?> so it fits wherever
     * a factory for any target type is expected.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PrivacySettingsActivitySubcomponent.Factory factory);

    public interface PrivacySettingsActivitySubcomponent extends AndroidInjector<PrivacySettingsActivity> {
        interface Factory extends AndroidInjector.Factory<PrivacySettingsActivity> {}
    }
}
