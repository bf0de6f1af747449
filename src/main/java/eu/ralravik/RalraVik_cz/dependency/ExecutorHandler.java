/*
 * Chooses, once at construction, how posted work reaches the main thread and the constructing
 * thread, based on that thread's Android Looper. On the main thread both handlers run work inline.
 * On another Looper thread each handler gets a Looper-backed HandlerWrapper. On a thread without a
 * Looper, current-thread work runs inline and blockCurrentThread reports true.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.os.Looper;

public final class ExecutorHandler implements eu.ralravik.javalib.dependency.ExecutorHandler {

    private final eu.ralravik.javalib.dependency.HandlerWrapper mainThreadHandler;
    private final eu.ralravik.javalib.dependency.HandlerWrapper currentThreadHandler;
    /**
     * Set only when the constructing thread has a Looper; read by blockCurrentThread.
     */
    private boolean isAsync;

    public ExecutorHandler() {
        // Runs posted work inline on the calling thread; postDelayed uses the calling thread's Looper, if it has one.
        eu.ralravik.javalib.dependency.HandlerWrapper sameThread = new eu.ralravik.javalib.dependency.HandlerWrapper() {
            @Override
            public void postDelayed(Runnable runnable, int time) {
                final Looper looper = Looper.myLooper();
                if (looper != null) {
                    new android.os.Handler(looper).postDelayed(runnable, time);
                }
            }

            @Override
            public void post(Runnable runnable) {
                runnable.run();
            }

            @Override
            public Thread getThread() {
                return Thread.currentThread();
            }
        };

        final Looper cLooper = Looper.myLooper();
        final Looper mLooper = Looper.getMainLooper();
        if (cLooper != null) {
            // Same Looper means construction happens on the main thread, so both handlers can run
            // posted work directly.
            if (mLooper == cLooper) {
                mainThreadHandler = sameThread;
                currentThreadHandler = sameThread;
            } else {
                currentThreadHandler = new HandlerWrapper(cLooper);
                mainThreadHandler = new HandlerWrapper(mLooper);
            }
            isAsync = true;
        } else {
            currentThreadHandler = sameThread;
            mainThreadHandler = new HandlerWrapper(mLooper);
        }
    }

    @Override
    public eu.ralravik.javalib.dependency.HandlerWrapper mainThreadHandler() {
        return mainThreadHandler;
    }

    @Override
    public eu.ralravik.javalib.dependency.HandlerWrapper currentThreadHandler() {
        return currentThreadHandler;
    }

    @Override
    public boolean blockCurrentThread() {
        // True when the constructing thread had no Looper, so nothing can be scheduled on it
        // asynchronously.
        return !isAsync;
    }
}
