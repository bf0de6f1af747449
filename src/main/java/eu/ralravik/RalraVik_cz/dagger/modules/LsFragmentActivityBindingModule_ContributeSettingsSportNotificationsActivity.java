package eu.ralravik.RalraVik_cz.dagger.modules;

import a.a.b_2;

import eu.ralravik.RalraVik_cz.SettingsSportNotificationsActivity;

/**
 * Holds the single binding for SettingsSportNotificationsActivity; being abstract with a private
 * constructor, it is never instantiated.
 */
public abstract class LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsActivity {

    private LsFragmentActivityBindingModule_ContributeSettingsSportNotificationsActivity() {
        // empty
    }

    /**
     * Binds the nested Factory declared for SettingsSportNotificationsActivity.
     */
    abstract b_2.a_2<?> bindAndroidInjectorFactory(SettingsSportNotificationsActivitySubcomponent.Factory factory);

    public interface SettingsSportNotificationsActivitySubcomponent extends b_2<SettingsSportNotificationsActivity> {
        interface Factory extends b_2.a_2<SettingsSportNotificationsActivity>{}
    }
}
