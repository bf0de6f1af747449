/*
 * Copies sound files from the app's assets into a destination directory and registers each copy in
 * the media store as a ringtone, notification and alarm sound. It also keeps the selected
 * notification sound in SoundSettings pointing at something playable. save copies and registers
 * one sound, and copyRawAssetsToExternalStorage runs save over a list and reports the outcome to a
 * listener. prepareDefaultSound first turns a stored absolute file path into a content URI. If no
 * sound is stored or its target cannot be found, it then falls back to an android.resource raw URI
 * built from applicationId.
 */
package eu.ralravik.javalib.utils.notification.sound;

import eu.ralravik.javalib.dependency.Uri;
import eu.ralravik.javalib.dependency.content.ContentValuesBuilder;
import eu.ralravik.javalib.dependency.content.MediaStore;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolverException;
import eu.ralravik.javalib.dependency.content.resolver.ContentResolverWrapperException;
import eu.ralravik.javalib.dependency.content.resolver.MediaStoreContentResolver;
import eu.ralravik.javalib.dependency.content.value.Media;
import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.filesystem.FileSystem;

import java.util.List;

public class SoundManagerImpl implements SoundManager {

    private static final String ANDROID_RESOURCE_SCHEME = "android.resource";

    private final FileSystem fileSystem;
    private final MediaStoreContentResolver mediaStoreContentResolver;
    private final MediaStore mediaStore;
    private final Media media;
    private final File soundsDestinationDir;
    private final SoundSettings soundSettings;
    private final String applicationId;

    public SoundManagerImpl(FileSystem fileSystem, MediaStoreContentResolver mediaStoreContentResolver,
                            MediaStore mediaStore, Media media, File soundsDestinationDir, SoundSettings
                                    soundSettings, String applicationId) {

        this.fileSystem = fileSystem;
        this.mediaStoreContentResolver = mediaStoreContentResolver;
        this.mediaStore = mediaStore;
        this.media = media;
        this.soundsDestinationDir = soundsDestinationDir;
        this.soundSettings = soundSettings;
        this.applicationId = applicationId;
    }

    @Override
    public void save(Sound sound) throws ContentResolverWrapperException, CopyFileException, SoundAssetNotFoundException {
        // With no destination directory configured, saving is skipped without error, so a batch
        // copy still reports success.
        if (soundsDestinationDir == null) {
            return;
        }

        String rawFileName = sound.getRawFileName();

        if (!fileSystem.assetExists(rawFileName)) {
            throw new SoundAssetNotFoundException(rawFileName);
        }

        File destinationFile = fileSystem.makeFile(soundsDestinationDir, sound.getFileName());
        // A file that already exists is neither copied nor registered again.
        if (!destinationFile.exists()) {
            if (!fileSystem.copyFileFromAssets(rawFileName, destinationFile)) {
                throw new CopyFileException(rawFileName);
            }
            // Registration runs only for a freshly copied file. If it fails, the file is deleted,
            // so a later save repeats both the copy and the registration.
            registerAsNotificationSound(destinationFile, sound);
        }
    }

    @Override
    public void prepareDefaultSound() {
        // The conversion must run before the path is read, because it may replace an absolute path
        // with a content URI that the check below then resolves back to a file.
        tryConvertAbsoluteUriSoundFromOldVersion();
        String notificationSound = soundSettings.getSelectedSoundFilePath();

        if (notificationSound == null || targetAbsoluteUriDoesNotExist(notificationSound)) {
            trySetRawSound();
        }
    }

    @Override
    public void copyRawAssetsToExternalStorage(final List<Sound> sounds, final SoundsCopyListener listener) {
        (new Runnable() {
            @Override
            public void run() {
                try {
                    // The first failing sound ends the loop. Sounds copied before it stay in
                    // place, and only copyError is called.
                    for (Sound sound : sounds) {
                        save(sound);
                    }
                    listener.copyFinished();
                } catch (SoundManagerException e) {
                    e.printStackTrace();
                    listener.copyError(e.getMessage());
                }
            }
        }).run();
    }

    /**
     * Falls back to the settings' default when no name is stored or the stored name matches no
     * sound.
     */
    private Sound getSoundByNameOrDefault() {
        String selectedSoundName = soundSettings.getSoundName();
        Sound sound = null;
        if (selectedSoundName != null) {
            sound = soundSettings.getSoundByName(selectedSoundName);
        }
        if (sound == null) {
            sound = soundSettings.getDefault();
        }
        return sound;
    }

    private void trySetRawSound() {
        Sound defaultSound = getSoundByNameOrDefault();
        selectSoundFromRawFiles(defaultSound);
    }

    private void selectSoundFromRawFiles(Sound sound) {
        soundSettings.setSelectedSoundFilePath(String.format(ANDROID_RESOURCE_SCHEME + "://%s/raw/" + sound.getRawFileName(), applicationId));
        soundSettings.setSelectedSoundName(sound.getTitle());
    }

    private void tryConvertAbsoluteUriSoundFromOldVersion() {
        String soundLastUsed = soundSettings.getSelectedSoundFilePath();
        // Only values that start with "/" and name an existing file are converted; resource and
        // content URIs stay as they are.
        if (!isAbsulutePathAndReadable(soundLastUsed)) {
            return;
        }
        Uri updatedUri = getContentUriFrom(soundLastUsed);
        // When the resolver finds no content URI, the absolute path stays stored and
        // prepareDefaultSound checks it again.
        if (updatedUri != null) {
            soundSettings.setSelectedSoundFilePath(updatedUri.getUriString());
        }
    }

    /**
     * Registers a locally stored sound file in the media store as a notification sound.
     */
    private void registerAsNotificationSound(File file, Sound sound) throws ContentResolverWrapperException {
        String title = sound.getTitle();
        String path = file.getAbsolutePath();

        //@formatter:off
        ContentValuesBuilder cvb = mediaStore.getContentValuesBuilder()
                .putValue(media.new MediaColumns_DATA(path))
                .putValue(media.new MediaStore_MediaColumns_TITLE(title))
                .putValue(media.new MediaStore_MediaColumns_SIZE(file.length()))
                .putValue(media.new MediaStore_MediaColumns_MIME_TYPE("audio/mp3"))
                .putValue(media.new MediaStore_Audio_Media_ARTIST(applicationId))
                .putValue(media.new MediaStore_Audio_Media_IS_RINGTONE(true))
                .putValue(media.new MediaStore_Audio_Media_IS_NOTIFICATION(true))
                .putValue(media.new MediaStore_Audio_Media_IS_ALARM(true))
                .putValue(media.new MediaStore_Audio_Media_IS_MUSIC(false));
        //@formatter:on

        try {
            // Deleting any row with the same data path before inserting keeps a single media entry
            // per file when that file is registered again.
            mediaStoreContentResolver.delete(mediaStore.getDataPath() + "=\"" + path + "\"", null);
            mediaStoreContentResolver.insert(cvb.build());
        } catch (ContentResolverException e) {
            // Removing the copied file ties its existence to a successful registration, since save
            // skips files that already exist.
            file.delete();
            throw new ContentResolverWrapperException(e);
        }
    }

    private Uri getContentUriFrom(String absoluteUri) {
        return mediaStoreContentResolver.resolveContentUriFrom(absoluteUri);
    }

    private boolean isAbsulutePathAndReadable(String uri) {
        return uri != null
                && "/".equals(uri.substring(0, 1))
                && fileSystem.fileExists(uri);
    }

    private boolean targetAbsoluteUriDoesNotExist(String fileName) {

        // Raw resource URIs are always treated as existing, so they are never replaced by the
        // fallback.
        if (fileName.startsWith(ANDROID_RESOURCE_SCHEME)) {
            return false;
        }

        final String notificationSound = fileName;

        // The stored string is wrapped in a Uri so the resolver can map a content URI back to an
        // absolute path. A null result means the media store has no matching entry.
        Uri sound = mediaStoreContentResolver.resolveAbsoluteUriFrom(new Uri() {
            @Override
            public String getUriString() {
                return notificationSound;
            }
        });

        if (sound == null) {
            return true;
        }

        // A media entry whose file has since been removed also counts as missing.
        return !fileSystem.fileExists(sound.getUriString());
    }

    @Override
    public boolean notificationExists(String rawFileName) {
        return fileSystem.assetExists(rawFileName);
    }

    @Override
    public Uri getAssetsFileUri(String rawFileName) {
        return fileSystem.getAssetsFileUri(rawFileName);
    }
}
