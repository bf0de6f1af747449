/*
 * Sends analytics events and user properties to Firebase through AnalyticsFirebaseWrapper, but
 * only while the ANALYTICS_FIREBASE_STATE config value is "on". The constructor reads that value
 * once and registers a listener that keeps enabled in step with later changes. When the debug mode
 * reports Firebase analytics debugging, each event or property is also printed through a Kocka
 * DEBUG callback and queued in CustomToast. CustomToast merges messages that arrive within 500 ms
 * into one long toast.
 */
package eu.ralravik.RalraVik_cz.analytics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.debug.mode.DebugModeHolder;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.utils.debug.mode.DebugMode;
import eu.ralravik.sharedlib.analytics.AnalyticsEvent;
import eu.ralravik.sharedlib.analytics.AnalyticsTracker;

import java.io.Serializable;
import java.util.Map;

public class AnalyticsTrackerFirebase implements AnalyticsTracker {

    /**
     * Matching uses equals, so it is case-sensitive: "On" or "off" both leave tracking disabled.
     */
    private static final String STATE_ON = "on";
    private final AnalyticsFirebaseWrapper analyticsFirebaseWrapper;
    private boolean enabled;
    private final DebugMode debugMode;

    public AnalyticsTrackerFirebase(AnalyticsFirebaseWrapper analyticsFirebaseWrapper) {
        this.analyticsFirebaseWrapper = analyticsFirebaseWrapper;
        // Config.get must return a non-null value here, since equals is called on it directly.
        enabled = Config.get(Keys.ANALYTICS_FIREBASE_STATE).equals(STATE_ON);
        Config.addChangeListener(Keys.ANALYTICS_FIREBASE_STATE, newValue -> enabled = newValue.equals(STATE_ON));
        debugMode = DebugModeHolder.getInstance();
    }

    @Override
    public void track(AnalyticsEvent event) {
        // A null event is dropped silently, as is every event while tracking is disabled.
        if (!enabled || event == null) {
            return;
        }

        String eventName = event.getEventType().name();
        Map<String, Serializable> eventInfos = event.getEventInfos();

        Bundle bundle = new Bundle();
        // Every info value is stored with putSerializable, whatever its concrete type, under its
        // original key.
        for (Map.Entry<String, Serializable> eventInfo : eventInfos.entrySet()) {
            bundle.putSerializable(eventInfo.getKey(), eventInfo.getValue());
        }

        analyticsFirebaseWrapper.logEvent(eventName, bundle);

        // The toast text starts with the type and adds one line per info. For example, type OPEN
        // with the info id=5 gives "Type: OPEN\nid: 5".
        if (debugMode.isFirebaseAnalyticsDebug()) {
            StringBuilder builder = new StringBuilder("Type: " + eventName);
            for (Map.Entry<String, Serializable> eventInfo : eventInfos.entrySet()) {
                builder.append("\n");
                builder.append(eventInfo.getKey());
                builder.append(": ");
                builder.append(eventInfo.getValue());
            }

            // The callback prints the bundle's toString to standard output; whether it runs at all
            // is decided inside Kocka.log.
            Kocka.log(Level.DEBUG,
                    logManager -> {
                        System.out.println("FIREBASE - Type:" + eventName + " " + bundle);
                    }
            );
            CustomToast.getInstance().show(builder.toString());
        }
    }

    @Override
    public void setProperty(String propertyName, String propertyValue) {
        // Unlike track, a null name or value is not filtered here and goes straight to the
        // wrapper.
        if (!enabled) {
            return;
        }

        analyticsFirebaseWrapper.setUserProperty(propertyName, propertyValue);

        if (debugMode.isFirebaseAnalyticsDebug()) {
            String prop = "Prop: " + propertyName + ": " + propertyValue;

            Kocka.log(Level.DEBUG,
                    logManager -> System.out.println("FIREBASE -  " + prop)
            );
            CustomToast.getInstance().show(prop);
        }
    }

    /**
     * Lazily created single instance whose dataNew buffer collects debug messages between toasts.
     */
    private static class CustomToast {
        private static final int TIME_COLLECT_MS = 500;
        private static CustomToast instance;
        /**
         * An empty buffer means no toast is pending; the delayed callback resets it to empty after
         * showing.
         */
        private String dataNew = "";

        private static CustomToast getInstance() {
            if (instance == null) {
                instance = new CustomToast();
            }
            return instance;
        }

        /**
         * show data collected for TIME_COLLECT_MS
         * @param msg data to show from start collecting
         */
        private void show(String msg) {
            // The first message posts a delayed callback on the main looper, and later ones only
            // add a separator. For example, show("A") at 0 ms and show("B") at 200 ms give one
            // toast "A\n--------------------\nB" at 500 ms. An empty message leaves the buffer
            // empty, so the next call posts another callback.
            if (dataNew.isEmpty()) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    showCollectedData(dataNew);
                    dataNew = "";
                }, TIME_COLLECT_MS);
            } else {
                dataNew = dataNew + "\n--------------------\n";
            }

            // The message is appended after the branch, so the first message of a batch gets no
            // leading separator. The callback reads dataNew when it runs, not when it was posted.
            dataNew = dataNew + msg;
        }

        /**
         * Show toast message of all collected data from some time
         * @param msg all collected data
         */
        private void showCollectedData(final String msg) {
            // The application context is used, so the toast does not depend on any activity still
            // being open.
            Toast.makeText(App.getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

}
