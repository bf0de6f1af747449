/*
 * Builds a TrustManagerWithFallback from two other trust manager factories: the first supplies the
 * main manager and the second the fallback.
 */
package eu.ralravik.javalib.net;

import eu.ralravik.javalib.log.Logger;

import javax.net.ssl.X509TrustManager;

public class TrustManagerWithFallbackFactory implements TrustManagerFactory {

    private TrustManagerFactory firstTrustManagerFactory;
    private TrustManagerFactory secondTrustManagerFactory;
    private Logger logger;

    public TrustManagerWithFallbackFactory(TrustManagerFactory firstTrustManagerFactory,
            TrustManagerFactory secondTrustManagerFactory, Logger uncaughtExceptionLogger) {
        this.firstTrustManagerFactory = firstTrustManagerFactory;
        this.secondTrustManagerFactory = secondTrustManagerFactory;
        this.logger = uncaughtExceptionLogger;
    }

    @Override
    public X509TrustManager makeTrustManager() {
        X509TrustManager main = firstTrustManagerFactory.makeTrustManager();
        // Both factories are called, in this order, even when the first already yields a manager.
        // Null is returned only when both yield null, which matches the wrapper's rule that at
        // least one manager is present.
        X509TrustManager fallback = secondTrustManagerFactory.makeTrustManager();

        if (main == null && fallback == null) {
            return null;
        } else {
            return new TrustManagerWithFallback(main, fallback, logger);
        }
    }

}
