package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.ContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One piece of data (a list, a detail, a search result) shared by every holder that asks for it.
 * The context is started when its first holder registers; a holder that registers later gets the
 * current state at once. Subclasses load through their updater and report through the run*
 * methods, which pass the news on to every registered holder.
 */
abstract class AbstractContextImpl<T, H extends ContextHolder<T>> {

    private final List<H> holders = new ArrayList<>();
    private boolean started;
    private boolean stopped;

    /**
     * Starts loading; called once, before the first holder is registered.
     */
    public abstract void start();

    protected abstract void stopImpl();

    /**
     * @return true when this context serves the holder's data
     */
    public abstract boolean resolveHolder(H contextHolder);

    protected abstract boolean isUpToDate();

    protected abstract boolean isInNetworkError();

    protected abstract boolean wasNetworkErrorInForeground();

    protected abstract T getData();

    protected T getData(H holder) {
        return getData();
    }

    /**
     * @param isInitHolder true when no other holder was registered, so the context wakes up
     */
    protected abstract void registerImpl(H newHolder, boolean isInitHolder);

    /**
     * @param updatedIsRegistered true when the last holder left, so the context can rest
     */
    protected abstract void unregisterImpl(H oldHolder, boolean updatedIsRegistered);

    /**
     * The day or sport the app shows changed. Contexts whose data does not depend on it ignore it.
     */
    protected void onAppSetupChange(AppDataSetup appDataSetup) {
    }

    final void register(H holder) {
        if (holders.contains(holder)) {
            deliverCurrentState(holder);
            return;
        }
        boolean isInitHolder = holders.isEmpty();
        holders.add(holder);
        if (!started) {
            started = true;
            start();
        }
        registerImpl(holder, isInitHolder);
        deliverCurrentState(holder);
    }

    final void unregister(H holder) {
        if (!holders.remove(holder)) {
            return;
        }
        unregisterImpl(holder, holders.isEmpty());
    }

    /**
     * Hands the data (or the network error) the context has now to the holder.
     */
    final void deliverCurrentState(H holder) {
        if (!holders.contains(holder)) {
            return;
        }
        if (isUpToDate()) {
            T data = getData(holder);
            if (data != null) {
                holder.onLoadFinished(data);
            }
        } else if (isInNetworkError()) {
            holder.onNetworkError(wasNetworkErrorInForeground());
        }
    }

    final boolean hasHolders() {
        return !holders.isEmpty();
    }

    final boolean isRegistered(H holder) {
        return holders.contains(holder);
    }

    /**
     * Stops loading for good and tells the holders still registered that the data will not come.
     */
    final void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        if (started) {
            stopImpl();
        }
        List<H> orphans = new ArrayList<>(holders);
        holders.clear();
        for (H holder : orphans) {
            holder.onContextDestroyed();
        }
    }

    protected final void runOnLoadFinished(T data) {
        for (H holder : new ArrayList<>(holders)) {
            holder.onLoadFinished(data);
        }
    }

    protected final void runOnRestart() {
        for (H holder : new ArrayList<>(holders)) {
            holder.onRestart();
        }
    }

    protected final void runOnRefresh() {
        for (H holder : new ArrayList<>(holders)) {
            holder.onRefresh();
        }
    }

    protected final void runOnNetworkError(boolean isErrorInForeground) {
        for (H holder : new ArrayList<>(holders)) {
            holder.onNetworkError(isErrorInForeground);
        }
    }
}
