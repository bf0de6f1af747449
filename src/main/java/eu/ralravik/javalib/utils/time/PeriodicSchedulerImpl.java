/*
 * Runs a supplied Runnable every interval through a delayed handler. start posts the first delayed
 * callback, and each callback runs the task and then posts itself again until stop removes the
 * pending post. lastRunOrStoppedAt records the latest run, start or stop, and needRunNow measures
 * elapsed time against interval from that point. setRunnable must be called before the first
 * callback fires, otherwise the callback throws IllegalStateException.
 */
package eu.ralravik.javalib.utils.time;

import eu.ralravik.javalib.dependency.DelayedHandlerWrapper;

/**
 * Scheduler which is able to run in periodic time intervals.
 */
public class PeriodicSchedulerImpl implements PeriodicScheduler {

    private final DelayedHandlerWrapper delayedHandlerWrapper;
    private final int interval;
    private final TimeProvider timeProvider;
    private Runnable runnable;
    private boolean isStarted = false;
    private long lastRunOrStoppedAt;
    private final Runnable delayedPostRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing any other pending post of itself before reposting keeps the chain to one
            // outstanding callback.
            delayedHandlerWrapper.removeCallbacks(delayedPostRunnable);
            // A callback that fires after stop does nothing and does not repost, so the chain
            // ends.
            if (isStarted) {
                if (runnable == null) {
                    throw new IllegalStateException("Runnable is null");
                }
                // The time is recorded before the task runs, so needRunNow measures from the start
                // of the last run.
                lastRunOrStoppedAt = timeProvider.now();
                runnable.run();
                runDelayedHandler();
            }
        }
    };

    public PeriodicSchedulerImpl(DelayedHandlerWrapper delayedHandlerWrapper, int interval, TimeProvider timeProvider) {
        this.delayedHandlerWrapper = delayedHandlerWrapper;
        this.interval = interval;
        this.timeProvider = timeProvider;
    }

    @Override
    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void start() {
        // This is updated even when already started, so a repeated start resets needRunNow's
        // reference point without posting a second callback.
        lastRunOrStoppedAt = timeProvider.now();
        if (isStarted) {
            return;
        }
        isStarted = true;
        runDelayedHandler();
    }

    @Override
    public boolean needRunNow() {
        // The comparison is strict: with interval 1000, it is false after exactly 1000 units and
        // true from 1001.
        return timeProvider.now() - lastRunOrStoppedAt - interval > 0;
    }

    @Override
    public void stop() {
        if (!isStarted) {
            return;
        }
        lastRunOrStoppedAt = timeProvider.now();
        isStarted = false;
        delayedHandlerWrapper.removeCallbacks(delayedPostRunnable);
    }

    private void runDelayedHandler() {
        delayedHandlerWrapper.postDelayed(delayedPostRunnable, interval);
    }
}
