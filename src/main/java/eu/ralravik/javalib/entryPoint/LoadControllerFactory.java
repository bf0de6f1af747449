/*
 * Builds a LoadController backed by LoadControllerImpl, passing the executor and logger handlers
 * straight to it. The class cannot be instantiated.
 */
package eu.ralravik.javalib.entryPoint;

import eu.ralravik.javalib.dependency.ExecutorHandler;
import eu.ralravik.javalib.dependency.LoggerHandler;

public final class LoadControllerFactory {

    private LoadControllerFactory() {
    }

    public static LoadController make(ExecutorHandler executorHandler, LoggerHandler loggerHandler) {
        return new LoadControllerImpl(executorHandler, loggerHandler);
    }
}
