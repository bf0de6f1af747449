/*
 * Declares how SettingsSportNotificationsActivity gets an injector:
 * SettingsSportNotificationsActivitySubcomponent extends
 * AndroidInjector<SettingsSportNotificationsActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.SettingsSportNotificationsActivity;

public abstract class LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsActivity {

    private LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsActivity() {
        // empty
    }

    /**
     * Takes this activity's Factory and returns it typed as AndroidInjector.Factory<?>, so its
     * concrete target type is hidden; the method is abstract.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsSportNotificationsActivitySubcomponent.Factory factory);

    public interface SettingsSportNotificationsActivitySubcomponent extends AndroidInjector<SettingsSportNotificationsActivity> {
        interface Factory extends AndroidInjector.Factory<SettingsSportNotificationsActivity>{}
    }
}
