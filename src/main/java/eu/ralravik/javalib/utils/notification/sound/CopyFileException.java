/*
 * Sound error naming the raw resource that could not be copied.
 */
package eu.ralravik.javalib.utils.notification.sound;

public class CopyFileException extends SoundManagerException {

    public CopyFileException(String rawFileName) {
        super("Cannot copy sound " + rawFileName);
    }
}
