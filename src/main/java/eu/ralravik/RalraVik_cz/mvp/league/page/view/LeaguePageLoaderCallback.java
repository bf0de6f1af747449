/*
 * Adapts the loader-manager proxy's callbacks to the smaller Callback interface for one loader id,
 * and caches the last loaded entity. Creating or resetting a loader and refreshing the context all
 * show the loading state. A finished load stores the holder's value, forwards it and only then
 * hides loading. The cached entity backs hasData and sendLastData, which replays the last value to
 * the callback without loading again. onRestartContext and reset clear the cache, and a restart is
 * delegated to the callback with this instance's loader id.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;

public class LeaguePageLoaderCallback<T> implements LoaderManagerProxy.LoaderCallbacks<AbstractLoader.ResponseHolder<T>> {

    private final Callback<T> callback;
    private final LoaderManager loaderManager;
    private final int loaderId;
    private T entity;

    public interface Callback<T> {
        Loader<AbstractLoader.ResponseHolder<T>> createLoader();

        void showLoading();

        void hideLoading();

        void showNetworkError(boolean hide);

        void onLoadFinished(T entity);

        void restartLoader(int loaderId);
    }

    public LeaguePageLoaderCallback(int loaderId, Callback<T> callback, LoaderManager loaderManager) {
        this.loaderId = loaderId;
        this.callback = callback;
        this.loaderManager = loaderManager;
    }

    @Override
    public Loader<AbstractLoader.ResponseHolder<T>> onCreateLoader(int i, Bundle args) {
        callback.showLoading();
        return callback.createLoader();
    }

    @Override
    public LoaderManager getLoaderManager() {
        return loaderManager;
    }

    @Override
    public int getLoaderId() {
        return loaderId;
    }

    @Override
    public void onRefreshContext() {
        callback.showLoading();
    }

    @Override
    public void onRestartContext() {
        // Cleared before the restart so that hasData reports false until the new load finishes.
        entity = null;
        final int loaderId = getLoaderId();
        callback.restartLoader(loaderId);
    }

    @Override
    public void onNetworkError(boolean hide) {
        callback.showNetworkError(hide);
    }

    @Override
    public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<T>> loader, AbstractLoader.ResponseHolder<T> data) {
        // If the holder yields null, the callback still receives null, but hasData stays false and
        // sendLastData does nothing.
        entity = data.get();
        callback.onLoadFinished(entity);
        callback.hideLoading();
    }

    @Override
    public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<T>> loader) {
        callback.showLoading();
    }

    @Override
    public boolean hasData() {
        return entity != null;
    }

    /**
     * Nothing is sent when no load has finished yet or after reset or a restart has cleared the
     * entity.
     */
    public void sendLastData() {
        if (entity != null) {
            callback.onLoadFinished(entity);
        }
    }

    public void reset() {
        entity = null;
    }

    @Override
    public boolean forceLoadDataOnStart() {
        return false;
    }

    @Override
    public Bundle getLoaderArgs() {
        // No argument bundle is given, so createLoader has to build the loader from what the
        // Callback already holds.
        return null;
    }
}
