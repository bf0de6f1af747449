package eu.ralravik.javalib.push;

/**
 * Plans a later retry of a subscription that failed.
 */
public interface ReSubscribeScheduler {

    void schedule();

    void cancel();
}
