package eu.ralravik.RalraVik_cz.net.client.okHttp;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import eu.ralravik.javalib.net.client.Request;
import eu.ralravik.javalib.net.client.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ab;
import okhttp3.q;
import okhttp3.w;
import okhttp3.z;

/**
 * Request that uses OkHttp
 */
public class OkHttpRequest implements Request {

    /**
     * One instance builds one request for one URL. Headers and post data collect in the builder
     * until execute.
     */
    private final w client;

    private final z.a_2 requestBuilder;

    private boolean isAborted;

    public OkHttpRequest(w client, String url) {
        this.client = client;

        this.requestBuilder = new z.a_2();
        this.requestBuilder.a(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.b(name, value);
    }

    @Override
    public void setHeader(String name, String value) {
        requestBuilder.a(name, value);
    }

    @Override
    public void setPostData(Map<String, String> postData) {

        final q.a_2 formBodyBuilder = new q.a_2();

        // A null map throws NullPointerException here.
        for (Map.Entry<String, String> entry : postData.entrySet()) {
            formBodyBuilder.a(entry.getKey(), entry.getValue());
        }
        requestBuilder.a(formBodyBuilder.a());
    }

    @Override
    public Response execute() {
        try {
            final ab okHttpResponse =
                    FirebasePerfOkHttpClient.execute(client.a(requestBuilder.a()));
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
        // Only records the flag; execute does not read it.
        this.isAborted = true;
    }

    @Override
    public boolean isAborted() {
        return isAborted;
    }

}
