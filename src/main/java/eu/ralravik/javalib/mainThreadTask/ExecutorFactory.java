/*
 * Static factory returning ExecutorImpl as an Executor, built on the given handler.
 */
package eu.ralravik.javalib.mainThreadTask;

import eu.ralravik.javalib.dependency.ExecutorHandler;

public final class ExecutorFactory {

    private ExecutorFactory() {
    }

    public static Executor make(ExecutorHandler handler) {
        return new ExecutorImpl(handler);
    }
}
