package eu.ralravik.javalib.utils.notification.sound;

/**
 * A bundled notification sound: its title, the raw resource it is bundled as, and the file name
 * it gets when copied out.
 */
public class Sound {

    private final String title;
    private final String rawFileName;
    private final String fileName;

    public Sound(String title, String rawFileName, String fileName) {
        this.title = title;
        this.rawFileName = rawFileName;
        this.fileName = fileName;
    }

    public String getTitle() {
        return title;
    }

    public String getRawFileName() {
        return rawFileName;
    }

    public String getFileName() {
        return fileName;
    }
}
