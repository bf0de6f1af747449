/*
 * Records, at every activity resume, the activity's name and the stored consent flag. It then
 * launches the app until the main screen lists the First League, and checks the resume order, the
 * two stored choices and the IAB consent string. AppHost.run taps the agree button itself whenever
 * the consent screen is on top, so the test only launches and waits.
 */
package eu.ralravik.RalraVik_cz;

import static eu.ralravik.RalraVik_cz.AppHost.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import eu.ralravik.RalraVik_cz.utils.settings.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: the consent screen comes up over the main screen before the user agreed; agreeing stores
 * the consent and the two choices (and the IAB consent for ad SDKs) and lets the app on.
 * Own sandbox: the app starts in a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "process.gdpr")
public class GdprConsentTest {

    @Test
    public void consentScreenComesFirstAndAgreeingIsStored() throws Exception {
        // Each entry is the class name and the consent flag at that moment, e.g.
        // "EventListActivity false".
        List<String> resumed = new ArrayList<>();
        // Registered before the launch so the splash screen's first resume is recorded too.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Lifecycle() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumed.add(activity.getClass().getSimpleName() + " " + Settings.INSTANCE.getBool(Settings.Keys.GDPR_CONSENT_GIVEN));
            }
        });
        Activity screen = new AppHost().launchApp().run(top -> top instanceof EventListActivity
                && visibleTexts(top).contains("Valdoria: First League (3)"));

        // The main screen resumes once before consent, the consent screen comes over it, and the
        // main screen resumes again with consent stored as true.
        assertEquals(Arrays.asList("SplashScreenActivity false", "EventListActivity false", "GdprConsentActivity false",
                "EventListActivity true"), resumed);
        assertTrue(screen instanceof EventListActivity);
        assertTrue(Settings.INSTANCE.getBool(Settings.Keys.PERSONALIZED_ADS));
        assertTrue(Settings.INSTANCE.getBool(Settings.Keys.ANALYTICS_ENABLED));
        // The screen serves as the Context for the default preferences, where the IAB string is
        // stored.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(screen).getString("IABConsent_ConsentString", null));
    }

    /**
     * Gives empty bodies to every callback but onActivityResumed, so the anonymous subclass above
     * writes only that one; it stays abstract for that reason.
     */
    private abstract static class Lifecycle implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        public void onActivityStarted(Activity activity) {
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivityStopped(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        public void onActivityDestroyed(Activity activity) {
        }
    }
}
