package eu.ralravik.javalib.dependency;

/**
 * A one-shot timer: start() calls the listener once after the given time unless cancel() comes
 * first.
 */
public interface CountDownTimer {

    void start(OnFinishListener listener, int time);

    void cancel();

    interface OnFinishListener {
        void onFinish();
    }
}
