/*
 * Fills the injectable fields of a RightPaneActivity from seven providers that are stored once, at
 * construction. Each injectMembers call runs get() once on every provider and passes the values to
 * setters of the base classes. The support activity's fragment injectors go in first, then the
 * LsFragmentActivity members. RightPaneActivity declares no injected members of its own, so no
 * field of the subclass is set here. The static create method does the same as the constructor,
 * and every provider must be usable by the time injectMembers runs.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public final class RightPaneActivity_MembersInjector implements MembersInjector<RightPaneActivity> {
    /**
     * One provider per inherited member, in the same order as the constructor parameters and the
     * calls in injectMembers.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<PrivacyModel> privacyModelProvider;
    private final Provider<App> appProvider;
    private final Provider<AnalyticsWrapper> analyticsProvider;
    private final Provider<CustomKeysWrapper> customKeysProvider;
    private final Provider<Settings> settingsProvider;

    /**
     * Only keeps the providers; nothing is resolved until injectMembers is called.
     */
    public RightPaneActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider, Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.privacyModelProvider = privacyModelProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
        this.customKeysProvider = customKeysProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<RightPaneActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider, Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider) {
        return new RightPaneActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, privacyModelProvider, appProvider, analyticsProvider, customKeysProvider, settingsProvider);
    }

    /**
     * The DaggerAppCompatActivity members are set before the LsFragmentActivity ones, so the
     * inherited parts are filled from the most basic class upward. Each call requests a value
     * again, so a provider that is not scoped gives every injected activity its own object.
     */
    public void injectMembers(final RightPaneActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
        LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
        LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
        LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    }
}
