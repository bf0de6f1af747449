package eu.ralravik.javalib.net;

public interface ProtocolUrlProvider {

    /**
     * The url with "http://" or "https://" at its start, whichever applies to it.
     */
    String getUrlWithProtocol(String url, boolean forceHttpProtocol);
}
