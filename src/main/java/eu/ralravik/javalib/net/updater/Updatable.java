package eu.ralravik.javalib.net.updater;

/**
 * A unit of loading that a loader starts when its turn comes (see UpdatersProvider).
 */
public interface Updatable<T> {

    void start();

    void resume();

    void pause();

    void stop();

    boolean isUpToDate();
}
