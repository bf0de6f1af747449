/*
 * Decorates another NotificationExecutor. show either forwards at once or, when the payload has an
 * image URL and no bitmap was given, fetches the bitmap with Picasso on a new thread and then
 * forwards from the main looper. The wrapped executor therefore runs either on the caller's thread
 * or on the main thread, and receives the loaded bitmap or null.
 */
package eu.ralravik.RalraVik_cz.push.notificationHandler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import eu.ralravik.RalraVik_cz.logger.Kocka;
import eu.ralravik.javalib.log.Level;
import eu.ralravik.javalib.push.notificationHandler.NotificationConfig;

/**
 * Adds the push's picture (payload key "image", an URL) as the notification's large icon. The
 * picture is downloaded off the main thread; without one, or when the download fails, the
 * notification is shown without it.
 */
public final class NotificationExecutorImageDecorator implements NotificationExecutor {

    public static final String KEY_IMAGE = "image";

    private final NotificationExecutor notificationExecutor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NotificationExecutorImageDecorator(NotificationExecutor notificationExecutor) {
        this.notificationExecutor = notificationExecutor;
    }

    @Override
    public void show(final NotificationConfig notificationConfig, final Intent intent, final Intent deleteIntent, final String tag, final String title, final String msg, final long requestID, Bitmap image) {
        final String imageUrl = notificationConfig.getData().get(KEY_IMAGE);
        // A bitmap passed in wins over the URL, and a missing or empty URL needs no download, so
        // these cases forward synchronously.
        if (image != null || imageUrl == null || imageUrl.isEmpty()) {
            notificationExecutor.show(notificationConfig, intent, deleteIntent, tag, title, msg, requestID, image);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Picasso's get() blocks until the download ends, which is why it runs on this
                // worker thread and not on the main thread.
                final Bitmap loaded = load(imageUrl);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notificationExecutor.show(notificationConfig, intent, deleteIntent, tag, title, msg, requestID, loaded);
                    }
                });
            }
        }, "push-image").start();
    }

    private static Bitmap load(final String imageUrl) {
        try {
            return Picasso.get().load(imageUrl).get();
        } catch (IOException | RuntimeException e) {
            Kocka.log(Level.INFO, logManager -> logManager.log("Can't load push image " + imageUrl + ": " + e));
            return null;
        }
    }
}
