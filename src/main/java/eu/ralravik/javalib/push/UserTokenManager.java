package eu.ralravik.javalib.push;

import eu.ralravik.javalib.storage.DataStorage;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the device's push token. The token is stored, so it is loaded from the push service only
 * once; when the service hands out a new one, the old token's subscriptions are dropped and the
 * listeners hear of the change so they can subscribe again.
 */
public class UserTokenManager {

    private static final String KEY_TOKEN = "push_token";

    private final DataStorage dataStorage;
    private final TokenLoader tokenLoader;
    private final Subscriber subscriber;
    private final CopyOnWriteArrayList<TokenChangeListener> listeners = new CopyOnWriteArrayList<>();

    public UserTokenManager(DataStorage dataStorage, TokenLoader tokenLoader, Subscriber subscriber) {
        this.dataStorage = dataStorage;
        this.tokenLoader = tokenLoader;
        this.subscriber = subscriber;
    }

    /**
     * The stored token, or null when none has been loaded yet.
     */
    public synchronized String getToken() {
        return dataStorage.getString(KEY_TOKEN, null);
    }

    /**
     * Gives the stored token, or loads one from the push service when none is stored.
     */
    public void loadToken(final TokenLoader.Callback callback) {
        String token = getToken();
        if (token != null) {
            callback.onToken(token);
            return;
        }
        refreshToken(callback);
    }

    /**
     * Asks the push service for its current token, even when one is stored.
     */
    public void refreshToken(final TokenLoader.Callback callback) {
        tokenLoader.load(new TokenLoader.Callback() {
            @Override
            public void onToken(String token) {
                onNewToken(token);
                callback.onToken(token);
            }

            @Override
            public void onError(String message) {
                callback.onError(message);
            }
        });
    }

    /**
     * Takes a token the push service has issued, e.g. after it rotated the old one.
     */
    public void onNewToken(String token) {
        if (token == null || token.isEmpty()) {
            return;
        }
        final String oldToken;
        synchronized (this) {
            oldToken = getToken();
            if (token.equals(oldToken)) {
                return;
            }
            dataStorage.putString(KEY_TOKEN, token);
        }
        if (oldToken != null) {
            subscriber.unsubscribe(oldToken, new Subscriber.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String message) {
                    // The server drops the stale token by itself once pushes to it fail.
                }
            });
        }
        for (TokenChangeListener listener : listeners) {
            listener.onTokenChanged(token);
        }
    }

    public void addTokenChangeListener(TokenChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeTokenChangeListener(TokenChangeListener listener) {
        listeners.remove(listener);
    }

    public interface TokenChangeListener {
        void onTokenChanged(String token);
    }

    /**
     * Gets the token from the push service.
     */
    public interface TokenLoader {

        void load(Callback callback);

        interface Callback {

            void onToken(String token);

            void onError(String message);
        }
    }
}
