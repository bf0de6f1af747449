/*
 * An OkHttp interceptor that records each call as a Firebase Performance HTTP metric. It reads the
 * request method and body size and starts the metric before passing the request down the chain.
 * From the returned response it fills in the body size, content type and status code, then stops
 * the metric. Both sizes go through normalizeVal, so an unknown length is reported as zero.
 */
package eu.ralravik.RalraVik_cz.net.client;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;

public final class FirebasePerformanceInterceptor implements Interceptor {

    private final com.google.firebase.perf.FirebasePerformance performanceInstance;

    public FirebasePerformanceInterceptor(com.google.firebase.perf.FirebasePerformance performanceInstance) {
        Intrinsics.checkParameterIsNotNull(performanceInstance, "performanceInstance");
        this.performanceInstance = performanceInstance;
    }

    /**
     * @param chain Interceptor chain call
     * **/
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkParameterIsNotNull(chain, "chain");

        Request request = chain.request();
        RequestBody requestBody = request.body();
        // OkHttp reports -1 when a body's length is unknown, and requests without a body give
        // null; normalizeVal turns both into 0.
        long requestSize = normalizeVal(requestBody == null ? null : requestBody.contentLength());
        String httpMethod = request.method();
        com.google.firebase.perf.metrics.HttpMetric performance = performanceInstance.newHttpMetric(
                request.url().url(), httpMethod);
        Intrinsics.checkExpressionValueIsNotNull( performance, "performanceInstance.newH\u2026.url().url(), httpMethod)");
        performance.setRequestPayloadSize(requestSize);
        // The metric is started before chain.proceed, so the measured time covers the network
        // exchange and every interceptor further down the chain.
        performance.start();
        Response response = chain.proceed(chain.request());
        int statusCode = response.code();
        ResponseBody responseBody = response.body();
        long responseSize = normalizeVal(responseBody == null ? null :
                responseBody.contentLength());
        ResponseBody body = response.body();
        MediaType mediaType = body == null ? null : body.contentType();
        String responseType = mediaType == null ? null : mediaType.toString();
        performance.setResponsePayloadSize(responseSize);
        performance.setResponseContentType(responseType);
        performance.setHttpResponseCode(statusCode);
        performance.stop();

        Intrinsics.checkExpressionValueIsNotNull( response, "response");
        return response;
    }

    /**
     * A null, zero or negative length becomes 0. For example, -1 gives 0, and 512 stays 512.
     */
    private long normalizeVal(Long val) {
        return val != null && val > 0 ? val : 0;
    }

}
