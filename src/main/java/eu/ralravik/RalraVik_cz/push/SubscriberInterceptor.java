/*
 * Decorates a Subscriber: each call is written to the PushLogger and then forwarded with a
 * wrapping Callback, which logs the outcome before passing it unchanged to the caller's callback.
 * For unsubscribe, only failures are logged, and success passes through silently.
 */
package eu.ralravik.RalraVik_cz.push;

import java.util.Collection;

import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Subscriber;
import eu.ralravik.javalib.push.logger.PushLogger;

/**
 * Hands subscriptions to the server subscriber and writes each one and its outcome into the push
 * log, which goes with feedback and debug reports.
 */
public final class SubscriberInterceptor implements Subscriber {

    private final Subscriber subscriber;
    private final PushLogger pushLogger;

    public SubscriberInterceptor(Subscriber subscriber, PushLogger pushLogger) {
        this.subscriber = subscriber;
        this.pushLogger = pushLogger;
    }

    @Override
    public void subscribe(String token, final Collection<Channel> channels, final Callback callback) {
        // The channel count and the collection's own string form are logged before the request
        // goes out, so the entry exists even when no callback ever arrives.
        pushLogger.log("Subscribe " + channels.size() + " channels: " + channels);
        subscriber.subscribe(token, channels, new Callback() {
            @Override
            public void onSuccess() {
                pushLogger.log("Subscribe OK");
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                // The failure reaches this code only as a message string with no throwable, so
                // null is passed as the cause.
                pushLogger.logError("Subscribe failed: " + message, null);
                callback.onError(message);
            }
        });
    }

    @Override
    public void unsubscribe(String token, final Callback callback) {
        pushLogger.log("Unsubscribe old token");
        subscriber.unsubscribe(token, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String message) {
                pushLogger.logError("Unsubscribe failed: " + message, null);
                callback.onError(message);
            }
        });
    }
}
