/*
 * Describes an outgoing network request as a read-only interface, with a fluent Builder that
 * collects its fields before handing them to RequestImpl. Only the URL is required, and it is
 * given to the constructor. Every other field stays null, or false for skipSignCheck, unless its
 * setter is called. Each setter returns the same Builder, so calls can be chained, and a repeated
 * call replaces the earlier value.
 */
package eu.ralravik.javalib.net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public interface Request {

    public static final String PRIORITY_LEVEL_REPEAT_ON_FAIL = "PRIORITY_LEVEL_REPEAT_ON_FAIL";

    String url();
    String alterUrl();
    String ident();
    Map<String, String> getPostData();
    ArrayList<String> headers();
    String priorityLevel();
    Map<String, Serializable> customData();
    boolean skipSignCheck();

    public static class Builder implements RequestBuilder {

        private String url;
        private String ident;
        private ArrayList<String> headers;
        private String priorityLevel;
        private Map<String, Serializable> customData;
        private boolean skipSignCheck;
        private String alterUrl;
        private Map<String, String> postData;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setIdent(String ident) {
            this.ident = ident;
            return this;
        }

        /**
         * The builder keeps the given list reference itself, as do setCustomData and setPostData
         * with their maps.
         */
        public Builder setHeaders(ArrayList<String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setPriorityLevel(String priorityLevel) {
            this.priorityLevel = priorityLevel;
            return this;
        }

        public Builder setCustomData(Map<String, Serializable> customData) {
            this.customData = customData;
            return this;
        }

        public Builder setSkipSignCheck(boolean skipSignCheck) {
            this.skipSignCheck = skipSignCheck;
            return this;
        }

        public Builder setAlterUrl(String alterUrl) {
            this.alterUrl = alterUrl;
            return this;
        }

        public Builder setPostData(Map<String, String> postData) {
            this.postData = postData;
            return this;
        }

        @Override
        public Request build() {
            // A null URL passed to the constructor is only rejected here, so the builder can exist
            // with no URL until build is called.
            if (this.url == null) {
                throw new IllegalArgumentException("Url must be set");
            }
            return new RequestImpl(url, alterUrl, ident, headers, priorityLevel, customData, postData, skipSignCheck);
        }
    }
}
