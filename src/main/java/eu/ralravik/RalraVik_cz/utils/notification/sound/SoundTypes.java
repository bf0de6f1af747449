package eu.ralravik.RalraVik_cz.utils.notification.sound;

import eu.ralravik.javalib.utils.notification.sound.Sound;

/**
 * The notification sounds bundled with the app (raw resources). The first is the default.
 */
public enum SoundTypes {
    NOTIFICATION("Notification", "notification_sound"),
    WHISTLE("Whistle", "notification_whistle");

    private static final String COPY_EXTENSION = ".ogg";

    private final String title;
    private final String fileName;

    SoundTypes(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }

    public static SoundTypes getDefault() {
        return NOTIFICATION;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The raw resource name; a ringtone made of the resource is titled with it too.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * The sound as it is copied out to the shared notification sounds.
     */
    public Sound getSound() {
        return new Sound(title, fileName, fileName + COPY_EXTENSION);
    }
}
