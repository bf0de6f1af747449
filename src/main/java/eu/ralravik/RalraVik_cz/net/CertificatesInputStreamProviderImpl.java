package eu.ralravik.RalraVik_cz.net;

import okio.Buffer;

import eu.ralravik.javalib.net.CertificatesInputStreamProvider;

import java.io.InputStream;

public class CertificatesInputStreamProviderImpl implements CertificatesInputStreamProvider{

    /**
     * A new Buffer is built on every call, and nothing is cached between requests.
     */
    @Override
    public InputStream getCertificatesInputStream(String url) {
        Buffer client = new Buffer();
        return client.writeUtf8(url).inputStream();
    }


}
