/*
 * Builds the app's refresh checker, which is one MainBookmakerChanged entry in an
 * AppRefreshCheckerCollection, and forwards bookmaker changes from Config to it. The static fields
 * link init() and make(). The config listener either notifies the live checker through a weak
 * reference or sets hasMainBookmakerChanged, and the next make() replays that flag on the checker
 * it creates. Either call order works, and only the most recently made checker is notified.
 */
package eu.ralravik.RalraVik_cz.app.refresh;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.ConfigChangeListener;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.time.ServerTimeProvider;
import eu.ralravik.javalib.app.refresh.AppRefreshChecker;
import eu.ralravik.javalib.app.refresh.AppRefreshCheckerCollection;
import eu.ralravik.javalib.app.refresh.config.MainBookmakerChanged;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.dependency.StateFactory;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.utils.time.TimeProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AppRefreshCheckerFactory {
    private static final long MAIN_BOOKMAKER_REFRESH_INTERVAL = 3600000; // one hour

    /**
     * Weak, so this static field does not keep a discarded checker alive; once it is cleared, a
     * change is kept in the flag instead.
     */
    private static WeakReference<MainBookmakerChanged> bookmakerChecker;
    private static boolean hasMainBookmakerChanged;
    private static ConfigChangeListener bookmakerConfigChangeListener;
    private static TimeProvider timeProvider = new ServerTimeProvider();

    public static AppRefreshChecker make() {
        final Map<String, AppRefreshChecker> checkerMap = new HashMap<>();
        checkerMap.put("main_bookmaker_change", setupMainBookmakerChangeChecker());

        // The StateFactory gives the collection a new AdvancedSaveState over an empty Bundle each
        // time make() is called.
        return new AppRefreshCheckerCollection(checkerMap, new StateFactory() {
            @Override
            public State make() {
                return new AdvancedSaveState(new Bundle());
            }
        });
    }

    private static AppRefreshChecker setupMainBookmakerChangeChecker() {
        // Each call creates a new checker over the same named storage.
        DataStorage dataStorage = new DataStorage("main_bookmaker_change_checker", App.getContext());
        MainBookmakerChanged bookmaker = new MainBookmakerChanged(dataStorage, timeProvider, MAIN_BOOKMAKER_REFRESH_INTERVAL);
        bookmakerChecker = new WeakReference<>(bookmaker);
        // A change seen while no checker existed is delivered here, and the flag is then cleared
        // so the change is not delivered twice.
        if (hasMainBookmakerChanged) {
            hasMainBookmakerChanged = false;
            Kocka.log(Level.DEBUG, new LogCallback() {
                @Override
                public void onEnabled(LogManager manager) {
                    manager.log("BOOKMAKER_CHANGED_CREATE");
                }
            });
            bookmaker.onBookmakerChanged();
        }
        return bookmaker;
    }

    public static void init() {
        // Prevents a second listener from being registered on repeated calls.
        if (bookmakerConfigChangeListener != null) {
            return;
        }

        bookmakerConfigChangeListener = new ConfigChangeListener() {
            @Override
            public void onChange(Object newBookmakerId) {
                // Set first so the change is kept for the next make() when no live checker is
                // reachable; it is cleared again below once the change is delivered.
                hasMainBookmakerChanged = true;
                if (bookmakerChecker != null) {
                    MainBookmakerChanged bookmaker = bookmakerChecker.get();
                    if (bookmaker != null) {
                        hasMainBookmakerChanged = false;
                        Kocka.logToCrashlytics(Level.INFO, new LogCallback() {
                            @Override
                            public void onEnabled(LogManager manager) {
                                manager.log("BOOKMAKER_CHANGED_CONFIG");
                            }
                        });
                        bookmaker.onBookmakerChanged();
                    }
                }
            }
        };

        Config.addChangeListener(Keys.BOOKMAKER_ID, bookmakerConfigChangeListener);
    }
}
