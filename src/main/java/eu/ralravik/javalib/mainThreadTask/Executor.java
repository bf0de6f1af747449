/*
 * Runs a task either on the main thread or on the calling thread.
 */
package eu.ralravik.javalib.mainThreadTask;

public interface Executor {

    void runOnMainThread(Runnable runnable);

    void runOnCurrentThread(Runnable runnable);
}
