package eu.ralravik.RalraVik_cz.mainThreadTask;

import eu.ralravik.RalraVik_cz.dependency.ExecutorHandler;
import eu.ralravik.javalib.mainThreadTask.Executor;

/**
 * Runs work on the main thread or on the thread that made the executor. On the main thread itself
 * the work runs at once.
 */
public class ThreadExecutor implements Executor {

    private final ExecutorHandler handler = new ExecutorHandler();

    @Override
    public void runOnMainThread(Runnable runnable) {
        handler.mainThreadHandler().post(runnable);
    }

    @Override
    public void runOnCurrentThread(Runnable runnable) {
        handler.currentThreadHandler().post(runnable);
    }
}
