package eu.ralravik.RalraVik_cz.net.client;

import c.f.b.i;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ab;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.v;
import okhttp3.z;

/**
 * Passes each request's URL, method and body size, and the response's body size, content type and
 * status code, to a performance object created for that call.
 */
public final class FirebasePerformanceInterceptor implements u {

    private final com.google.firebase.perf.a_2 performanceInstance;

    public FirebasePerformanceInterceptor(com.google.firebase.perf.a_2 performanceInstance) {
        i.b(performanceInstance, "performanceInstance");
        this.performanceInstance = performanceInstance;
    }

    /**
     * @param chain Interceptor chain call
     * **/
    @Override
    public ab intercept(u.a_2 chain) throws IOException {
        i.b(chain, "chain");

        z request = chain.a();
        aa requestBody = request.d();
        long requestSize = normalizeVal(requestBody == null ? null : requestBody.b());
        String httpMethod = request.b();
        com.google.firebase.perf.metrics.a_2 performance = performanceInstance.a(
                request.a().a(), httpMethod);
        i.a( performance, "performanceInstance.newH\u2026.url().url(), httpMethod)");
        performance.a(requestSize);
        performance.a();
        // Response figures are read only after this returns; an IOException from the chain
        // propagates before any of them are recorded.
        ab response = chain.a(chain.a());
        int statusCode = response.c();
        ac responseBody = response.h();
        long responseSize = normalizeVal(responseBody == null ? null :
                responseBody.b());
        ac body = response.h();
        v mediaType = body == null ? null : body.a();
        String responseType = mediaType == null ? null : mediaType.toString();
        performance.b(responseSize);
        performance.a(responseType);
        performance.a(statusCode);
        performance.b();

        i.a( response, "response");
        return response;
    }

    /**
     * A missing or non-positive size becomes 0, e.g. -1 gives 0 and 512 stays 512, so every size
     * passed on is zero or more.
     */
    private long normalizeVal(Long val) {
        return val != null && val > 0 ? val : 0;
    }

}
