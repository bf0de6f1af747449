/*
 * Delete failure from the media store resolver, keeping its underlying cause.
 */
package eu.ralravik.javalib.dependency.content.resolver;

public class DeleteException extends ContentResolverException {

    public DeleteException(Throwable cause) {
        super(cause);
    }
}
