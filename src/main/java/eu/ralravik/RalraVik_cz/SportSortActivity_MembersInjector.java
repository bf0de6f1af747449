package eu.ralravik.RalraVik_cz;

import a.a.a.c_2;
import a.a.e;
import a.a_2;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

/**
 * Fills the members of a SportSortActivity from seven providers that are fixed at construction and
 * never replaced.
 */
public final class SportSortActivity_MembersInjector implements a_2<SportSortActivity> {
    private final javax.a.a_2<e<Fragment>> supportFragmentInjectorProvider;
    private final javax.a.a_2<e<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final javax.a.a_2<PrivacyModel> privacyModelProvider;
    private final javax.a.a_2<App> appProvider;
    private final javax.a.a_2<AnalyticsWrapper> analyticsProvider;
    private final javax.a.a_2<CustomKeysWrapper> customKeysProvider;
    private final javax.a.a_2<Settings> settingsProvider;

    public SportSortActivity_MembersInjector(
            javax.a.a_2<e<Fragment>> supportFragmentInjectorProvider,
            javax.a.a_2<e<android.app.Fragment>> frameworkFragmentInjectorProvider,
            javax.a.a_2<PrivacyModel> privacyModelProvider,
            javax.a.a_2<App> appProvider,
            javax.a.a_2<AnalyticsWrapper> analyticsProvider,
            javax.a.a_2<CustomKeysWrapper> customKeysProvider,
            javax.a.a_2<Settings> settingsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.privacyModelProvider = privacyModelProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
        this.customKeysProvider = customKeysProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Static factory with the same effect as the constructor; the providers must be passed in the
     * same order.
     */
    public static a_2<SportSortActivity> create(
            javax.a.a_2<e<Fragment>> supportFragmentInjectorProvider,
            javax.a.a_2<e<android.app.Fragment>> frameworkFragmentInjectorProvider,
            javax.a.a_2<PrivacyModel> privacyModelProvider,
            javax.a.a_2<App> appProvider,
            javax.a.a_2<AnalyticsWrapper> analyticsProvider,
            javax.a.a_2<CustomKeysWrapper> customKeysProvider,
            javax.a.a_2<Settings> settingsProvider) {
        return new SportSortActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                privacyModelProvider,
                appProvider,
                analyticsProvider,
                customKeysProvider,
                settingsProvider);
    }

    @Override
    public void injectMembers(SportSortActivity instance) {
        c_2.a(instance, supportFragmentInjectorProvider.get());
        c_2.b(instance, frameworkFragmentInjectorProvider.get());
        LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
        LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
        LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
        LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    }
}
