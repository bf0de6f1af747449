package eu.ralravik.javalib.net.client;

import java.util.Map;

/**
 * One HTTP request; execute sends it and blocks until the response has arrived.
 */
public interface Request {

    void addHeader(String name, String value);

    void setHeader(String name, String value);

    void setPostData(Map<String, String> postData);

    Response execute();

    void abort();

    boolean isAborted();
}
