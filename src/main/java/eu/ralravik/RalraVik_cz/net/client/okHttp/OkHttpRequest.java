/*
 * Wraps an OkHttp request builder bound to a shared client. Headers and form data accumulate on
 * the builder. execute then builds the request, runs it synchronously through
 * FirebasePerfOkHttpClient and wraps the result in an OkHttpResponse. An IOException is not thrown
 * to the caller but turned into a placeholder response with status 400, no text and a message
 * starting with "Exception: ".
 */
package eu.ralravik.RalraVik_cz.net.client.okHttp;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import eu.ralravik.javalib.net.client.Request;
import eu.ralravik.javalib.net.client.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

/**
 * Request that uses OkHttp
 */
public class OkHttpRequest implements Request {

    private final OkHttpClient client;

    private final okhttp3.Request.Builder requestBuilder;

    private boolean isAborted;

    public OkHttpRequest(OkHttpClient client, String url) {
        this.client = client;

        this.requestBuilder = new okhttp3.Request.Builder();
        this.requestBuilder.url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        // addHeader keeps earlier values with the same name, while setHeader replaces them.
        requestBuilder.addHeader(name, value);
    }

    @Override
    public void setHeader(String name, String value) {
        requestBuilder.header(name, value);
    }

    @Override
    public void setPostData(Map<String, String> postData) {

        // Each map entry becomes one URL-encoded form field, and post() sets the method to POST. A
        // second call replaces the earlier body instead of merging with it.
        final FormBody.Builder formBodyBuilder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : postData.entrySet()) {
            formBodyBuilder.add(entry.getKey(), entry.getValue());
        }
        requestBuilder.post(formBodyBuilder.build());
    }

    @Override
    public Response execute() {
        try {
            final okhttp3.Response okHttpResponse =
                    FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()));
            return new OkHttpResponse(okHttpResponse);
        } catch (IOException e) {
            final IOException exception = e;
            return new Response() {
                @Override
                public String statusMessage() {
                    return "Exception: " + exception.getMessage();
                }

                @Override
                public List<String> getText() {
                    return new ArrayList<>();
                }

                @Override
                public int getSize() {
                    return 0;
                }

                @Override
                public String headerSign() {
                    return null;
                }

                @Override
                public long headerTimeInMillis() {
                    return 0L;
                }

                @Override
                public int statusCode() {
                    return 400;
                }
            };
        }
    }

    @Override
    public void abort() {
        this.isAborted = true;
    }

    @Override
    public boolean isAborted() {
        return isAborted;
    }

}
