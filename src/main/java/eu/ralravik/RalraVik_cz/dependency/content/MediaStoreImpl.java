/*
 * Gives the sound manager the platform MediaStore's data column name, together with the
 * ContentValuesBuilder that was passed in at construction.
 */
package eu.ralravik.RalraVik_cz.dependency.content;

import android.provider.MediaStore;

import eu.ralravik.javalib.dependency.content.ContentValuesBuilder;

/**
 * The Android media store as the sound manager sees it.
 */
public class MediaStoreImpl implements eu.ralravik.javalib.dependency.content.MediaStore {

    private final ContentValuesBuilder contentValuesBuilder;

    public MediaStoreImpl(ContentValuesBuilder contentValuesBuilder) {
        this.contentValuesBuilder = contentValuesBuilder;
    }

    @Override
    public ContentValuesBuilder getContentValuesBuilder() {
        return contentValuesBuilder;
    }

    @Override
    public String getDataPath() {
        // The platform constant for the column that holds a media file's path.
        return MediaStore.MediaColumns.DATA;
    }
}
