package eu.ralravik.javalib.app.refresh.config;

import eu.ralravik.javalib.app.refresh.AppRefreshChecker;
import eu.ralravik.javalib.app.refresh.OnRefreshListener;
import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.storage.DataStorage;
import eu.ralravik.javalib.utils.time.TimeProvider;

/**
 * Asks for a refresh when the main bookmaker changes, since the odds shown are that bookmaker's.
 * At most one such refresh is asked for per interval; a change that comes sooner stays pending
 * until a start after the interval. The time of the last refresh is kept in the storage, so the
 * limit holds across app starts.
 */
public class MainBookmakerChanged implements AppRefreshChecker {

    private static final String KEY_LAST_REFRESH = "last_refresh";
    private static final String KEY_REFRESH_PENDING = "refresh_pending";

    private final DataStorage dataStorage;
    private final TimeProvider timeProvider;
    private final long refreshInterval;
    private OnRefreshListener listener;
    private boolean refreshPending;

    public MainBookmakerChanged(DataStorage dataStorage, TimeProvider timeProvider, long refreshInterval) {
        this.dataStorage = dataStorage;
        this.timeProvider = timeProvider;
        this.refreshInterval = refreshInterval;
    }

    public void onBookmakerChanged() {
        refreshPending = true;
        // A running screen refreshes only if it is in the foreground.
        refreshIfDue(true);
    }

    @Override
    public void start(State state, OnRefreshListener listener) {
        this.listener = listener;
        if (state.getBoolean(KEY_REFRESH_PENDING, false)) {
            refreshPending = true;
        }
        refreshIfDue(false);
    }

    @Override
    public void stop(State state) {
        listener = null;
        state.putBoolean(KEY_REFRESH_PENDING, refreshPending);
    }

    private void refreshIfDue(boolean running) {
        if (!refreshPending || listener == null) {
            return;
        }
        long now = timeProvider.now();
        if (now - dataStorage.getLong(KEY_LAST_REFRESH, 0) < refreshInterval) {
            return;
        }
        refreshPending = false;
        dataStorage.putLong(KEY_LAST_REFRESH, now);
        listener.onRefresh(running);
    }
}
