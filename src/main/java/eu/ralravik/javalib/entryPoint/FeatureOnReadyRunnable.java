package eu.ralravik.javalib.entryPoint;

abstract public class FeatureOnReadyRunnable implements Listener {

	final private Object lock;
	private boolean disabled;

	/**
	 * The callbacks and disable() hold the given lock, so an owner that disables under its own
	 * lock and takes that lock in the callbacks passes it here to keep one lock order.
	 */
	public FeatureOnReadyRunnable(Object lock) {
		this.lock = lock;
	}

	@Override
	final public void onReady() {
		// Shares the lock with disable(). Once disable() returns, no readyImpl or failImpl can
		// start, and any callback already running has finished.
		synchronized (lock) {
			if (!disabled) {
				readyImpl();
			}
		}
	}

    @Override
    public void onError(boolean skipError) {
        synchronized (lock) {
            if (!disabled) {
                failImpl(skipError);
            }
        }
    }

    final public void disable() {
		synchronized (lock) {
			disabled = true;
			onDisable();
		}
	}

	protected abstract void readyImpl();
	protected abstract void failImpl(boolean skipError);

	/**
	 * Runs under the lock inside disable(), after the disabled flag is set.
	 */
	void onDisable() {}

}
