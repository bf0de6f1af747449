/*
 * Implements the library's media-store resolver over Android's ContentResolver, working only on
 * MediaStore audio tables. delete and insert act on the external audio table; insert translates
 * library content values into Android ContentValues, and both wrap provider failures in library
 * exceptions. The path-to-URI and URI-to-path lookups query the external table first and fall back
 * to the internal one. Lookup errors are logged and become null, so null means either no match or
 * a failure.
 */
package eu.ralravik.RalraVik_cz.dependency.content.resolver;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import eu.ralravik.RalraVik_cz.dependency.UriImpl;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.FileUtils;
import eu.ralravik.javalib.dependency.Uri;
import eu.ralravik.javalib.dependency.content.ContentValue;
import eu.ralravik.javalib.dependency.content.ContentValues;
import eu.ralravik.javalib.dependency.content.resolver.DeleteException;
import eu.ralravik.javalib.dependency.content.resolver.InsertException;
import eu.ralravik.javalib.dependency.content.resolver.MediaStoreContentResolver;
import eu.ralravik.javalib.dependency.content.value.Media;
import eu.ralravik.javalib.log.LogCallback;
import eu.ralravik.javalib.log.LogManager;
import eu.ralravik.javalib.utils.notification.sound.Sound;

public class MediaStoreContentResolverImpl implements MediaStoreContentResolver {

    private final ContentResolver contentResolver;
    private final FileUtils fileUtils;

    public MediaStoreContentResolverImpl(Context context, FileUtils fileUtils) {
        this.contentResolver = context.getContentResolver();
        this.fileUtils = fileUtils;
    }

    @Override
    public void delete(String where, String[] whereArgs) throws DeleteException {
        try {
            // where and whereArgs pass straight to the provider; a null where matches every row of
            // the external audio table.
            contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, where, whereArgs);
        } catch (Exception e) {
            throw new DeleteException(e);
        }
    }

    @Override
    public void insert(ContentValues contentValues) throws InsertException {
        android.content.ContentValues values = new android.content.ContentValues();
        // Only the three Media value types map onto ContentValues.put overloads. Any other type
        // throws IllegalArgumentException before anything is inserted, and that exception is not
        // wrapped in InsertException.
        for (ContentValue contentValue : contentValues.getValues()) {
            if (contentValue instanceof Media.StringContentValue) {
                Media.StringContentValue value = (Media.StringContentValue) contentValue;
                values.put(contentValue.getKey(), value.getValue());
            } else if (contentValue instanceof Media.BooleanContentValue) {
                Media.BooleanContentValue value = (Media.BooleanContentValue) contentValue;
                values.put(contentValue.getKey(), value.getValue());
            } else if (contentValue instanceof Media.LongContentValue) {
                Media.LongContentValue value = (Media.LongContentValue) contentValue;
                values.put(contentValue.getKey(), value.getValue());
            } else {
                throw new IllegalArgumentException("Invalid content values type! " + contentValue.getClass());
            }
        }
        try {
            // The returned row URI is discarded, so callers learn only success or InsertException.
            contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            throw new InsertException(e);
        }
    }

    @Override
    public Uri resolveContentUriFrom(Sound sound, String name) {
        try {
            // Matches rows whose title equals the sound's title and whose artist equals name, both
            // passed as bind arguments.
            Cursor cursor = contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA},
                    MediaStore.Audio.Media.TITLE + "=? AND " + MediaStore.Audio.Media.ARTIST + "=?",
                    new String[]{sound.getTitle(), name},
                    null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (!fileUtils.cannotAccessUrl(cursor.getString(1))) {
                        android.net.Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon()
                                .appendPath(String.valueOf(cursor.getInt(0)))
                                .build();
                        cursor.close();
                        return new UriImpl(uri.toString());
                    }
                }
                cursor.close();
            }
            return null;
        }catch (SecurityException e){
            Kocka.logToCrashlytics(eu.ralravik.javalib.log.Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logger) {
                    logger.log(e.getMessage());
                }
            });
            return null;
        }
    }

    @Override
    public Uri resolveAbsoluteUriFrom(Uri uri) {
        // Only a null result from the external table, meaning no row or an error, triggers the
        // internal-table query.
        Uri absoluteUri = resolveAbsoluteUriFrom(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, uri);
        if (null == absoluteUri) {
            absoluteUri = resolveAbsoluteUriFrom(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, uri);
        }
        return absoluteUri;
    }

    private Uri resolveAbsoluteUriFrom(android.net.Uri mediaUri, Uri uri) {
        String contentUri = uri.getUriString();
        try {
            // get last id path segment from uri
            long mediaId = Long.parseLong(contentUri.substring(contentUri.lastIndexOf('/') + 1));
            Cursor cursor = contentResolver.query(
                    mediaUri,
                    new String[]{MediaStore.Audio.Media.DATA},
                    MediaStore.Audio.Media._ID + "=?",
                    new String[]{String.valueOf(mediaId)},
                    null);

            // Only the first matching row is used; its DATA column, the file path, becomes the
            // returned Uri.
            if (cursor != null && cursor.moveToNext()) {
                UriImpl resolved = new UriImpl(cursor.getString(0));
                cursor.close();
                return resolved;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (final Exception e) {
            Kocka.log(eu.ralravik.javalib.log.Level.INFO, new LogCallback() {
                @Override
                public void onEnabled(LogManager logger) {
                    logger.logException(e.getMessage(), e);
                }
            });
        }
        return null;
    }

    @Override
    public Uri resolveContentUriFrom(String url) {
        Uri contentUri = resolveContentUriFrom(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, url);
        if (null == contentUri) {
            contentUri = resolveContentUriFrom(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, url);
        }
        return contentUri;
    }

    private Uri resolveContentUriFrom(android.net.Uri mediaUri, String url) {
        try {
            Cursor cursor = contentResolver.query(
                    mediaUri,
                    new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.DATA + "=?",
                    new String[]{url},
                    null);

            if (cursor != null && cursor.moveToNext()) {
                Uri resolved = new UriImpl(mediaUri
                        .buildUpon()
                        .appendPath(String.valueOf(cursor.getInt(0)))
                        .build()
                        .toString());
                cursor.close();
                return resolved;
            }
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }catch (SecurityException e){
            Kocka.logToCrashlytics(eu.ralravik.javalib.log.Level.ERROR, new LogCallback() {
                @Override
                public void onEnabled(LogManager logger) {
                    logger.log(e.getMessage());
                }
            });
            return null;
        }
    }
}
