/*
 * Checked failure of a media store resolver operation, keeping its cause.
 */
package eu.ralravik.javalib.dependency.content.resolver;

public class ContentResolverException extends Exception {

    public ContentResolverException(Throwable cause) {
        super(cause);
    }
}
