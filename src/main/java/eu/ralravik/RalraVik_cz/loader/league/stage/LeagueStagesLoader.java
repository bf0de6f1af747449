/*
 * Turns the outcome of a league list load for one sport and day into results for a loader. A
 * LeagueListContextHolder is built for sportId and day, and each of its lifecycle callbacks is
 * mapped to a matching AbstractLoader response holder, which goes out through deliverResult.
 * Loaded data is stored in the shared presenter factory, and that same factory is what the data
 * response carries.
 */
package eu.ralravik.RalraVik_cz.loader.league.stage;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.LeagueListContextHolder;

public class LeagueStagesLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private final int sportId;
    private final int day;
    /**
     * The same factory instance is handed out with every data result, so each new load overwrites
     * the data a consumer got from an earlier result.
     */
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    public LeagueStagesLoader(Context context, int sportId, int day, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.sportId = sportId;
        this.day = day;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;

    }

    @Override
    protected ContextHolder createContextHOlder() {
        // The consumer can tell data, restart, network error and refresh apart by the type of
        // response holder it receives.
        return new LeagueListContextHolder<EventListEntity>(sportId, day) {
            @Override
            public void onLoadFinished(EventListEntity data) {
                deliverResult(new DataResponseHolder<>(getPresenterForData(data)));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>());
            }

            @Override
            public void onNetworkError(boolean pullToRefresh) {
                // The pullToRefresh flag from the holder is passed into the error response
                // unchanged.
                deliverResult(new NetworkErrorResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>(pullToRefresh));
            }

            @Override
            public void onContextDestroyed() {
                // Context destruction is not delivered as a result; it is forwarded to the
                // loader's own onDestroyContext.
                onDestroyContext();
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>());
            }
        };

    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * Sets the data on the factory and returns the same object rather than building a new
     * presenter factory.
     */
    private ListFragmentPresenterFactory<Bundle, EventListEntity> getPresenterForData(EventListEntity data) {
        presenterFactory.setData(data);
        return presenterFactory;
    }
}
