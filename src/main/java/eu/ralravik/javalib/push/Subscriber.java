package eu.ralravik.javalib.push;

import java.util.Collection;

/**
 * Tells the push server which channels a device token receives.
 */
public interface Subscriber {

    /**
     * Subscribes the token to exactly these channels; channels left out are dropped.
     */
    void subscribe(String token, Collection<Channel> channels, Callback callback);

    /**
     * Drops every subscription of the token, e.g. of a token that has been replaced.
     */
    void unsubscribe(String token, Callback callback);

    interface Callback {

        void onSuccess();

        void onError(String message);
    }
}
