package eu.ralravik.javalib.entryPoint;

/**
 * Lets the app go on when a timed feature takes too long: the expiry counts as ready, so the app
 * starts with what it has (e.g. the default remote config) instead of waiting.
 */
public class CountDownFeatureListenerFactoryImpl implements CountDownFeatureListenerFactory {

    @Override
    public CountDownListener make(final Listener listener) {
        return new CountDownListener() {
            @Override
            public void onTimeExpired() {
                listener.onReady();
            }

            @Override
            public void onReady() {
                listener.onReady();
            }

            @Override
            public void onError(boolean skipError) {
                listener.onError(skipError);
            }
        };
    }
}
