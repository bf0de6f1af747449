package eu.ralravik.RalraVik_cz.utils;

import android.annotation.SuppressLint;

import eu.ralravik.javalib.net.TrustManagerFactory;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts every server certificate. Only the developer option that bypasses certificate checks
 * (for test servers behind a proxy) uses it.
 */
public class DebugTrustManagerFactory implements TrustManagerFactory {

    @Override
    public X509TrustManager makeTrustManager() {
        return new X509TrustManager() {
            @SuppressLint("TrustAllX509TrustManager")
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @SuppressLint("TrustAllX509TrustManager")
            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }
}
