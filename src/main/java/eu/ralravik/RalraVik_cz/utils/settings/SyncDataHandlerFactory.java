/*
 * Keeps one SyncDataHandler alive while a user is logged in, built with the "lsSettingsMobile"
 * key. init() registers User callbacks: a login builds a fresh handler and hooks it to EVENTS_SORT
 * so each sort change calls save(), and a logout destroys the handler and removes that listener.
 * If the user is already logged in when init() runs, the handler is built at once.
 */
package eu.ralravik.RalraVik_cz.utils.settings;

import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes;
import eu.ralravik.RalraVik_cz.lsid.SyncDataHandler;
import eu.ralravik.RalraVik_cz.lsid.User;
import eu.ralravik.javalib.data.event.sort.SortBy;
import eu.ralravik.javalib.utils.settings.SyncEntryLoadListener;
import eu.ralravik.javalib.utils.settings.SyncEntryLoaderImpl;

/**
 * Creates the SyncDataHandler for a logged-in user and tears it down on logout.
 */

public class SyncDataHandlerFactory {
    private final String LSID_STORAGE_KEY = "lsSettingsMobile";

    private SyncDataHandler syncDataHandler;
    private Settings.Keys.OnChangeListener eventsSortListener;

    /**
     * Bridge through which the entry loader reads and applies the current sort via SortByTypes.
     */
    final SyncEntryLoadListener syncEntryLoadListener = new SyncEntryLoadListener() {
        @Override
        public SortBy getSelectedSort() {
            return SortByTypes.getSelected().getSortBy();
        }

        @Override
        public void setSelectedSort(SortBy sortBy) {
            SortByTypes.setSelected(sortBy);
        }
    };

    private void initHandler() {
        // Destroying first means a repeated login replaces the handler and listener instead of
        // adding a second pair.
        destroyHandler();
        syncDataHandler = new SyncDataHandler(LSID_STORAGE_KEY, new SyncEntryLoaderImpl(syncEntryLoadListener));
        syncDataHandler.init();

        eventsSortListener = new Settings.Keys.OnChangeListener() {
            @Override
            public void onChange() {
                syncDataHandler.save();
            }
        };

        Settings.Keys.EVENTS_SORT.addOnChangeListener(eventsSortListener);
    }

    private void destroyHandler() {
        // Returns early when no handler exists, such as a logout before any login.
        if (syncDataHandler == null) {
            return;
        }

        syncDataHandler.destroy();
        Settings.Keys.EVENTS_SORT.removeOnChangeListener(eventsSortListener);
        syncDataHandler = null;
    }

    public static void init() {
        final SyncDataHandlerFactory factory = new SyncDataHandlerFactory();
        final User user = User.getInstance();
        user.addUserCallback(new User.UserCallback() {
            @Override
            public void onLogin() {
                super.onLogin();
                factory.initHandler();
            }

            @Override
            public void onLogout() {
                super.onLogout();
                factory.destroyHandler();
            }
        });
        if (user.loggedIn()) {
            factory.initHandler();
        }
    }
}
