/*
 * Loads one ranking, chosen by rankingId, and turns the context holder's callbacks into loader
 * results. rankingListEntityFactory converts the raw RankingList into a RankingListEntity. That
 * entity is set on the shared presenterFactory, and the factory is then delivered in a
 * DataResponseHolder. Restarts and network errors map to their own holder types, and context
 * destruction maps to onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.ranking.RankingListEntity;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.RalraVik_cz.mvp.ranking.view.RankingListEntityFactory;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.rankingList.RankingListContextHolder;
import eu.ralravik.javalib.data.ranking.RankingList;

public class MVPRankingListLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ListFragmentPresenterFactory<Bundle, RankingListEntity>>> {

    private final String rankingId;
    private final ListFragmentPresenterFactory<Bundle, RankingListEntity> presenterFactory;
    private final RankingListEntityFactory rankingListEntityFactory;

    public MVPRankingListLoader(Context context, String rankingId, ListFragmentPresenterFactory<Bundle, RankingListEntity> presenterFactory, RankingListEntityFactory rankingListEntityFactory) {
        super(context);
        this.rankingId = rankingId;
        this.presenterFactory = presenterFactory;
        this.rankingListEntityFactory = rankingListEntityFactory;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // The holder is typed on the raw RankingList, not the entity, so the conversion happens
        // here in the loader on each finished load.
        return new RankingListContextHolder<RankingList>(rankingId) {
            @Override
            public void onLoadFinished(RankingList data) {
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

            // Refreshes deliver nothing here, unlike the event-list loaders, so observers never
            // get a RefreshResponseHolder for rankings.
            @Override
            public void onRefresh() {
            }
        };
    }

    /**
     * Each call builds a fresh entity from data and replaces the factory's data; the returned
     * factory is always the constructor's instance.
     */
    private ListFragmentPresenterFactory<Bundle, RankingListEntity> getPresenterForData(RankingList data) {
        presenterFactory.setData(rankingListEntityFactory.makeFor(data));
        return presenterFactory;
    }
}
