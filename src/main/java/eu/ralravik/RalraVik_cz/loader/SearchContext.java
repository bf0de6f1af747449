/*
 * Runs one search and caches its result for holders equal to the one it was created with. The init
 * holder's type picks the path in start. Too short queries get a TooShortQueryResultList at once
 * and no updater. Top and standard queries build an updater from UpdaterFactory whose callbacks
 * store data and relay events. Registration and unregistration resume and pause that updater, and
 * stopImpl stops it. getData hands out the cached result only to a holder equal to the init
 * holder.
 */
package eu.ralravik.RalraVik_cz.loader;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.data.search.TooShortQueryResultList;
import eu.ralravik.RalraVik_cz.mvp.search.filter.presenter.FilterType;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.updater.Callbacks;
import eu.ralravik.javalib.net.updater.Updater;

class SearchContext extends AbstractContextImpl<SearchResultList, SearchContext.ContextHolder> {

    public static final long CONTEXT_TTL = 60 * 1000;

    private SearchResultList data;
    private Updater<SearchResultList> updater;

    private ContextHolder initHolder;

    public SearchContext(ContextHolder cHolder) {
        initHolder = cHolder;
    }

    @Override
    public void start() {
        // type is never null, because prepareType returns a value on every path, so for the two
        // query types updater is always set before addCallbacks.
        switch (initHolder.type) {
            case TOO_SHORT_QUERY:
                data = new TooShortQueryResultList();
                runOnLoadFinished(data);
                // Returning here skips the updater entirely, which is why the later methods check
                // updater for null.
                return;
            case TOP_QUERY:
                updater = UpdaterFactory.makeTopQuerySearchUpdater(initHolder.filter);
                break;
            case STANDARD_QUERY:
                updater = UpdaterFactory.makeSearchUpdater(initHolder.query, initHolder.filter);
                break;
        }

        updater.addCallbacks(new Callbacks<SearchResultList>() {
            @Override
            public void onLoadFinished(SearchResultList data) {
                // Stored before relaying, so isUpToDate and getData already see the result when
                // the holders are told.
                SearchContext.this.data = data;
                runOnLoadFinished(data);
            }

            @Override
            public void onRestart() {
                runOnRestart();
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                SearchContext.this.runOnNetworkError(isErrorInForeground);
            }

            @Override
            public void onRefresh() {
                SearchContext.this.runOnRefresh();
            }
        });

        updater.moveToStarted();

    }

    @Override
    public void stopImpl() {
        if(updater != null) {
            updater.moveToStopped();
        }
    }

    @Override
    public boolean resolveHolder(ContextHolder contextHolder) {
        // Holders are matched by value (query, type, filter and class), not by identity.
        return initHolder.equals(contextHolder);
    }

    @Override
    protected boolean isUpToDate() {
        return data != null;
    }

    @Override
    protected boolean isInNetworkError() {
        // Too short queries never report a network error, since they have no updater.
        return initHolder.type != SearchType.TOO_SHORT_QUERY && updater != null && updater.isInNetworkError();
    }

    @Override
    protected boolean wasNetworkErrorInForeground() {
        return updater != null && updater.wasNetworkErrorInForeground();
    }

    @Override
    protected SearchResultList getData() {
        return null;
    }

    @Override
    protected SearchResultList getData(ContextHolder holder) {
        if(!initHolder.equals(holder)) {
            return null;
        }
        return data;
    }

    @Override
    public void registerImpl(ContextHolder newHolder, boolean isInitHolder) {
        // Only a registration flagged isInitHolder resumes the updater.
        if (isInitHolder && updater != null) {
            updater.moveToResumed();
        }
    }

    @Override
    protected void unregisterImpl(ContextHolder oldHolder, boolean updatedIsRegistered) {
        if (updatedIsRegistered && updater != null) {
            updater.moveToPaused();
        }
    }

    private enum SearchType {TOP_QUERY, TOO_SHORT_QUERY, STANDARD_QUERY}

    abstract static class ContextHolder implements eu.ralravik.javalib.data.context.ContextHolder<SearchResultList> {
        private final String query;

        private final SearchType type;

        private final FilterType filter;

        protected ContextHolder(String query, FilterType filter) {
            // prepareQuery and prepareType both read the raw query but apply different limits. For
            // example, "ab" is stored as "" because it is shorter than 3, while its type comes
            // from the configured minimum length: TOO_SHORT_QUERY if that minimum is 3.
            this.query = prepareQuery(query);
            this.type = prepareType(query);
            this.filter = filter;
        }

        private SearchType prepareType(String query) {
            // The empty check comes first, so an empty query is TOP_QUERY even though its length
            // is below any positive minimum.
            if (query == null || query.equals("")) {
                return SearchType.TOP_QUERY;
            } else if (query.length() < Config.getInt(Keys.SEARCH_MIN_QUERY_LENGTH)) {
                return SearchType.TOO_SHORT_QUERY;
            }
            return SearchType.STANDARD_QUERY;
        }

        private String prepareQuery(String query) {
            if (query == null || query.length() < 3) {
                return "";
            }
            return query;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Comparing getClass means holders from different anonymous subclasses are never
            // equal, even with the same query, type and filter.
            if (o == null || getClass() != o.getClass()) return false;

            ContextHolder that = (ContextHolder) o;

            if (query != null ? !query.equals(that.query) : that.query != null) return false;
            if (type != that.type) return false;
            return filter == that.filter;

        }

        @Override
        public int hashCode() {
            int result = query != null ? query.hashCode() : 0;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (filter != null ? filter.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            // Only query is printed; type and filter are left out.
            return "ContextHolder{" +
                    "query='" + query + '\'' +
                    '}';
        }
    }
}
