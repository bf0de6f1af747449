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
		// When blocking from another thread, the runnable runs on the calling thread, after the
		// main thread has handled the latch marker. If interrupted, it never runs.
		if (handler.blockCurrentThread() && handler.currentThreadHandler().getThread() != handler.mainThreadHandler().getThread()) {
			final CountDownLatch countDownLatch = new CountDownLatch(1);
			handler.mainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					countDownLatch.countDown();
				}
			});
			try {
				countDownLatch.await();
				runnable.run();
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
