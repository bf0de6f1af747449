/*
 * Turns event-list loading for one sport and day into loader results. createContextHOlder builds
 * an EventListContextHolder from sportId, day and hasOdds, and maps each of its callbacks to a
 * ResponseHolder passed to deliverResult. A finished load hands the entity to the shared
 * presenterFactory. Restarts, refreshes and network errors become their matching holder types, and
 * context destruction calls onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextHolder;

public class MVPLeaguesListLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {

    private final int sportId;
    private final int day;
    private boolean hasOdds;
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;


    public MVPLeaguesListLoader(Context context, int sportId, int day, boolean hasOdds, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory) {
        super(context);
        this.sportId = sportId;
        this.day = day;
        this.hasOdds = hasOdds;
        this.presenterFactory = presenterFactory;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new EventListContextHolder<EventListEntity>(sportId, day, hasOdds, null) {
            @Override
            public void onLoadFinished(EventListEntity data) {
                // The result wraps the same factory object on every load, with only its data
                // replaced, so a result delivered earlier also sees the newest data.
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

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<>());
            }
        };
    }

    /**
     * Mutates and returns the one factory given to the constructor rather than building a new one.
     */
    private ListFragmentPresenterFactory<Bundle, EventListEntity> getPresenterForData(EventListEntity data) {
        presenterFactory.setData(data);
        return presenterFactory;
    }
}
