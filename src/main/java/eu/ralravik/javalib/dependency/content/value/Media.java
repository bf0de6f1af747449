/*
 * Builds key and value pairs for audio media store columns. Each inner class's constructor asks
 * the enclosing Media instance for its column name through the matching abstract method, then
 * stores that name with the given value. The typed bases fix the value type as String, Boolean or
 * Long, so each column takes only its own kind of value. Boolean and long arguments are boxed on
 * the way in.
 */
package eu.ralravik.javalib.dependency.content.value;

import eu.ralravik.javalib.dependency.content.ContentValue;

/**
 * Values of the audio media store columns. The platform names the columns through the abstract
 * methods; the inner classes pair a column with its value, e.g.
 * {@code media.new MediaStore_MediaColumns_TITLE("Goal")}.
 */
public abstract class Media {

    protected abstract String mediaColumnsData();

    protected abstract String mediaColumnsTitle();

    protected abstract String mediaColumnsSize();

    protected abstract String mediaColumnsMimeType();

    protected abstract String audioMediaArtist();

    protected abstract String audioMediaIsRingtone();

    protected abstract String audioMediaIsNotification();

    protected abstract String audioMediaIsAlarm();

    protected abstract String audioMediaIsMusic();

    /**
     * Immutable key and value pair. The constructor is package-private, so only the subclasses in
     * this package set a key, and getValue returns the value with its static type.
     */
    public abstract static class TypedContentValue<T> implements ContentValue {

        private final String key;
        private final T value;

        TypedContentValue(String key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String getKey() {
            return key;
        }

        public T getValue() {
            return value;
        }
    }

    public abstract static class StringContentValue extends TypedContentValue<String> {
        StringContentValue(String key, String value) {
            super(key, value);
        }
    }

    public abstract static class BooleanContentValue extends TypedContentValue<Boolean> {
        /**
         * The primitive argument is boxed to Boolean here, so getValue never returns null for
         * these columns.
         */
        BooleanContentValue(String key, boolean value) {
            super(key, value);
        }
    }

    public abstract static class LongContentValue extends TypedContentValue<Long> {
        /**
         * Boxed from a primitive long, so the value is never null.
         */
        LongContentValue(String key, long value) {
            super(key, value);
        }
    }

    /**
     * This class is inner, not static, so Media.this is the platform instance that names the
     * column. The key is fetched once, when the value is constructed, and is not looked up again
     * later.
     */
    public class MediaColumns_DATA extends StringContentValue {
        public MediaColumns_DATA(String path) {
            super(Media.this.mediaColumnsData(), path);
        }
    }

    public class MediaStore_MediaColumns_TITLE extends StringContentValue {
        public MediaStore_MediaColumns_TITLE(String title) {
            super(Media.this.mediaColumnsTitle(), title);
        }
    }

    /**
     * Only the size column is stored as a long; every other column here holds text or a flag.
     */
    public class MediaStore_MediaColumns_SIZE extends LongContentValue {
        public MediaStore_MediaColumns_SIZE(long size) {
            super(Media.this.mediaColumnsSize(), size);
        }
    }

    public class MediaStore_MediaColumns_MIME_TYPE extends StringContentValue {
        public MediaStore_MediaColumns_MIME_TYPE(String mimeType) {
            super(Media.this.mediaColumnsMimeType(), mimeType);
        }
    }

    public class MediaStore_Audio_Media_ARTIST extends StringContentValue {
        public MediaStore_Audio_Media_ARTIST(String artist) {
            super(Media.this.audioMediaArtist(), artist);
        }
    }

    public class MediaStore_Audio_Media_IS_RINGTONE extends BooleanContentValue {
        public MediaStore_Audio_Media_IS_RINGTONE(boolean value) {
            super(Media.this.audioMediaIsRingtone(), value);
        }
    }

    public class MediaStore_Audio_Media_IS_NOTIFICATION extends BooleanContentValue {
        public MediaStore_Audio_Media_IS_NOTIFICATION(boolean value) {
            super(Media.this.audioMediaIsNotification(), value);
        }
    }

    public class MediaStore_Audio_Media_IS_ALARM extends BooleanContentValue {
        public MediaStore_Audio_Media_IS_ALARM(boolean value) {
            super(Media.this.audioMediaIsAlarm(), value);
        }
    }

    public class MediaStore_Audio_Media_IS_MUSIC extends BooleanContentValue {
        public MediaStore_Audio_Media_IS_MUSIC(boolean value) {
            super(Media.this.audioMediaIsMusic(), value);
        }
    }
}
