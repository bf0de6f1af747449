/*
 * Declares how SettingsSportNotificationsBySportActivity gets an injector:
 * SettingsSportNotificationsBySportActivitySubcomponent extends
 * AndroidInjector<SettingsSportNotificationsBySportActivity>, and its nested Factory creates one.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

import eu.ralravik.RalraVik_cz.SettingsSportNotificationsBySportActivity;

public abstract class LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsBySportActivity {

    private LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsBySportActivity() {
        // empty
    }

    /**
     * Maps this activity's own Factory onto the wildcard AndroidInjector.Factory<?> type; like the
     * other binding classes it is abstract and has no body.
     */
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SettingsSportNotificationsBySportActivitySubcomponent.Factory factory);

    public interface SettingsSportNotificationsBySportActivitySubcomponent extends AndroidInjector<SettingsSportNotificationsBySportActivity> {
        interface Factory extends AndroidInjector.Factory<SettingsSportNotificationsBySportActivity>{}
    }
}
