/*
 * Loads a single Request through the inherited feed downloader. It sends the request on start and
 * again on each refresh, and keeps the last successful Response as its data for the finished
 * callbacks. A failed load also reports a network error for the request, using the foreground flag
 * carried by the response.
 */
package eu.ralravik.RalraVik_cz.net.updater;

import eu.ralravik.javalib.net.Request;
import eu.ralravik.javalib.net.Response;

public class RequestLoader extends AbstractUpdater<Response> {

    private final Request request;
    private Response response;

    public RequestLoader(Request request) {
        this.request = request;
    }

    @Override
    protected void startImpl() {
        getFeedDownloader().makeRequest(request);
    }

    @Override
    protected void refreshImpl() {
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
    protected Response getData() {
        return response;
    }

    @Override
    protected void onFeedReady(Response response) {
        this.response = response;
        runOnFinishedCallbacks(response);
    }

    @Override
    protected void onFeedFail(Response response) {
        super.onFeedFail(response);
        notifyNetworkError(response.request, response.wasNetworkErrorInForeground);
    }
}
