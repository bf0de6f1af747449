/*
 * Insert failure from the media store resolver, keeping its underlying cause.
 */
package eu.ralravik.javalib.dependency.content.resolver;

public class InsertException extends ContentResolverException {

    public InsertException(Throwable cause) {
        super(cause);
    }
}
