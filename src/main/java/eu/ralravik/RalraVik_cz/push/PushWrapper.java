/*
 * Wraps another Push so that channel calls pass straight through, while updateSubscribes and
 * forceUpdateSubscribes only schedule the update Runnable on the main looper. Each request cancels
 * the pending post and posts it again, so the wrapped push gets one call per burst,
 * UPDATE_DELAY_MILLIS after the last request. The only shared state is forcePending: callers set
 * it under the wrapper's lock, and the runnable reads and clears it under that same lock.
 */
package eu.ralravik.RalraVik_cz.push;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Push;

/**
 * The Push the app uses. Channel changes often come in bursts (a whole list followed, a login), so
 * subscription updates are sent once the burst is over; a forced update wins over a plain one.
 */
public final class PushWrapper implements Push {

    /**
     * This is the quiet time after the last request; for example, requests at 0, 300 and 600 ms
     * give one update at about 1100 ms.
     */
    static final long UPDATE_DELAY_MILLIS = 500;

    private final Push push;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean forcePending;

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            boolean force;
            synchronized (PushWrapper.this) {
                force = forcePending;
                forcePending = false;
            }
            if (force) {
                push.forceUpdateSubscribes();
            } else {
                push.updateSubscribes();
            }
        }
    };

    public PushWrapper(Push push) {
        this.push = push;
    }

    @Override
    public void addChannel(Channel channel) {
        push.addChannel(channel);
    }

    @Override
    public void removeChannel(Channel channel) {
        push.removeChannel(channel);
    }

    @Override
    public void removeAllChannelByTag(String tag) {
        push.removeAllChannelByTag(tag);
    }

    @Override
    public List<Channel> getChannels() {
        return push.getChannels();
    }

    @Override
    public void updateSubscribes() {
        scheduleUpdate(false);
    }

    @Override
    public void forceUpdateSubscribes() {
        scheduleUpdate(true);
    }

    @Override
    public String getToken() {
        return push.getToken();
    }

    private synchronized void scheduleUpdate(boolean force) {
        // The OR keeps a force from any earlier request in the burst, so a later plain request
        // never turns it back into a plain update.
        forcePending |= force;
        handler.removeCallbacks(update);
        handler.postDelayed(update, UPDATE_DELAY_MILLIS);
    }
}
