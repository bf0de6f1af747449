/*
 * Dagger members injector that fills the injected fields of a SportSortActivity. The constructor,
 * or the static create factory, stores seven providers. Each injectMembers call then takes one
 * value from every provider and passes it to the static field setters of the base activity
 * classes. The two fragment injectors used by DaggerAppCompatActivity are set first. The five
 * fields declared for LsFragmentActivity follow. Whether get() yields a shared or a new object
 * depends on how each provider is bound.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.MembersInjector;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public final class SportSortActivity_MembersInjector implements MembersInjector<SportSortActivity> {
    /**
     * Support-library and platform fragments each have their own DispatchingAndroidInjector, so
     * two separate providers are kept for the two Fragment types.
     */
    private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final javax.inject.Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final javax.inject.Provider<PrivacyModel> privacyModelProvider;
    private final javax.inject.Provider<App> appProvider;
    private final javax.inject.Provider<AnalyticsWrapper> analyticsProvider;
    private final javax.inject.Provider<CustomKeysWrapper> customKeysProvider;
    private final javax.inject.Provider<Settings> settingsProvider;

    public SportSortActivity_MembersInjector(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            javax.inject.Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            javax.inject.Provider<PrivacyModel> privacyModelProvider,
            javax.inject.Provider<App> appProvider,
            javax.inject.Provider<AnalyticsWrapper> analyticsProvider,
            javax.inject.Provider<CustomKeysWrapper> customKeysProvider,
            javax.inject.Provider<Settings> settingsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.privacyModelProvider = privacyModelProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
        this.customKeysProvider = customKeysProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static factory that only forwards to the constructor. The seven providers must be passed in
     * the same order as the constructor parameters, because several of them share a raw Provider
     * type.
     */
    public static MembersInjector<SportSortActivity> create(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            javax.inject.Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            javax.inject.Provider<PrivacyModel> privacyModelProvider,
            javax.inject.Provider<App> appProvider,
            javax.inject.Provider<AnalyticsWrapper> analyticsProvider,
            javax.inject.Provider<CustomKeysWrapper> customKeysProvider,
            javax.inject.Provider<Settings> settingsProvider) {
        return new SportSortActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                privacyModelProvider,
                appProvider,
                analyticsProvider,
                customKeysProvider,
                settingsProvider);
    }

    /**
     * Fills the base class fields before the subclass fields, following the class hierarchy. A
     * provider that throws from get() stops injection, and the remaining fields stay unset.
     */
    @Override
    public void injectMembers(SportSortActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
        LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
        LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
        LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    }
}
