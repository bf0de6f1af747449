/*
 * Adapts an Updater to the Updatable lifecycle. Start tries a fresh start and falls back to
 * resuming; resume tries resuming and falls back to a start. Pause, stop and isUpToDate are passed
 * straight on.
 */
package eu.ralravik.javalib.net.updater;

/**
 * Runs an updater as an Updatable. The listener set last gets the updater's callbacks.
 */
public class UpdatableWrapper<T> implements Updatable<T> {

    private final Updater<T> updater;
    private Callbacks<T> listener;

    public UpdatableWrapper(Updater<T> updater) {
        this.updater = updater;
    }

    public Updater<T> getUpdater() {
        return updater;
    }

    public void setOnChangeListener(Callbacks<T> listener) {
        // Setting the same listener again does nothing, so it is never registered twice; null only
        // removes the previous one.
        if (this.listener == listener) {
            return;
        }
        if (this.listener != null) {
            updater.removeCallbacks(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            updater.addCallbacks(listener);
        }
    }

    @Override
    public void start() {
        // A started or paused updater refuses moveToStarted, so it is resumed instead.
        if (!updater.moveToStarted()) {
            updater.moveToResumed();
        }
    }

    @Override
    public void resume() {
        // A new or stopped updater cannot be resumed, so it is started instead.
        if (!updater.moveToResumed()) {
            updater.moveToStarted();
        }
    }

    @Override
    public void pause() {
        updater.moveToPaused();
    }

    @Override
    public void stop() {
        updater.moveToStopped();
    }

    @Override
    public boolean isUpToDate() {
        return updater.isUpToDate();
    }
}
