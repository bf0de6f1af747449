package eu.ralravik.javalib.mainThreadTask;

import eu.ralravik.javalib.dependency.ExecutorHandler;

import java.util.concurrent.CountDownLatch;

class ExecutorImpl implements Executor {

	private final ExecutorHandler handler;

	ExecutorImpl(ExecutorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void runOnMainThread(final Runnable runnable) {
		// When blocking from another thread, the runnable runs on the main thread while the
		// calling thread waits for it to finish. If interrupted, the caller stops waiting.
		if (handler.blockCurrentThread() && handler.currentThreadHandler().getThread() != handler.mainThreadHandler().getThread()) {
			final CountDownLatch countDownLatch = new CountDownLatch(1);
			handler.mainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					try {
						runnable.run();
					} finally {
						countDownLatch.countDown();
					}
				}
			});
			try {
				countDownLatch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else {
			// Calls from the main thread are queued, not run inline.
			handler.mainThreadHandler().post(runnable);
		}
	}

	@Override
	public void runOnCurrentThread(Runnable runnable) {
		handler.currentThreadHandler().post(runnable);
	}

}
