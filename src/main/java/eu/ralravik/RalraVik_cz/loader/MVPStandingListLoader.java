/*
 * Loads standings for one sport and maps the context holder's callbacks to loader results. A
 * finished StandingListEntity is stored in the shared presenterFactory, which is then delivered in
 * a DataResponseHolder. Restarts and network errors become their matching holders, and destruction
 * calls onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.standings.StandingListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;

public class MVPStandingListLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, StandingListEntity>>> {

    private final int sportId;
    private final ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory;

    public MVPStandingListLoader(Context context, int sportId, ListFragmentPresenterFactory<Bundle, StandingListEntity> presenterFactory) {
        super(context);
        this.sportId = sportId;
        this.presenterFactory = presenterFactory;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new StandingsListContext.ContextHolder(sportId) {
            @Override
            public void onLoadFinished(StandingListEntity data) {
                deliverResult(new DataResponseHolder<>(getPresenterForData(data)));

            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<>());
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                deliverResult(new NetworkErrorResponseHolder<>(isErrorInForeground));
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }

            // Refresh callbacks are ignored, so this loader never delivers a
            // RefreshResponseHolder.
            @Override
            public void onRefresh() {
            }
        };
    }

    /**
     * Replaces the data on the single factory instance and returns it, so every DataResponseHolder
     * from this loader carries the same object.
     */
    private ListFragmentPresenterFactory<Bundle, StandingListEntity> getPresenterForData(StandingListEntity data) {
        presenterFactory.setData(data);
        return presenterFactory;
    }
}
