/*
 * Checked base of the sound errors, built from a message or wrapping a cause.
 */
package eu.ralravik.javalib.utils.notification.sound;

public class SoundManagerException extends Exception {

    public SoundManagerException(String message) {
        super(message);
    }

    public SoundManagerException(Throwable cause) {
        super(cause);
    }
}
