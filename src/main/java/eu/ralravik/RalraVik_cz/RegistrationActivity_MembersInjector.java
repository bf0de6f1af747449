/*
 * Fills the injectable fields of a RegistrationActivity from eight providers that are stored once,
 * at construction. Each injectMembers call runs get() once on every provider and hands the values
 * out in a fixed order. The support activity's fragment injectors go in first, then the five
 * LsFragmentActivity members, and last the activity's own textLinker field. The static create
 * method does the same as the constructor. Every provider must be non-null and able to produce a
 * value by the time injectMembers runs.
 */
package eu.ralravik.RalraVik_cz;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.MembersInjector;
import javax.inject.Provider;

import androidx.fragment.app.Fragment;

import eu.ralravik.RalraVik_cz.gdpr.PrivacyModel;
import eu.ralravik.RalraVik_cz.utils.fabric.CustomKeysWrapper;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.utils.text.TextLinker;
import eu.ralravik.sharedlib.analytics.AnalyticsWrapper;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
    /**
     * One provider per injected member, in the same order as the constructor parameters and the
     * calls in injectMembers.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;
    private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;
    private final Provider<PrivacyModel> privacyModelProvider;
    private final Provider<App> appProvider;
    private final Provider<AnalyticsWrapper> analyticsProvider;
    private final Provider<CustomKeysWrapper> customKeysProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<TextLinker> textLinkerProvider;

    /**
     * Only stores the providers; no value is requested until injectMembers, so the dependencies
     * are resolved at injection time, not when this object is built.
     */
    public RegistrationActivity_MembersInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider, Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider, Provider<TextLinker> textLinkerProvider) {
        this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
        this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
        this.privacyModelProvider = privacyModelProvider;
        this.appProvider = appProvider;
        this.analyticsProvider = analyticsProvider;
        this.customKeysProvider = customKeysProvider;
        this.settingsProvider = settingsProvider;
        this.textLinkerProvider = textLinkerProvider;
    }

    public static MembersInjector<RegistrationActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, Provider<PrivacyModel> privacyModelProvider, Provider<App> appProvider, Provider<AnalyticsWrapper> analyticsProvider, Provider<CustomKeysWrapper> customKeysProvider, Provider<Settings> settingsProvider, Provider<TextLinker> textLinkerProvider) {
        return new RegistrationActivity_MembersInjector(supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, privacyModelProvider, appProvider, analyticsProvider, customKeysProvider, settingsProvider, textLinkerProvider);
    }

    /**
     * Goes from the most basic class down: DaggerAppCompatActivity's members, then
     * LsFragmentActivity's, then the RegistrationActivity field, so inherited members are set
     * before the subclass's own.
     */
    public void injectMembers(final RegistrationActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
        DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
        LsFragmentActivity_MembersInjector.injectPrivacyModel(instance, privacyModelProvider.get());
        LsFragmentActivity_MembersInjector.injectApp(instance, appProvider.get());
        LsFragmentActivity_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        LsFragmentActivity_MembersInjector.injectCustomKeys(instance, customKeysProvider.get());
        LsFragmentActivity_MembersInjector.injectSettings(instance, settingsProvider.get());
        // TextLinker is the only member declared by RegistrationActivity itself, so it is set
        // through this class's own helper rather than a superclass injector.
        injectTextLinker(instance, textLinkerProvider.get());
    }

    /**
     * Static so that it can set just this one field on an existing instance without a full
     * injector; it writes the field directly, which therefore must be visible within this package.
     */
    public static void injectTextLinker(final RegistrationActivity instance, final TextLinker textLinker) {
        instance.textLinker = textLinker;
    }
}
