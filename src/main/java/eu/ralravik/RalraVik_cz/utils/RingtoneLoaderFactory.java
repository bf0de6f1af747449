/*
 * getInstance makes a loader bound to the application context. load runs on a new background
 * thread: it builds an android.resource URI for each bundled sound type, appends the device's
 * notification sounds from RingtoneManager and posts the list or the error to the main thread.
 * Results arriving after recycle are dropped, and recycle also stops any preview of the delivered
 * ringtones. Rows keep their URI as a string so they can be serialized, and play creates the
 * system player when it is needed.
 */
package eu.ralravik.RalraVik_cz.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.RalraVik_cz.utils.notification.sound.SoundTypes;
import eu.ralravik.javalib.log.Level;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the notification sounds the user can pick: the app's bundled sounds (the default first)
 * and the device's notification sounds. Each can be played as a preview.
 */
public final class RingtoneLoaderFactory {

    private RingtoneLoaderFactory() {
    }

    public static RingtoneLoader getInstance(Context context) {
        // The application context, so neither the loader nor its rows keep an activity alive.
        return new RingtoneLoader(context.getApplicationContext());
    }

    public interface RingtoneLoaderListener {
        void onFinished(List<Ringtone> allRingtones);

        void onError();
    }

    public static final class RingtoneLoader {

        private final Context context;
        /**
         * Bound to the main looper, so listener calls run on the main thread whichever thread load
         * was called from.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Filled only inside a delivered runnable, which runs on the main thread; recycle uses it
         * to stop previews.
         */
        private final List<Ringtone> loaded = new ArrayList<>();
        private Thread thread;
        /**
         * Set by recycle and read when a posted result runs; it is never cleared, so a recycled
         * loader delivers nothing more.
         */
        private volatile boolean recycled;

        RingtoneLoader(Context context) {
            this.context = context;
        }

        /**
         * Loads off the main thread; the listener is called on the main thread, unless the loader
         * was recycled meanwhile.
         */
        public void load(final RingtoneLoaderListener listener) {
            // Each call starts a new thread and overwrites this field; a thread started earlier
            // keeps running and delivers its own result too.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<Ringtone> ringtones = loadRingtones();
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                loaded.addAll(ringtones);
                                listener.onFinished(ringtones);
                            }
                        });
                    } catch (RuntimeException e) {
                        Kocka.logToCrashlytics(Level.WARNING, logManager -> logManager.logException("Cannot list ringtones", e));
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                    }
                }
            }, "RingtoneLoader");
            thread.start();
        }

        private void deliver(final Runnable runnable) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the post runs, not when it is made, so a recycle between
                    // posting and running still drops the result.
                    if (!recycled) {
                        runnable.run();
                    }
                }
            });
        }

        private List<Ringtone> loadRingtones() {
            List<Ringtone> ringtones = new ArrayList<>();
            for (SoundTypes soundType : SoundTypes.values()) {
                Uri uri = new Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(context.getPackageName())
                        .appendPath("raw")
                        .appendPath(soundType.getFileName())
                        .build();
                // Bundled sounds come first, in enum order; only the one equal to
                // SoundTypes.getDefault is flagged as the default.
                ringtones.add(new Ringtone(context, soundType.getTitle(), uri, soundType == SoundTypes.getDefault()));
            }
            RingtoneManager manager = new RingtoneManager(context);
            manager.setType(RingtoneManager.TYPE_NOTIFICATION);
            Cursor cursor = manager.getCursor();
            try {
                while (cursor.moveToNext()) {
                    String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
                    // The URI is taken at the cursor's current row, so it matches the title read
                    // just before.
                    Uri uri = manager.getRingtoneUri(cursor.getPosition());
                    ringtones.add(new Ringtone(context, title, uri, false));
                }
            } finally {
                // Closed in finally, so the cursor is released even when reading a row throws.
                cursor.close();
            }
            return ringtones;
        }

        /**
         * Stops a preview still playing and drops the results of a load still running.
         */
        public void recycle() {
            // Set before stopping previews, so results posted after this point are dropped.
            recycled = true;
            for (Ringtone ringtone : loaded) {
                ringtone.stop();
            }
            loaded.clear();
        }
    }

    /**
     * Serializable, as the pick dialog keeps its rows in its arguments.
     */
    public static final class Ringtone implements Serializable {

        /**
         * Transient, so it is null after deserialization, which is why play falls back to the app
         * context.
         */
        private final transient Context context;
        private final String name;
        /**
         * Kept as a string because android.net.Uri is not Serializable; getUri parses it again on
         * each call.
         */
        private final String uri;
        private final boolean isDefault;
        private transient android.media.Ringtone player;

        Ringtone(Context context, String name, Uri uri, boolean isDefault) {
            this.context = context;
            this.name = name;
            this.uri = uri.toString();
            this.isDefault = isDefault;
        }

        public String getName() {
            return name;
        }

        public Uri getUri() {
            return Uri.parse(uri);
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void play() {
            // Stops the previous preview first, so a row never plays two sounds at once.
            stop();
            // getRingtone returns null for a URI that cannot be played; the preview is then
            // skipped.
            player = RingtoneManager.getRingtone(context != null ? context : App.getContext(), getUri());
            if (player != null) {
                player.play();
            }
        }

        public void stop() {
            if (player != null && player.isPlaying()) {
                player.stop();
            }
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
