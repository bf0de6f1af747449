package eu.ralravik.RalraVik_cz.utils;

import android.os.Environment;

import eu.ralravik.RalraVik_cz.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's directories and the few file operations the app needs.
 */
public class FileUtils {

    public static String getCacheDirectory() {
        return App.getContext().getCacheDir().getAbsolutePath();
    }

    public static String getFilesRootDirectory() {
        return App.getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * The shared notification sounds directory, created when missing; null when the external
     * storage is not available.
     */
    public static File getExternalStorageNotificationsDir() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir;
    }

    /**
     * Lets everyone list and enter the directory.
     */
    public static void makeDirRXForAll(File dir) {
        dir.setReadable(true, false);
        dir.setExecutable(true, false);
    }

    /**
     * A notification sound is played by the system, so every directory on its path must be
     * enterable by others.
     */
    public static void makeNotificationSoundPathExecutable(File file) {
        File parent = file.getParentFile();
        while (parent != null) {
            parent.setExecutable(true, false);
            parent = parent.getParentFile();
        }
    }

    /**
     * Writes the stream into the file, replacing its content, and closes the stream.
     */
    public static void copyFile(File destination, InputStream input) throws IOException {
        File parent = destination.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * True when there is no readable file at the path.
     */
    public boolean cannotAccessUrl(String path) {
        if (path == null) {
            return true;
        }
        File file = new File(path);
        return !file.exists() || !file.canRead();
    }
}
