/*
 * Builds the platform's default X509 trust manager by setting up a javax.net.ssl
 * TrustManagerFactory of the default algorithm and returning the first X509TrustManager it offers.
 * A security failure is logged as a warning through the logger. Null comes back both then and when
 * no X509 manager is offered, so callers must handle null.
 */
package eu.ralravik.javalib.net;

import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.log.Logger;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The platform's trust manager over the system CA certificates.
 */
public class DefaultTrustManagerFactory implements TrustManagerFactory {

    private final Logger logger;

    public DefaultTrustManagerFactory(Logger logger) {
        this.logger = logger;
    }

    @Override
    public X509TrustManager makeTrustManager() {
        try {
            javax.net.ssl.TrustManagerFactory factory = javax.net.ssl.TrustManagerFactory
                    .getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory fall back to the platform's default trusted
            // certificates instead of an app keystore.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (final GeneralSecurityException e) {
            logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager man) {
                    man.logException("Can't create the default TrustManager.", e);
                }
            });
        }
        // Reached after a caught failure, or when none of the returned managers is an
        // X509TrustManager.
        return null;
    }
}
