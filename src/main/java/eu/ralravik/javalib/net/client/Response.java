package eu.ralravik.javalib.net.client;

import java.util.List;

public interface Response {

    int statusCode();

    String statusMessage();

    /**
     * The body as chunks of text, in order.
     */
    List<String> getText();

    /**
     * Number of characters read by getText.
     */
    int getSize();

    String headerSign();

    long headerTimeInMillis();
}
