/*
 * Adapts Android's CountDownTimer to the library's CountDownTimer interface. It acts as a
 * restartable one-shot delay that calls the listener once the given time has passed.
 */
package eu.ralravik.RalraVik_cz.dependency;

import eu.ralravik.javalib.dependency.CountDownTimer;

public class CountDownTimerWrapper implements CountDownTimer {
    private android.os.CountDownTimer countDownTimer;

    @Override
    public void start(final OnFinishListener listener, int time) {
        // Starting again cancels the pending timer first, so only the latest listener fires.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new android.os.CountDownTimer(time, time) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void cancel() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }
}
