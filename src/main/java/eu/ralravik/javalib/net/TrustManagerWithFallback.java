/*
 * Combines two X509 trust managers so that a certificate chain is accepted if the main one accepts
 * it, and otherwise if the fallback one does. Either may be null, but each check throws
 * CertificateException when both are null. Client checks run silently, while server checks log
 * each rejection or missing manager at WARNING before passing the last exception on. The accepted
 * issuers are the two managers' lists concatenated.
 */
package eu.ralravik.javalib.net;

import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.log.Logger;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.X509TrustManager;

public class TrustManagerWithFallback implements X509TrustManager {

    private X509TrustManager mainTrustManager;
    private X509TrustManager fallbackTrustManager;
    private Logger logger;

    public TrustManagerWithFallback(X509TrustManager mainTrustManager,
            X509TrustManager fallbackTrustManager, Logger logger) {
        this.mainTrustManager = mainTrustManager;
        this.fallbackTrustManager = fallbackTrustManager;
        this.logger = logger;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * javax.net.ssl.X509TrustManager#checkClientTrusted(java.security.cert.X509Certificate[],
     * java.lang.String)
     */
    @Override
    public void checkClientTrusted(X509Certificate[] cert, String authType)
            throws CertificateException {
        // This check must come first: with both managers null, the fallback call at the end would
        // otherwise hit a null reference.
        if (mainTrustManager == null && fallbackTrustManager == null) {
            throw new CertificateException("Both trust managers are null");
        }
        if (mainTrustManager != null) {
            try {
                mainTrustManager.checkClientTrusted(cert, authType);
                return;
            } catch (CertificateException e) {
                // do nothing but check fallback one next
                if (fallbackTrustManager == null) {
                    // With no fallback, the main manager's own exception is rethrown. Otherwise it
                    // is dropped, and only the fallback's verdict counts.
                    throw e;
                }
            }
        }
        fallbackTrustManager.checkClientTrusted(cert, authType);
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * javax.net.ssl.X509TrustManager#checkServerTrusted(java.security.cert.X509Certificate[],
     * java.lang.String)
     */
    @Override
    public void checkServerTrusted(final X509Certificate[] cert, String authType)
            throws CertificateException {
        if (mainTrustManager == null && fallbackTrustManager == null) {
            logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager man) {
                    man.log("Both TrustManagers (main and fallback) are null.");
                }
            });
            throw new CertificateException("Both trust managers are null");
        }

        // For example, if main rejects a chain that fallback accepts, the method returns normally
        // after one logged warning.
        if (mainTrustManager != null) {
            try {
                mainTrustManager.checkServerTrusted(cert, authType);
                return;
            } catch (final CertificateException e) {
                logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                    @Override
                    public void onEnabled(LogManager man) {
                        man.logException("MainTrustManager (usually TrustManager with our custom ssl certificate) do not trust server.", e);
                    }
                });
                if (fallbackTrustManager == null) {
                    logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                        @Override
                        public void onEnabled(LogManager man) {
                            man.logException("FallbackTrustManager (usually system default TrustManager) is null.", e);
                        }
                    });
                    throw e;
                }
            }
        } else {
            // A null main is only logged, not treated as an error, and the fallback decides alone.
            logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager man) {
                    man.log("MainTrustManager (usually TrustManager with our custom ssl certificate) is null.");
                }
            });
        }
        try {
            // Reached when main is null or rejected the chain. Fallback is non-null here, because
            // the earlier checks throw otherwise.
            fallbackTrustManager.checkServerTrusted(cert, authType);
        } catch (final CertificateException e) {
            logger.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager man) {
                    man.logException("FallbackTrustManager (usually system default TrustManager) do not trust server.", e);
                }
            });
            throw e;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.net.ssl.X509TrustManager#getAcceptedIssuers()
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // A null manager contributes nothing, and issuers present in both lists appear twice,
        // since plain concatenation does not filter them.
        ArrayList<X509Certificate> list = new ArrayList<>();

        if (mainTrustManager != null) {
            list.addAll(Arrays.asList(mainTrustManager.getAcceptedIssuers()));
        }
        if (fallbackTrustManager != null) {
            list.addAll(Arrays.asList(fallbackTrustManager.getAcceptedIssuers()));
        }

        return list.toArray(new X509Certificate[list.size()]);
    }
}
