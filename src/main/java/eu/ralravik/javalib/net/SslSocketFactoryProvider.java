package eu.ralravik.javalib.net;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface SslSocketFactoryProvider {

    /**
     * @return a socket factory trusting what trustManager trusts, or null when none can be made
     */
    SSLSocketFactory makeSslSocketFactory(X509TrustManager trustManager);
}
