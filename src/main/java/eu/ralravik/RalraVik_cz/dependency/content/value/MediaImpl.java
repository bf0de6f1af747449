/*
 * Supplies the platform's column names to the hooks of the abstract Media: four general media
 * columns (data, title, size, MIME type) and five audio columns (artist and the ringtone,
 * notification, alarm and music flags). Each method returns a MediaStore constant and does nothing
 * else.
 */
package eu.ralravik.RalraVik_cz.dependency.content.value;

import android.provider.MediaStore;

import eu.ralravik.javalib.dependency.content.value.Media;

/**
 * The Android audio media store's column names.
 */
public class MediaImpl extends Media {

    @Override
    protected String mediaColumnsData() {
        return MediaStore.MediaColumns.DATA;
    }

    @Override
    protected String mediaColumnsTitle() {
        return MediaStore.MediaColumns.TITLE;
    }

    @Override
    protected String mediaColumnsSize() {
        return MediaStore.MediaColumns.SIZE;
    }

    @Override
    protected String mediaColumnsMimeType() {
        return MediaStore.MediaColumns.MIME_TYPE;
    }

    @Override
    protected String audioMediaArtist() {
        return MediaStore.Audio.AudioColumns.ARTIST;
    }

    @Override
    protected String audioMediaIsRingtone() {
        return MediaStore.Audio.AudioColumns.IS_RINGTONE;
    }

    @Override
    protected String audioMediaIsNotification() {
        return MediaStore.Audio.AudioColumns.IS_NOTIFICATION;
    }

    @Override
    protected String audioMediaIsAlarm() {
        return MediaStore.Audio.AudioColumns.IS_ALARM;
    }

    @Override
    protected String audioMediaIsMusic() {
        return MediaStore.Audio.AudioColumns.IS_MUSIC;
    }
}
