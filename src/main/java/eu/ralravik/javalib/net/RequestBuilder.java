/*
 * A single build step that yields a Request of this package.
 */
package eu.ralravik.javalib.net;

public interface RequestBuilder {

    Request build();
}
