/*
 * Builds one OkHttpClient at construction and hands it to every OkHttpRequest this factory
 * creates. All requests therefore share its TLS setup, optional cache, timeouts and interceptors.
 * For the same reason, cancelRequests reaches all of them through that client's dispatcher. A
 * logging interceptor that forwards OkHttp's basic log lines to Kocka at DEBUG level is always
 * installed. The Firebase Performance interceptor is installed only when a FirebasePerformance
 * instance is supplied.
 */
package eu.ralravik.RalraVik_cz.net.client;

import com.google.firebase.perf.FirebasePerformance;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.net.client.okHttp.OkHttpRequest;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.net.SslSocketFactoryProvider;
import eu.ralravik.javalib.net.TrustManagerFactory;
import eu.ralravik.javalib.net.client.Request;
import eu.ralravik.javalib.net.client.RequestFactory;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Request factory implementation
 */
public class RequestFactoryImpl implements RequestFactory {

    /**
     * Built once in the constructor and never replaced, so settings cannot change for requests
     * made later.
     */
    private final OkHttpClient client;

    private final TrustManagerFactory trustManagerFactory;

    private final SslSocketFactoryProvider sslSocketFactoryProvider;

    private final long connectTimeoutMillis;

    private final long readTimeoutMillis;

    private final FirebasePerformance firebasePerformance;

    public RequestFactoryImpl(
            TrustManagerFactory trustManagerFactory,
            SslSocketFactoryProvider sslSocketFactoryProvider,
            long connectTimeoutMillis,
            long readTimeoutMillis) {
        // This constructor passes a null cache and a null FirebasePerformance, so the client has
        // no response cache and no performance interceptor.
        this(trustManagerFactory, sslSocketFactoryProvider, connectTimeoutMillis, readTimeoutMillis,
                null, null);
    }

    public RequestFactoryImpl(
            TrustManagerFactory trustManagerFactory,
            SslSocketFactoryProvider sslSocketFactoryProvider,
            long connectTimeoutMillis,
            long readTimeoutMillis,
            Cache cache,
            FirebasePerformance firebasePerformance) {
        this.trustManagerFactory = trustManagerFactory;
        this.sslSocketFactoryProvider = sslSocketFactoryProvider;

        this.connectTimeoutMillis = connectTimeoutMillis;
        // The trust manager factory, socket factory provider and both timeouts are likewise read
        // by makeClient, so they must be assigned before it runs.
        this.readTimeoutMillis = readTimeoutMillis;

        // must be set before the client is built, makeClient reads it
        this.firebasePerformance = firebasePerformance;
        this.client = makeClient(cache);
    }

    /**
     * Make request for GET method
     *
     * @param url URL
     * @return request
     */
    @Override
    public Request makeGetRequest(String url) {
        return new OkHttpRequest(client, url);
    }

    /**
     * Make request for POST method
     *
     * @param url      URL
     * @param postData data to be posted
     * @return request
     */
    @Override
    public Request makePostRequest(String url, Map<String, String> postData) {
        // GET and POST produce the same request type. setPostData is what switches the request to
        // a form-encoded POST.
        Request request = new OkHttpRequest(client, url);
        request.setPostData(postData);
        return request;
    }


    /**
     * Cancel requests assign to current client
     */
    @Override
    public void cancelRequests() {
        // Cancels both queued and running calls on the shared client, which covers every request
        // made by this factory and any other user of getClient.
        client.dispatcher().cancelAll();
    }

    /**
     * @param cache Cache
     */
    private OkHttpClient makeClient(Cache cache) {
        // The trust manager is created first because the socket factory provider needs it, and the
        // builder needs the same instance alongside the factory.
        final X509TrustManager trustManager = trustManagerFactory.makeTrustManager();
        final SSLSocketFactory sslSocketFactory =
                sslSocketFactoryProvider.makeSslSocketFactory(trustManager);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // When the provider returns null, OkHttp keeps its default TLS configuration.
        if (sslSocketFactory != null) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }

        if (cache != null) {
            builder.cache(cache);
        }

        builder.connectTimeout(connectTimeoutMillis, TimeUnit.MILLISECONDS);
        builder.readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);

        // OkHttp runs application interceptors in the order they were added, so logging sees each
        // request before the Firebase interceptor does.
        addKockaHttpLoggingInterceptor(builder, okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
        if (firebasePerformance != null) {
            builder.addInterceptor(new FirebasePerformanceInterceptor(
                    firebasePerformance));
        }

        return builder.build();
    }

    /**
     * Exposes the shared client, so callers can run their own calls with the same TLS, timeout,
     * cache and interceptor setup.
     */
    public OkHttpClient getClient() {
        return client;
    }

    private void addKockaHttpLoggingInterceptor(OkHttpClient.Builder builder, okhttp3.logging.HttpLoggingInterceptor.Level level) {
        // Each line produced by OkHttp's logger is passed to Kocka as a DEBUG entry.
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor((message) ->
                Kocka.log(Level.DEBUG, logManager -> logManager.log(message))
        );
        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);
    }

}
