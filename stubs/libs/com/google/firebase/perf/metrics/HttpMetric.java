// Stand-in for Firebase Performance Monitoring's HTTP metric (com.google.firebase.perf.metrics.HttpMetric),
// which the registry doesn't serve: records what it is given and its start/stop times, and hands itself to
// FirebasePerformance when stopped.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.FirebasePerformance;

import java.net.URL;

public class HttpMetric {

    private final FirebasePerformance owner;
    private final URL url;
    private final String httpMethod;
    private long requestPayloadSize = -1;
    private long responsePayloadSize = -1;
    private String responseContentType;
    private int httpResponseCode = -1;
    private long startNanos = -1;
    private long durationNanos = -1;

    public HttpMetric(FirebasePerformance owner, URL url, String httpMethod) {
        this.owner = owner;
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setResponsePayloadSize(long bytes) {
        responsePayloadSize = bytes;
    }

    public void setResponseContentType(String contentType) {
        responseContentType = contentType;
    }

    public void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }

    public void start() {
        startNanos = System.nanoTime();
    }

    // A metric that was never started, or is stopped twice, is not recorded.
    public void stop() {
        if (startNanos < 0 || durationNanos >= 0) {
            return;
        }
        durationNanos = System.nanoTime() - startNanos;
        owner.record(this);
    }

    public URL getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public long getRequestPayloadSize() {
        return requestPayloadSize;
    }

    public long getResponsePayloadSize() {
        return responsePayloadSize;
    }

    public String getResponseContentType() {
        return responseContentType;
    }

    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    public long getDurationNanos() {
        return durationNanos;
    }
}
