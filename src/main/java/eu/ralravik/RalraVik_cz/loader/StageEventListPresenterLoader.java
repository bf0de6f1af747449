/*
 * Loads the event list of one stage, given by stageId and sportId, and turns the context holder's
 * callbacks into loader results. A finished load sets the EventListEntity on the shared
 * presenterFactory and delivers it in a DataResponseHolder. Restart, refresh and network-error
 * callbacks become the matching ResponseHolder types, and context destruction calls
 * onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.StageEventListContextHolder;

public class StageEventListPresenterLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, EventListEntity>>> {
    private final ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory;
    private final String stageId;
    private final boolean hasOdds;
    private final int sportId;


    public StageEventListPresenterLoader(Context context, String stageId, int sportId, ListFragmentPresenterFactory<Bundle, EventListEntity> presenterFactory, boolean hasOdds) {
        super(context);
        this.presenterFactory = presenterFactory;
        this.hasOdds = hasOdds;
        this.stageId = stageId;
        this.sportId = sportId;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // hasOdds is fixed at construction and passed along with stageId and sportId when the
        // holder is built.
        return new StageEventListContextHolder<EventListEntity>(stageId, sportId, hasOdds) {
            @Override
            public void onLoadFinished(EventListEntity data) {
                // The delivered factory is the same instance each time with only its data swapped,
                // so holders of earlier results see the newest list.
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

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    /**
     * Mutates and returns the constructor's factory rather than building a new one.
     */
    private ListFragmentPresenterFactory<Bundle, EventListEntity> getPresenterForData(EventListEntity data) {
        presenterFactory.setData(data);
        return presenterFactory;
    }
}
