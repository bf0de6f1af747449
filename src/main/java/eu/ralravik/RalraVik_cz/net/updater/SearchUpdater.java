/*
 * Runs one search. The request is built from a UrlBuilder, with the URL as its ident and signature
 * checking skipped. The request is sent on start, and the downloaded text goes to a parse task
 * from the given factory, with this updater as the task's listener. doInBackground parses the text
 * with a SearchParser for the chosen search type, and onPostExecute stores the resulting list as
 * the updater's data and passes it to the finished callbacks. Pause, resume and stop do nothing.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.RalraVik_cz.data.search.SearchResultList;
import eu.ralravik.RalraVik_cz.parser.SearchParser;
import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;
import eu.ralravik.javalib.net.updater.searchUpdater.UrlBuilder;

import java.io.UnsupportedEncodingException;

public final class SearchUpdater extends AbstractUpdater<SearchResultList> implements ParseTaskFactory.ParseTaskListener<String, SearchResultList> {

    public enum SearchType {
        TOP_QUERY,
        MY_TEAMS,
        STANDARD,
        DELIMITER
    }

    /**
     * Null until the first parse finishes, so getData returns null before then.
     */
    private SearchResultList model;

    private final ParseTaskFactory<String, SearchResultList> parseTaskFactory;
    private final SearchType searchType;
    private final Request request;

    static class Builder {
        private final SearchType searchType;
        private ParseTaskFactory<String, SearchResultList> parseTaskFactory;
        private UrlBuilder urlBuilder;

        Builder(SearchType searchType,
                ParseTaskFactory<String, SearchResultList> parseTaskFactory,
                UrlBuilder urlBuilder) {
            this.searchType = searchType;
            this.parseTaskFactory = parseTaskFactory;
            this.urlBuilder = urlBuilder;
        }

        SearchUpdater build() {
            return new SearchUpdater(parseTaskFactory, buildRequest(), searchType);
        }

        /**
         * Uses the built URL as the request ident, so identical searches produce requests with
         * identical idents. If building the URL throws UnsupportedEncodingException, the stack
         * trace is printed and the request is null.
         */
        private Request buildRequest() {
            Request.Builder builder = null;
            Request request;

            try {
                String url = urlBuilder.build();
                builder = new Request.Builder(url);
                builder.setIdent(url);
                builder.setSkipSignCheck(true);

                request = builder.build();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                request = null;
            }

            return request;
        }
    }

    private SearchUpdater(ParseTaskFactory<String, SearchResultList> parseTaskFactory, Request request, SearchType searchType) {
        super(null);

        this.parseTaskFactory = parseTaskFactory;
        this.request = request;
        this.searchType = searchType;
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(request);
    }

    @Override
    protected void pauseImpl() {

    }

    @Override
    protected void resumeImpl() {

    }

    @Override
    protected void stopImpl() {

    }

    @Override
    protected SearchResultList getData() {
        return model;
    }

    @Override
    protected void onFeedReady(Response response) {
        // Parsing runs in a task created by the factory. doInBackground and onPostExecute below
        // are its callbacks.
        parseTaskFactory.makeParseTask().execute(response.getFeed(), this);
    }

    @Override
    public SearchResultList doInBackground(String feed) {
        return new SearchParser(searchType).parse(feed);
    }

    @Override
    public void onPostExecute(SearchResultList model) {
        this.model = model;
        runOnFinishedCallbacks(this.model);
    }
}
