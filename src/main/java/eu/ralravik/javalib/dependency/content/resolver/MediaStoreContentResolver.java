package eu.ralravik.javalib.dependency.content.resolver;

import eu.ralravik.javalib.dependency.Uri;
import eu.ralravik.javalib.dependency.content.ContentValues;
import eu.ralravik.javalib.utils.notification.sound.Sound;

public interface MediaStoreContentResolver {

    void delete(String where, String[] whereArgs) throws DeleteException;

    void insert(ContentValues contentValues) throws InsertException;

    /**
     * The content URI of the sound registered with this title and artist name, or null.
     */
    Uri resolveContentUriFrom(Sound sound, String name);

    /**
     * The file path behind a media content URI, or null.
     */
    Uri resolveAbsoluteUriFrom(Uri uri);

    /**
     * The media content URI of the file at this path, or null.
     */
    Uri resolveContentUriFrom(String url);
}
