/*
 * Entry point for making GET or POST client requests for a url.
 */
package eu.ralravik.javalib.net.client;

import java.util.Map;

public interface RequestFactory {

    Request makeGetRequest(String url);

    Request makePostRequest(String url, Map<String, String> postData);

    void cancelRequests();
}
