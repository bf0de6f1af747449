/*
 * Produces a complete url string; an encoding failure surfaces as UnsupportedEncodingException.
 */
package eu.ralravik.javalib.net.updater.searchUpdater;

import java.io.UnsupportedEncodingException;

public interface UrlBuilder {

    String build() throws UnsupportedEncodingException;
}
