package eu.ralravik.javalib.dependency;

public interface ExecutorHandler {

    HandlerWrapper mainThreadHandler();

    HandlerWrapper currentThreadHandler();

    /**
     * True when the current thread has no queue of its own, so work handed to another thread must
     * be waited for.
     */
    boolean blockCurrentThread();
}
