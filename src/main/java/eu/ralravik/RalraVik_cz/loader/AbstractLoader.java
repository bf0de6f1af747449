package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Loader whose data comes from a shared data context: while started, its context holder is
 * registered with DataController, and every callback of the holder reaches the screen as a
 * response holder (data, restart, refresh or network error). Stopping unregisters the holder, so a
 * hidden screen does not keep its data updating.
 */
public abstract class AbstractLoader<T> extends Loader<T> {

    private ContextHolder contextHolder;
    private boolean registered;

    public AbstractLoader(Context context) {
        super(context);
    }

    /**
     * The holder that asks DataController for this loader's data and turns its callbacks into
     * deliverResult calls.
     */
    protected abstract ContextHolder createContextHOlder();

    private ContextHolder getContextHolder() {
        if (contextHolder == null) {
            contextHolder = createContextHOlder();
        }
        return contextHolder;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        registerContext();
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        if (registered) {
            DataController.deliverCurrentState(getContextHolder());
        } else {
            registerContext();
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        unregisterContext();
    }

    @Override
    protected void onReset() {
        super.onReset();
        unregisterContext();
    }

    @Override
    public void deliverResult(T data) {
        if (isReset()) {
            return;
        }
        super.deliverResult(data);
    }

    /**
     * The context serving this loader was dropped. A started loader asks for a new one at once.
     */
    protected void onDestroyContext() {
        registered = false;
        if (isStarted() && !isReset()) {
            registerContext();
        }
    }

    private void registerContext() {
        if (registered) {
            return;
        }
        registered = true;
        DataController.register(getContextHolder());
    }

    private void unregisterContext() {
        if (!registered) {
            return;
        }
        registered = false;
        DataController.unregister(getContextHolder());
    }

    /**
     * Drops the data contexts no screen uses any more (the main screen is closing).
     */
    public static void clear() {
        DataController.clear();
    }

    /**
     * Drops every data context, so all data is loaded again (after midnight).
     */
    public static void clearAll() {
        DataController.clearAll();
    }

    public static void notifyDayOrSportChange(int day, Sport sport) {
        if (sport == null) {
            return;
        }
        DataController.notifyAppSetupChange(day, sport.getId());
    }

    /**
     * Ids of the loaders: screens combine them with their arguments into loader ids.
     */
    public enum LoaderType {
        EVENT_LIST_MATCHES(1),
        EVENT_DETAIL(2),
        EVENT_DETAIL_TAB(3),
        MAIN_TABS(4),
        PARTICIPANT_PAGE(5),
        PLAYER_PAGE(6),
        SEARCH(7),
        STANDINGS(8),
        RANKING(9),
        LEAGUE_PAGE(10);

        private final int id;

        LoaderType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * One result of a loader. Only a data holder carries a value; the others tell the screen that
     * the data is reloaded from scratch, refreshed, or could not be downloaded.
     */
    public abstract static class ResponseHolder<T> {

        public enum Type {
            DATA, RESTART, REFRESH, NETWORK_ERROR
        }

        private boolean handled;

        public abstract Type getType();

        public T get() {
            return null;
        }

        public boolean isHandled() {
            return handled;
        }

        public void markHandled() {
            handled = true;
        }

        public boolean isErrorInForeground() {
            return false;
        }
    }

    public static class DataResponseHolder<T> extends ResponseHolder<T> {
        private final T data;

        public DataResponseHolder(T data) {
            this.data = data;
        }

        @Override
        public Type getType() {
            return Type.DATA;
        }

        @Override
        public T get() {
            return data;
        }
    }

    public static class RestartResponseHolder<T> extends ResponseHolder<T> {
        @Override
        public Type getType() {
            return Type.RESTART;
        }
    }

    public static class RefreshResponseHolder<T> extends ResponseHolder<T> {
        @Override
        public Type getType() {
            return Type.REFRESH;
        }
    }

    public static class NetworkErrorResponseHolder<T> extends ResponseHolder<T> {
        private final boolean isErrorInForeground;

        public NetworkErrorResponseHolder(boolean isErrorInForeground) {
            this.isErrorInForeground = isErrorInForeground;
        }

        @Override
        public Type getType() {
            return Type.NETWORK_ERROR;
        }

        @Override
        public boolean isErrorInForeground() {
            return isErrorInForeground;
        }
    }
}
