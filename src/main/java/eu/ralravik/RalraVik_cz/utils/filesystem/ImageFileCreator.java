package eu.ralravik.RalraVik_cz.utils.filesystem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes images to files and shares them.
 */
public class ImageFileCreator {

    /**
     * @param quality 0 (smallest) to 100 (best)
     * @return false when the file could not be written
     */
    public boolean createJPEGImageFile(File file, Bitmap bitmap, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            Kocka.logToCrashlytics(Level.WARNING, logManager -> logManager.logException("Cannot write image " + file, e));
            return false;
        }
    }

    /**
     * An ACTION_SEND intent with the image (given by a content uri, which the receiving app may
     * read) and the extras, such as a subject and a text.
     */
    public Intent getSendIntentForImageFile(Uri imageUri, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
