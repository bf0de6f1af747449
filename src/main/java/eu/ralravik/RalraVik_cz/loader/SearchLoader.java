/*
 * Builds on AbstractLoader directly: its holder gets a search context for one query and filter.
 * The holder turns each context event into a response holder that the loader delivers: data
 * wrapped in ResponseData, restart, refresh or network error.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Loads the search results for one query and filter through a search context.
 */
public class SearchLoader extends AbstractLoader<AbstractLoader.ResponseHolder<SearchLoader.ResponseData>> {

    private final String query;
    private final FilterType filter;

    public SearchLoader(Context context, String query, FilterType filter) {
        super(context);
        this.query = query;
        this.filter = filter;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // Each callback wraps its event in the matching response holder type and hands it to
        // deliverResult; LoaderManagerProxy later sorts the results by that type.
        return new SearchContext.ContextHolder(query, filter) {
            @Override
            public void onLoadFinished(SearchResultList data) {
                deliverResult(new DataResponseHolder<>(new ResponseData(data)));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<ResponseData>());
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ResponseData>());
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                deliverResult(new NetworkErrorResponseHolder<ResponseData>(isErrorInForeground));
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }
        };
    }

    /**
     * Carries one search result list to the screen inside a DataResponseHolder.
     */
    public static final class ResponseData {
        private final SearchResultList result;

        ResponseData(SearchResultList result) {
            this.result = result;
        }

        public SearchResultList getResult() {
            return result;
        }
    }
}
