package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Request;

/**
 * Downloads requests for one updater; the results go back to that updater. Results arrive only
 * between start and stop.
 */
public interface FeedDownloader {

    void makeRequest(Request request);

    void start();

    void stop();
}
