package eu.ralravik.javalib.dependency;

/**
 * A queue of work bound to one thread.
 */
public interface HandlerWrapper {

    void postDelayed(Runnable runnable, int delayMillis);

    void post(Runnable runnable);

    Thread getThread();
}
