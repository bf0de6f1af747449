/*
 * Builds an X509TrustManager that trusts the certificates parsed from a supplied string. The
 * string becomes a stream through certificatesInputStreamProvider, and CertificateFactory parses
 * every X.509 certificate in it. The certificates are loaded into a fresh in-memory KeyStore, and
 * the platform default TrustManagerFactory is initialised from that store. Failures are reported
 * through the logger and end in null, so callers must read null as no custom trust manager.
 */
package eu.ralravik.javalib.net;

import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TrustManagerWithCustomCertificatesFactory implements TrustManagerFactory {

    private String certificatesString;
    private CertificatesInputStreamProvider certificatesInputStreamProvider;
    private Logger logger;

    public TrustManagerWithCustomCertificatesFactory(String certificatesString,
            CertificatesInputStreamProvider certificatesInputStreamProvider, Logger uncaughtExceptionLogger) {
        this.certificatesString = certificatesString;
        this.certificatesInputStreamProvider = certificatesInputStreamProvider;
        this.logger = uncaughtExceptionLogger;
    }

    @Override
    public X509TrustManager makeTrustManager() {
        // A parse failure yields an empty list, which skips the whole block and returns null.
        Collection<? extends Certificate> certificates = getCertificatesCollection(
                certificatesInputStreamProvider.getCertificatesInputStream(certificatesString));

        if (certificates != null && !certificates.isEmpty()) {
            try {
                // The store exists only in memory, so this fixed password only has to match
                // between the load and the key manager init below.
                final char[] KEY_STORE_PASSWORD = "KEY_STORE_PASSWORD".toCharArray();

                KeyStore keyStore = newEmptyKeyStore(KEY_STORE_PASSWORD);

                // Each certificate gets its position as its alias, for example the third becomes
                // "2", so aliases never clash.
                int index = 0;
                for (Certificate certificate : certificates) {
                    String certificateAlias = Integer.toString(index);
                    keyStore.setCertificateEntry(certificateAlias, certificate);
                    index++;
                }

                javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory
                        .getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, KEY_STORE_PASSWORD);

                javax.net.ssl.TrustManagerFactory trustManagerFactory = javax.net.ssl.TrustManagerFactory
                        .getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);

                // The default algorithm is expected to yield exactly one X509TrustManager.
                // Anything else raises IllegalStateException, which the catch below turns into a
                // logged warning and a null result.
                TrustManager trustManagers[] = trustManagerFactory.getTrustManagers();
                if (trustManagers.length != 1
                        || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:"
                            + Arrays.toString(trustManagers));
                }
                return ((X509TrustManager) trustManagers[0]);
            } catch (final Exception e) {
                // Catching Exception covers both the checked KeyStore and factory errors and the
                // IllegalStateException above. The exception is handed to logToCrashlytics at
                // WARNING through a callback.
                logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager man) {
                        man.logException("Can't create a TrustManager with our certificate.", e);
                    }
                });
            }
        }
        return null;
    }

    private KeyStore newEmptyKeyStore(char[] password) throws KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        try {
            // Loading with a null stream initialises an empty store of the platform default type.
            // Without this load, setCertificateEntry would throw KeyStoreException.
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            store.load(null, password);
            return store;
        } catch (IOException e) {
            // can't happen when passed null as inputStream
            throw new AssertionError(e);
        }
    }

    private Collection<? extends Certificate> getCertificatesCollection(
            InputStream certificatesInputStream) {
        try {
            // Every certificate in the stream is parsed, so a string holding several concatenated
            // certificates yields several entries. Malformed data raises CertificateException, a
            // GeneralSecurityException, which is caught below.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // creates a collection of Certificate, because we are passing X509 as factory param
            return cf.generateCertificates(certificatesInputStream);
        } catch (final GeneralSecurityException e) {
            logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager man) {
                    man.logException("Can't create our certificate from InputStream with certificate string.", e);
                }
            });
        }
        // Reached only after a logged parse failure. Returning an empty list rather than null lets
        // makeTrustManager fall through to return null.
        return Collections.emptyList();
    }
}
