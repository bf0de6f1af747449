/*
 * Sound error naming a raw resource that the app does not bundle.
 */
package eu.ralravik.javalib.utils.notification.sound;

public class SoundAssetNotFoundException extends SoundManagerException {

    public SoundAssetNotFoundException(String rawFileName) {
        super("Sound not bundled: " + rawFileName);
    }
}
