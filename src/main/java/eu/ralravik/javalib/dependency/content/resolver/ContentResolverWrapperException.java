package eu.ralravik.javalib.dependency.content.resolver;

import eu.ralravik.javalib.utils.notification.sound.SoundManagerException;

/**
 * A media store failure met while saving a sound.
 */
public class ContentResolverWrapperException extends SoundManagerException {

    public ContentResolverWrapperException(ContentResolverException cause) {
        super(cause);
    }
}
