/*
 * Callbacks for copyRawAssetsToExternalStorage: one on success, one with an error message.
 */
package eu.ralravik.javalib.utils.notification.sound;

public interface SoundsCopyListener {

    void copyFinished();

    void copyError(String message);
}
