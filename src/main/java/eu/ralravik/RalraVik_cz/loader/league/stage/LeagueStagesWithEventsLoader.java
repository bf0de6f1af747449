/*
 * Does the same job as the league stages loader, but builds an EventListContextHolder instead,
 * which is given the sport, the day, the hasOdds flag and a null fourth argument. Each holder
 * callback becomes an AbstractLoader response holder passed to deliverResult. Loaded entities are
 * placed in the shared presenter factory, and that factory is returned as the data payload.
 */
package eu.ralravik.RalraVik_cz.loader.league.stage;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextHolder;

public class LeagueStagesWithEventsLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private final int sportId;
    private final int day;
    /**
     * One factory instance backs every data result, so a later load replaces the data seen by
     * holders of earlier results.
     */
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final boolean hasOdds;

    public LeagueStagesWithEventsLoader(Context context, int sportId, int day, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.sportId = sportId;
        this.day = day;
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;

    }

    @Override
    protected ContextHolder createContextHOlder() {
        // hasOdds is used only here, where it is passed to the context holder together with
        // sportId and day.
        return new EventListContextHolder<EventListEntity>(sportId, day, hasOdds, null) {
            @Override
            public void onLoadFinished(EventListEntity data) {
                // A completed load mutates the shared factory first and then wraps it in a data
                // response.
                deliverResult(new DataResponseHolder<>(getPresenterForData(data)));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>());
            }

            @Override
            public void onNetworkError(boolean pullToRefresh) {
                // The holder's pullToRefresh flag is carried into the network error response as
                // is.
                deliverResult(new NetworkErrorResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>(pullToRefresh));
            }

            @Override
            public void onContextDestroyed() {
                // Destruction produces no delivered result; it only triggers the loader's
                // onDestroyContext.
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
     * Returns the factory it was given after setting its data, so no copy is made.
     */
    private ListFragmentPresenterFactory<Bundle, EventListEntity> getPresenterForData(EventListEntity data) {
        presenterFactory.setData(data);
        return presenterFactory;
    }
}
