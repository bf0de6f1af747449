/*
 * Holds the result of a network request: the body as one or more string chunks, plus public fields
 * for the result code, sign header, error flags and the originating request.
 */
package eu.ralravik.javalib.net;

import eu.ralravik.javalib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class Response {

    private List<String> feed;
    public int resultCode;
    public String signHeader;
    public boolean wasNetworkErrorInForeground;
    public boolean alterUrlUsed;
    public Request request;

    public String getFeed() {
        // A feed must have been set first, or this throws on a null list. A single chunk is
        // returned as is, without joining.
        int len = feed.size();
        if (len == 0) {
            return "";
        } else if (len == 1) {
            return feed.get(0);
        } else {
            return StringUtils.join("", feed);
        }
    }

    public List<String> getFeedChunks() {
        return new ArrayList<>(feed);
    }

    public void setFeed(String feed) {
        this.feed = new ArrayList<>(1);
        this.feed.add(feed);
    }

    public void setFeed(List<String> feed) {
        this.feed = feed;
    }
}
