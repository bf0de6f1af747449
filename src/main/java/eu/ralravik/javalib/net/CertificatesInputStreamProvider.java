package eu.ralravik.javalib.net;

import java.io.InputStream;

public interface CertificatesInputStreamProvider {

    /**
     * A stream over the given PEM text of one or more certificates.
     */
    InputStream getCertificatesInputStream(String certificates);
}
