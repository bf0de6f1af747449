/*
 * Binds one Updater to the context machinery of AbstractContextImpl. start hooks the updater's
 * callbacks and caches the last loaded data, and the register and unregister hooks move the
 * updater between its resumed, started and paused states. resolveHolder decides which holders this
 * context serves by comparing each holder's resolved key with the one taken from the first holder.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

/**
 * Context over one updater. It serves every holder with the same key as the holder it was made
 * for; the updater runs while holders are registered and pauses when the last one leaves.
 */
class UpdaterContext<T, H extends ContextHolder<T>> extends AbstractContextImpl<T, H> {

    interface KeyResolver<H> {
        Object keyOf(H holder);
    }

    private final Object key;
    private final KeyResolver<H> keyResolver;
    private final Updater<T> updater;
    /**
     * The last loaded value; null before the first load and again after a restart.
     */
    private T data;

    UpdaterContext(H initHolder, KeyResolver<H> keyResolver, Updater<T> updater) {
        this.keyResolver = keyResolver;
        this.key = keyResolver.keyOf(initHolder);
        this.updater = updater;
    }

    protected final Updater<T> getUpdater() {
        return updater;
    }

    @Override
    public void start() {
        updater.addCallbacks(new Callbacks<T>() {
            @Override
            public void onLoadFinished(T loaded) {
                // Cached before forwarding, so getData and isUpToDate already see it during the
                // callbacks.
                data = loaded;
                runOnLoadFinished(loaded);
            }

            @Override
            public void onRestart() {
                data = null;
                runOnRestart();
            }

            @Override
            public void onRefresh() {
                runOnRefresh();
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                runOnNetworkError(isErrorInForeground);
            }
        });
        updater.moveToStarted();
    }

    @Override
    protected void stopImpl() {
        updater.moveToStopped();
    }

    @Override
    public boolean resolveHolder(H contextHolder) {
        Object holderKey = keyResolver.keyOf(contextHolder);
        // A null-safe comparison: a null key matches only holders whose key is also null.
        return key == null ? holderKey == null : key.equals(holderKey);
    }

    @Override
    protected boolean isUpToDate() {
        // Without cached data the context is not up to date, even if the updater says it is.
        return data != null && updater.isUpToDate();
    }

    @Override
    protected boolean isInNetworkError() {
        return updater.isInNetworkError();
    }

    @Override
    protected boolean wasNetworkErrorInForeground() {
        return updater.wasNetworkErrorInForeground();
    }

    @Override
    protected T getData() {
        return data;
    }

    @Override
    protected void registerImpl(H newHolder, boolean isInitHolder) {
        // The first holder resumes the updater; when moveToResumed returns false, the updater is
        // started instead.
        if (isInitHolder && !updater.moveToResumed()) {
            updater.moveToStarted();
        }
        // Any new holder retries a failed load at once.
        if (updater.isInNetworkError()) {
            updater.refresh();
        }
    }

    @Override
    protected void unregisterImpl(H oldHolder, boolean updatedIsRegistered) {
        if (updatedIsRegistered) {
            updater.moveToPaused();
        }
    }
}
