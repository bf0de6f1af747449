/*
 * Posts each pausable runnable inside a wrapper, which an identity map holds under the runnable as
 * key. If the wrapper fires while paused, it parks the runnable in a pending list instead of
 * running it. resume then reposts the wrapper of each parked runnable. Posting the same runnable
 * again first cancels its earlier wrapper and pending entry, so at most one copy waits. The
 * handler starts paused and touches its state without locks, and the wrappers run on the main
 * looper.
 */
package eu.ralravik.RalraVik_cz;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Main-thread handler whose "pausable" runnables wait while the app is paused (no activity in the
 * foreground) and run once it resumes. Plain post/postDelayed calls are not affected.
 */
public class PausableHandler extends Handler {

    /**
     * Keyed by identity, so two equal but distinct runnables get separate wrappers.
     */
    private final Map<Runnable, Runnable> pausableWrappers = new IdentityHashMap<>();
    private final List<Runnable> pendingWhilePaused = new ArrayList<>();
    private boolean paused = true;

    public PausableHandler() {
        super(Looper.getMainLooper());
    }

    public void postDelayedPusable(final Runnable runnable, long delayMillis) {
        removeCallbacksPausable(runnable);
        Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                if (paused) {
                    // The runnable parks only once, and its wrapper stays in the map so resume can
                    // repost it.
                    if (!pendingWhilePaused.contains(runnable)) {
                        pendingWhilePaused.add(runnable);
                    }
                    return;
                }
                // The map entry is removed before run, so the runnable can post itself again from
                // inside run.
                pausableWrappers.remove(runnable);
                runnable.run();
            }
        };
        pausableWrappers.put(runnable, wrapper);
        postDelayed(wrapper, delayMillis);
    }

    public void removeCallbacksPausable(Runnable runnable) {
        Runnable wrapper = pausableWrappers.remove(runnable);
        if (wrapper != null) {
            removeCallbacks(wrapper);
        }
        pendingWhilePaused.remove(runnable);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        if (pendingWhilePaused.isEmpty()) {
            return;
        }
        // The list is copied and cleared first, because a reposted wrapper that finds the handler
        // paused again adds to it anew.
        List<Runnable> toRun = new ArrayList<>(pendingWhilePaused);
        pendingWhilePaused.clear();
        for (Runnable runnable : toRun) {
            Runnable wrapper = pausableWrappers.get(runnable);
            if (wrapper != null) {
                post(wrapper);
            }
        }
    }

    public boolean isPaused() {
        return paused;
    }
}
