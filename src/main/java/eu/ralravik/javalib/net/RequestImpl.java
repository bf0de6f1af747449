/*
 * Holds the values of one network request as passed to the package-private constructor and returns
 * them unchanged from the Request getters. The headers list and both maps are kept by reference,
 * so changes the creator makes to them later show through the getters. toString prints only url
 * and ident, so headers, post data and custom data stay out of log text.
 */
package eu.ralravik.javalib.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

final class RequestImpl implements Request {

    private final String url;
    private final String alterUrl;
    private final String ident;
    private final ArrayList<String> headers;
    private final String priorityLevel;
    private final Map<String, Serializable> customData;
    private final Map<String, String> postData;
    private final boolean skipSignCheck;

    /**
     * Only code in this package can construct it; no argument is checked, so each getter returns
     * exactly what was passed, null included.
     */
    RequestImpl(String url, String alterUrl, String ident, ArrayList<String> headers, String priorityLevel,
                Map<String, Serializable> customData, Map<String, String> postData, boolean skipSignCheck) {
        this.url = url;
        this.alterUrl = alterUrl;
        this.ident = ident;
        this.headers = headers;
        this.priorityLevel = priorityLevel;
        this.customData = customData;
        this.postData = postData;
        this.skipSignCheck = skipSignCheck;
    }

    @Override
    public String url() {
        return url;
    }

    @Override
    public String alterUrl() {
        return alterUrl;
    }

    @Override
    public String ident() {
        return ident;
    }

    @Override
    public Map<String, String> getPostData() {
        return postData;
    }

    @Override
    public ArrayList<String> headers() {
        return headers;
    }

    @Override
    public String priorityLevel() {
        return priorityLevel;
    }

    @Override
    public Map<String, Serializable> customData() {
        return customData;
    }

    @Override
    public boolean skipSignCheck() {
        return skipSignCheck;
    }

    @Override
    public String toString() {
        return "Request{url='" + url + "', ident='" + ident + "'}";
    }
}
