/*
 * Keeps three flags fed by the fragment's lifecycle calls (started, hidden, animating) and one
 * held-back result with its loader. Loader results enter through onLoadFinished, which sorts them
 * by response type; data then goes through deliverData, which either passes it to the callbacks or
 * keeps it. deliverPendingData releases a kept result on the next call that clears the blocking
 * flag: onFragmentStart, onHiddenChanged(false), onAnimationEnd or onNoAnimation. Creating,
 * restarting or resetting a loader, or destroying the fragment, drops the kept result so old data
 * never reaches a new loader's callbacks.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/**
 * Stands between a fragment's loader and its callbacks. It sorts the loader's response holders
 * (data to onLoadFinished, the others to the restart, refresh and network error callbacks), keeps
 * data back while the fragment animates in (unless the screen wants it at once), and stops the
 * loader while the fragment is hidden or stopped so that nothing updates off screen.
 */
public class LoaderManagerProxy<T> implements LoaderManager.LoaderCallbacks<T> {

    public interface LoaderCallbacks<T> extends LoaderManager.LoaderCallbacks<T> {

        LoaderManager getLoaderManager();

        int getLoaderId();

        Bundle getLoaderArgs();

        void onNetworkError(boolean isErrorInForeground);

        void onRefreshContext();

        void onRestartContext();

        /**
         * @return true when the data may be shown before the fragment's animation has started
         */
        boolean forceLoadDataOnStart();

        boolean hasData();
    }

    private final LoaderCallbacks<T> callbacks;
    /**
     * Set by onAnimationStart and cleared by onAnimationEnd or onNoAnimation; while it is set,
     * data waits unless forceLoadDataOnStart is true.
     */
    private boolean animating;
    private boolean hidden;
    /**
     * Only reported through isStarted; no delivery decision reads it.
     */
    private boolean started;
    private Loader<T> pendingLoader;
    /**
     * Holds only the latest held-back result, because a newer one overwrites it.
     */
    private T pendingData;

    @SuppressWarnings("unchecked")
    public LoaderManagerProxy(LoaderCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * Creates the loader through the manager, or, when one with this id exists, reconnects to it
     * and its last result.
     */
    public void initLoader() {
        callbacks.getLoaderManager().initLoader(callbacks.getLoaderId(), callbacks.getLoaderArgs(), this);
    }

    /**
     * Drops any held result first, since the restarted loader's data replaces it.
     */
    public void restartLoader() {
        pendingData = null;
        pendingLoader = null;
        callbacks.getLoaderManager().restartLoader(callbacks.getLoaderId(), callbacks.getLoaderArgs(), this);
    }

    /**
     * Asks the loader for its data again, creating the loader first when there is none.
     */
    public void forceLoad() {
        Loader<T> loader = getLoader();
        if (loader == null) {
            initLoader();
        } else {
            loader.forceLoad();
        }
    }

    private Loader<T> getLoader() {
        return callbacks.getLoaderManager().getLoader(callbacks.getLoaderId());
    }

    public void onFragmentStart() {
        started = true;
        // A hidden fragment keeps its loader stopped; onHiddenChanged(false) starts it later.
        if (hidden) {
            return;
        }
        Loader<T> loader = getLoader();
        if (loader == null) {
            initLoader();
        } else if (!loader.isStarted()) {
            loader.startLoading();
        }
        deliverPendingData();
    }

    public void onFragmentPause() {
        // The loader keeps running on pause; only onFragmentStop stops it.
        started = false;
    }

    public void onFragmentStop() {
        started = false;
        Loader<T> loader = getLoader();
        if (loader != null && loader.isStarted()) {
            loader.stopLoading();
        }
    }

    public void onFragmentDestroy() {
        pendingData = null;
        pendingLoader = null;
    }

    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        Loader<T> loader = getLoader();
        if (hidden) {
            if (loader != null && loader.isStarted()) {
                loader.stopLoading();
            }
        } else {
            if (loader == null) {
                initLoader();
            } else if (!loader.isStarted()) {
                loader.startLoading();
            }
            deliverPendingData();
        }
    }

    public void onAnimationStart() {
        animating = true;
    }

    public void onAnimationEnd() {
        animating = false;
        deliverPendingData();
    }

    public void onNoAnimation() {
        animating = false;
        deliverPendingData();
    }

    @Override
    public Loader<T> onCreateLoader(int id, Bundle args) {
        pendingData = null;
        pendingLoader = null;
        return callbacks.onCreateLoader(id, args);
    }

    @Override
    public void onLoadFinished(Loader<T> loader, T data) {
        // Results that are not a ResponseHolder count as data.
        if (!(data instanceof AbstractLoader.ResponseHolder)) {
            deliverData(loader, data);
            return;
        }
        AbstractLoader.ResponseHolder<?> responseHolder = (AbstractLoader.ResponseHolder<?>) data;
        switch (responseHolder.getType()) {
            case DATA:
                deliverData(loader, data);
                break;
            case RESTART:
                // Data held for the old context is dropped before the screen restarts.
                pendingData = null;
                callbacks.onRestartContext();
                break;
            case REFRESH:
                callbacks.onRefreshContext();
                break;
            case NETWORK_ERROR:
                callbacks.onNetworkError(responseHolder.isErrorInForeground());
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader<T> loader) {
        pendingData = null;
        pendingLoader = null;
        callbacks.onLoaderReset(loader);
    }

    private void deliverData(Loader<T> loader, T data) {
        // For example, while animating with forceLoadDataOnStart false, the data is kept and
        // onAnimationEnd delivers it. Hidden always holds data back, whatever forceLoadDataOnStart
        // says.
        if (hidden || (animating && !callbacks.forceLoadDataOnStart())) {
            pendingLoader = loader;
            pendingData = data;
            return;
        }
        pendingData = null;
        pendingLoader = null;
        callbacks.onLoadFinished(loader, data);
    }

    private void deliverPendingData() {
        // Unlike deliverData, this ignores forceLoadDataOnStart. The fields are cleared before the
        // callback, so a result stored from inside the callback is not wiped afterwards.
        if (pendingData == null || hidden || animating) {
            return;
        }
        T data = pendingData;
        Loader<T> loader = pendingLoader;
        pendingData = null;
        pendingLoader = null;
        callbacks.onLoadFinished(loader, data);
    }

    public boolean isStarted() {
        return started;
    }
}
