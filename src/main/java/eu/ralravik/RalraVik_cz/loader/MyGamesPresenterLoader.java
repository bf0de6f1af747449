/*
 * Loads an event list selected by the loadMyGames and loadMyTeams flags and forwards each context
 * callback as a loader result. createContextHOlder passes both flags and hasOdds to a
 * MyGamesContextHolder. A finished load stores the EventListEntity in the shared presenterFactory
 * and delivers it. Restart, refresh and network-error callbacks become the matching ResponseHolder
 * types, and context destruction calls onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.MyGamesContextHolder;

public class MyGamesPresenterLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private boolean loadMyGames;
    private boolean loadMyTeams;
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    public MyGamesPresenterLoader(Context context, boolean loadMyGames, boolean loadMyTeams, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.loadMyGames = loadMyGames;
        this.loadMyTeams = loadMyTeams;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // The flags and hasOdds are passed by value when the holder is created, so the holder
        // keeps the values current at that moment.
        return new MyGamesContextHolder<EventListEntity>(loadMyGames, loadMyTeams, hasOdds) {
            @Override
            public void onLoadFinished(EventListEntity data) {
                deliverResult(new DataResponseHolder<>(getPresenterForData(data)));

            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<>());
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                // isErrorInForeground is passed through unchanged so the receiver can tell a
                // foreground failure from a background one.
                deliverResult(new NetworkErrorResponseHolder<>(isErrorInForeground));
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<>());
            }
        };
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * Overwrites the data on the constructor's factory and returns that same instance.
     */
    private ListFragmentPresenterFactory<Bundle, EventListEntity> getPresenterForData(EventListEntity data) {
        presenterFactory.setData(data);
        return presenterFactory;
    }
}
