/*
 * Wraps another Feature with a timeout. load starts the timer for ttl and wraps the caller's
 * listener so only the first ready or error result is passed on, which also cancels the timer. The
 * wrapped feature receives a listener that the factory builds around that wrapper. When the timer
 * finishes, it calls onTimeExpired on that listener. onStop cancels the timer before stopping the
 * wrapped feature, and priority and tag come straight from it.
 */
package eu.ralravik.javalib.entryPoint;

import eu.ralravik.javalib.dependency.CountDownTimer;

public final class CountDownFeature implements Feature {

    private final Feature wrappedFeature;
    private final CountDownTimer countDownTimer;
    private final CountDownFeatureListenerFactory countDownFeatureListenerFactory;
    private final int ttl;

    public CountDownFeature(final Feature wrappedFeature, final int ttl, final CountDownTimer countDownTimer, final CountDownFeatureListenerFactory countDownFeatureListenerFactory) {
        this.wrappedFeature = wrappedFeature;
        this.countDownTimer = countDownTimer;
        this.countDownFeatureListenerFactory = countDownFeatureListenerFactory;
        this.ttl = ttl;
    }

    /**
     * Replaced on each load; the timer callback reads this field when it fires, not when it is
     * scheduled.
     */
    private CountDownListener countDownListener;

    @Override
    public void load(final Listener listener) {
        final Listener readyOrErrorListener = new Listener() {
            // One flag per load call, so a later result for the same load is dropped.
            private boolean handled;

            @Override
            public void onReady() {
                if (handled) {
                    return;
                }
                handled = true;
                // Cancelling before forwarding keeps the timer from firing after a result was
                // delivered.
                countDownTimer.cancel();
                listener.onReady();
            }

            @Override
            public void onError(final boolean skipError) {
                if (handled) {
                    return;
                }
                handled = true;
                countDownTimer.cancel();
                listener.onError(skipError);
            }
        };

        // Assigned before the timer starts because onFinish reads countDownListener.
        countDownListener = countDownFeatureListenerFactory.make(readyOrErrorListener);

        countDownTimer.start(new CountDownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                countDownListener.onTimeExpired();
            }
        }, ttl);

        // The wrapped feature is loaded last, so even a result delivered inside this call finds a
        // running timer to cancel.
        wrappedFeature.load(countDownListener);
    }

    @Override
    public void onStop() {
        countDownTimer.cancel();
        wrappedFeature.onStop();
    }

    @Override
    public int getPriority() {
        return wrappedFeature.getPriority();
    }

    @Override
    public String getTag() {
        return wrappedFeature.getTag();
    }
}
