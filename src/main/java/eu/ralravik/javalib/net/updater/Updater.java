package eu.ralravik.javalib.net.updater;

/**
 * Loads data of type T and keeps it current while started. An updater is new, started (running),
 * paused or stopped.
 */
public interface Updater<T> {

    void addCallbacks(Callbacks<T> callbacks);

    void removeCallbacks(Callbacks<T> callbacks);

    void start();

    /**
     * Starts a new or stopped updater.
     *
     * @return false when it was already started or paused; it is then left as it is
     */
    boolean moveToStarted();

    /**
     * Resumes a started or paused updater.
     *
     * @return false when it was never started or is stopped
     */
    boolean moveToResumed();

    void moveToPaused();

    void moveToStopped();

    void refresh();

    boolean isStarted();

    boolean isUpToDate();

    boolean isInNetworkError();

    boolean wasNetworkErrorInForeground();
}
