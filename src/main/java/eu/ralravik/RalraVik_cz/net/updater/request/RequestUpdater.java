/*
 * Requests a feed through the inherited downloader and turns each response into a value of type T.
 * startImpl always sends a request; when the response arrives, onFeedReady starts a parse task
 * with this updater as its listener. doInBackground builds a parser for that response, and
 * onPostExecute stores the result in the data holder and passes it to the finished callbacks.
 * resumeImpl hands the stored data to the callbacks again when the updater is up to date, while
 * refreshImpl sends a new request only when it is up to date and not in a network error.
 */
package eu.ralravik.RalraVik_cz.net.updater.request;

import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.RalraVik_cz.net.updater.league.DataParserFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.parser.ParseTaskFactory;

public final class RequestUpdater<T> extends AbstractUpdater<T> implements ParseTaskFactory.ParseTaskListener<Response, T> {
    private final RequestFactory requestFactory;
    private final ParseTaskFactory<Response, T> parseTaskFactory;
    private final DataParserFactory<T> parserFactory;
    private final DataHolder<T> dataHolder;

    public RequestUpdater(RequestFactory requestFactory, ParseTaskFactory<Response, T> parseTaskFactory, DataParserFactory<T> parserFactory) {
        // Without an explicit holder, parsed data goes into a fresh DataHolderImpl owned by this
        // updater.
        this(requestFactory, parseTaskFactory, parserFactory, new DataHolderImpl<T>());
    }

    public RequestUpdater(RequestFactory requestFactory, ParseTaskFactory<Response, T> parseTaskFactory, DataParserFactory<T> parserFactory, DataHolder<T> dataHolder) {
        this.requestFactory = requestFactory;
        this.parseTaskFactory = parseTaskFactory;
        this.parserFactory = parserFactory;
        this.dataHolder = dataHolder;
    }

    @Override
    protected void onFeedReady(Response feed) {
        // A new parse task is made for every feed, with this updater as its listener, so
        // doInBackground and onPostExecute below receive its work.
        parseTaskFactory.makeParseTask().execute(feed, this);
    }

    @Override
    protected T getData() {
        return dataHolder.getData();
    }

    @Override
    protected void pauseImpl() {
    }

    @Override
    protected void resumeImpl() {
        if(isUpToDate()) {
            // Stored data is handed out again without a request, so listeners that attached while
            // paused still get the last result.
            runOnFinishedCallbacks(getData());
        }
    }

    @Override
    protected void refreshImpl() {
        // A refresh is skipped while data is not yet up to date or a network error is set, so it
        // never overlaps the first load or retries a failed one.
        if (isUpToDate() && !isInNetworkError()) {
            getFeedDownloader().makeRequest(requestFactory.makeRequest());
        }
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(requestFactory.makeRequest());
    }

    @Override
    protected void stopImpl() {

    }

    @Override
    public T doInBackground(Response response) {
        return parserFactory.make(response).parse();
    }

    @Override
    public void onPostExecute(T data) {
        // The value is stored before the null check, so a null result still replaces the held data
        // and then throws before any callback runs.
        dataHolder.setData(data);
        if(data == null) {
            throw new NullPointerException("Data cannot be null!!!");
        }
        runOnFinishedCallbacks(data);
    }
}
