/*
 * Turns a given X509 trust manager into an SSLSocketFactory by setting up a TLS SSLContext with
 * that manager as its only trust manager. Null comes back for a null manager, and also when the
 * context cannot be created or set up; in that case the failure is first logged as a warning.
 */
package eu.ralravik.javalib.net;

import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.log.Logger;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class SslSocketFactoryProviderImpl implements SslSocketFactoryProvider {

    private final Logger logger;

    public SslSocketFactoryProviderImpl(Logger logger) {
        this.logger = logger;
    }

    /**
     * Null for a null trust manager, so the HTTP client keeps its own defaults.
     */
    @Override
    public SSLSocketFactory makeSslSocketFactory(X509TrustManager trustManager) {
        if (trustManager == null) {
            return null;
        }
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform pick its default source of randomness.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (final GeneralSecurityException e) {
            logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager man) {
                    man.logException("Can't create an SSLSocketFactory.", e);
                }
            });
            return null;
        }
    }
}
