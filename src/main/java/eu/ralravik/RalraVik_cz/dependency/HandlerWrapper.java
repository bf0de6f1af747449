/*
 * Posts runnables to one looper's thread through an Android Handler and reports that thread.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the thread of a looper.
 */
public class HandlerWrapper implements eu.ralravik.javalib.dependency.HandlerWrapper {

    private final Handler handler;

    public HandlerWrapper(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void postDelayed(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public Thread getThread() {
        // Lets callers compare against the current thread to learn whether they already run on the
        // looper.
        return handler.getLooper().getThread();
    }
}
