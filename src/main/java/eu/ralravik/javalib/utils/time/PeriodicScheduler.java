package eu.ralravik.javalib.utils.time;

public interface PeriodicScheduler {

    void setRunnable(Runnable runnable);

    void start();

    /**
     * True when more than one interval has passed since the last run, start or stop.
     */
    boolean needRunNow();

    void stop();
}
