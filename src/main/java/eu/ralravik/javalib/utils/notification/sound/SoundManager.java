package eu.ralravik.javalib.utils.notification.sound;

import eu.ralravik.javalib.dependency.Uri;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolverWrapperException;

import java.util.List;

public interface SoundManager {

    /**
     * Copies the sound out of the app and registers it as a notification sound.
     */
    void save(Sound sound) throws ContentResolverWrapperException, CopyFileException, SoundAssetNotFoundException;

    /**
     * Makes sure a usable notification sound is selected.
     */
    void prepareDefaultSound();

    void copyRawAssetsToExternalStorage(List<Sound> sounds, SoundsCopyListener listener);

    boolean notificationExists(String rawFileName);

    Uri getAssetsFileUri(String rawFileName);
}
