/*
 * Schedules a Runnable after a delay in milliseconds, and removes it again.
 */
package eu.ralravik.javalib.dependency;

public interface DelayedHandlerWrapper {

    void postDelayed(Runnable runnable, int delayMillis);

    void removeCallbacks(Runnable runnable);
}
