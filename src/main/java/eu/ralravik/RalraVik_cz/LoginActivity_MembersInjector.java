/*
 * Fills a LoginActivity's injected fields from seven providers. create is a static factory that
 * only calls the constructor, and the constructor just stores the providers without resolving any
 * of them. injectMembers calls get on each provider during every injection and passes the values
 * to static helpers: two fragment injectors go through DaggerAppCompatActivity_MembersInjector and
 * the other five values through LsFragmentActivity_MembersInjector.
 */
package eu.ralravik.RalraVik_cz;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    /**
     * Injector for androidx Fragments, kept apart from the android.app Fragment injector below.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

    private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
            frameworkFragmentInjectorProvider;

    /**
     * This and the next four providers feed the LsFragmentActivity_MembersInjector helpers.
     */
    private final Provider<PrivacyModel> privacyModelProvider;

    private final Provider<App> appProvider;

    private final Provider<AnalyticsWrapper> analyticsProvider;

    private final Provider<CustomKeysWrapper> customKeysProvider;

    private final Provider<Settings> settingsProvider;

    public LoginActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
            Provider<PrivacyModel> privacyModelProvider,
            Provider<App> appProvider,
            Provider<AnalyticsWrapper> analyticsProvider,
            Provider<CustomKeysWrapper> customKeysProvider,
            Provider<Settings> settingsProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.privacyModelProvider = privacyModelProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
        this.customKeysProvider = customKeysProvider;
        this.settingsProvider = settingsProvider;
    }

    public static MembersInjector<LoginActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
            Provider<DispatchingAndroidInjector<android.app.Fragment>>
                    frameworkFragmentInjectorProvider,
            Provider<PrivacyModel> privacyModelProvider,
            Provider<App> appProvider,
            Provider<AnalyticsWrapper> analyticsProvider,
            Provider<CustomKeysWrapper> customKeysProvider,
            Provider<Settings> settingsProvider) {
        return new LoginActivity_MembersInjector(
                supportFragmentInjectorProvider,
                frameworkFragmentInjectorProvider,
                privacyModelProvider,
                appProvider,
                analyticsProvider,
                customKeysProvider,
                settingsProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // get is called on every injection, so a provider that returns new objects gives each
        // activity instance its own; the two fragment injectors are set before the other five
        // fields.
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(
                instance, frameworkFragmentInjectorProvider.get());
        LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
        LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
        LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
        LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
    }
}
