/*
 * Declares how SettingsActivity gets an injector: SettingsActivitySubcomponent extends
 * AndroidInjector<SettingsActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.SettingsActivity;

public abstract class LsFragmentActivityBindingModule_ContributeSettingsActivity {

    private LsFragmentActivityBindingModule_ContributeSettingsActivity() {
        // empty
    }

    /**
     * Widens the SettingsActivity Factory to AndroidInjector.Factory<?>; there is no
     * implementation in this class.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsActivitySubcomponent.Factory factory);

    public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
        interface Factory extends AndroidInjector.Factory<SettingsActivity>{}
    }
}
