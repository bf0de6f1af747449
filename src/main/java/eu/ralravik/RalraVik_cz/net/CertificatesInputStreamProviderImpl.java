package eu.ralravik.RalraVik_cz.net;

import d.c_2;

import eu.ralravik.javalib.net.CertificatesInputStreamProvider;

import java.io.InputStream;

public class CertificatesInputStreamProviderImpl implements CertificatesInputStreamProvider{

    /**
     * A new c_2 is built on every call, and nothing is cached between requests.
     */
    @Override
    public InputStream getCertificatesInputStream(String url) {
        c_2 client = new c_2();
        return client.a(url).f();
    }


}
