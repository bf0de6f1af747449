/*
 * A process-wide singleton clock that shifts the device clock by a difference learned from the
 * server. setTimeInMillis stores that difference, marks the instance initialized and notifies
 * registered callbacks. Callbacks added after initialization are called at once instead of being
 * stored. Until setTimeInMillis is called, the difference is 0 and device time is returned.
 */
package eu.ralravik.javalib.utils.time;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Contains difference between server time and device time.
 */
public class ServerTime implements CurrentTime {

    private static final ServerTime instance = new ServerTime();

    private volatile boolean initialized = false;
    private final CopyOnWriteArrayList<Callbacks> callbacks = new CopyOnWriteArrayList<Callbacks>();

    public static ServerTime getInstance() {
        return instance;
    }

    public void setTimeInMillis(long time) {
        // For example, server time 10000 with device time 9000 gives a difference of 1000, which
        // later reads add to the device clock.
        diffToSystemTime = time - System.currentTimeMillis();
        initialized = true;
        onSynchronizedWithServer();
    }

    private void onSynchronizedWithServer() {
        synchronized (ServerTime.class) {
            // The list is never cleared, so registered callbacks are notified again on every later
            // call of setTimeInMillis.
            for (Callbacks callback : callbacks) {
                if (callback != null) {
                    callback.onSynchronized();
                }
            }
        }
    }

    public void addCallbacks(Callbacks callbacks) {
        if (initialized) {
            callbacks.onSynchronized();
        } else {
            boolean added;
            synchronized (ServerTime.class) {
                // Rechecking under the same lock the notification loop uses covers a
                // setTimeInMillis that ran after the first check. In that case the callback is
                // called directly rather than stored after the notification has already gone out.
                added = !initialized && this.callbacks.add(callbacks);
            }
            if (!added) {
                callbacks.onSynchronized();
            }
        }
    }

    public void removeCallbacks(Callbacks callbacks) {
        synchronized (ServerTime.class) {
            if (this.callbacks.contains(callbacks)) {
                this.callbacks.remove(callbacks);
            }
        }
    }

    /**
     * difference between server time and device time in millis
     */
    private long diffToSystemTime = 0L;

    @Override
    public long getCurrentTimeUTCMillis() {
        return System.currentTimeMillis() + diffToSystemTime;
    }

    @Override
    public TimeZoneProvider getCurrentTimeZoneProvider() {
        return TimeZoneProviderImpl.getInstance();
    }

    public Calendar getCurrentCalendar() {
        Calendar retval = Calendar.getInstance();
        // The calendar uses the default time zone, so its fields show the server-corrected instant
        // in local time.
        retval.setTimeInMillis(getCurrentTimeUTCMillis());
        return retval;
    }

    public interface Callbacks {
        void onSynchronized();
    }
}
