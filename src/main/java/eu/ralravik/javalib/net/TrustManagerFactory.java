package eu.ralravik.javalib.net;

import javax.net.ssl.X509TrustManager;

public interface TrustManagerFactory {

    /**
     * @return the trust manager, or null when none can be made
     */
    X509TrustManager makeTrustManager();
}
