package eu.ralravik.javalib.utils.notification.sound;

public interface SoundSettings {

    void setSelectedSoundFilePath(String path);

    void setSelectedSoundName(String name);

    String getSelectedSoundFilePath();

    String getSoundName();

    Sound getDefault();

    /**
     * The sound with this title, or null.
     */
    Sound getSoundByName(String name);
}
