/*
 * Gives the shared library file operations on Android. Paths are plain java.io.File objects
 * wrapped in FileImpl. Bundled raw resources are addressed by android.resource URIs built from the
 * app package name and the resource name. The stored Context supplies both the content resolver
 * and that package name. Copying a resource opens it through the content resolver, writes it to
 * the target path with FileUtils, and widens read permission on the result.
 */
package eu.ralravik.RalraVik_cz.utils.filesystem;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import eu.ralravik.RalraVik_cz.dependency.UriImpl;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.utils.filesystem.File;
import eu.ralravik.javalib.utils.filesystem.FileSystem;

import java.io.IOException;

public class FileSystemImpl implements FileSystem {

    private final Context context;

    public FileSystemImpl(Context context) {
        this.context = context;
    }


    @Override
    public File makeFile(File dir, String fileName) {
        // Only the directory's absolute path is taken, and fileName is resolved beneath it. For
        // example, a directory at /data/x and "a.ogg" give /data/x/a.ogg.
        return new FileImpl(new java.io.File(dir.getAbsolutePath()), fileName);
    }

    @Override
    public boolean assetExists(String resName) {

        Uri assetsFileUri = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + resName);
        try {
            // Opening the stream and closing it at once is the whole existence check. A resource
            // that cannot be opened raises FileNotFoundException, which is an IOException, so the
            // method returns false.
            context.getContentResolver().openInputStream(assetsFileUri).close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean copyFileFromAssets(String resourceFileName, File outputFile) {
        eu.ralravik.javalib.dependency.Uri uri = getAssetsFileUri(resourceFileName);
        boolean result = false;
        // The library Uri is converted back to an Android Uri through its string form, so the
        // content resolver can open it.
        Uri toastNotificationSoundUri = Uri.parse(uri.getUriString());

        java.io.File file = new java.io.File(outputFile.getAbsolutePath());
        try {
            AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(toastNotificationSoundUri, "r");
            FileUtils.copyFile(file, assetFileDescriptor.createInputStream());
            // Passing false for ownerOnly makes the copy readable by every user, not only the app.
            file.setReadable(true, false);
            FileUtils.makeNotificationSoundPathExecutable(file);
            result = true;
        } catch (IOException e) {
            Kocka.logToCrashlytics(Level.WARNING, new LogCallback() {
                @Override
                public void onEnabled(LogManager logManager) {
                    logManager.log("Cannot load notification sound!");
                }
            });
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean fileExists(String path) {
        return new java.io.File(path).exists();
    }

    @Override
    public eu.ralravik.javalib.dependency.Uri getAssetsFileUri(String resName) {
        return new UriImpl("android.resource://" + context.getPackageName() + "/raw/" + resName);
    }
}
