package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.SettingsSportNotificationsBySportActivity;

/**
 * Holds the single binding for SettingsSportNotificationsBySportActivity, a different activity
 * from SettingsSportNotificationsActivity; it is never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsBySportActivity {

    private LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsBySportActivity() {
        // empty
    }

    /**
     * Binds the nested Factory declared for the by-sport activity.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(SettingsSportNotificationsBySportActivitySubcomponent.Factory factory);

    public interface SettingsSportNotificationsBySportActivitySubcomponent extends b_2<SettingsSportNotificationsBySportActivity> {
        interface Factory extends b_2.a_2<SettingsSportNotificationsBySportActivity>{}
    }
}
