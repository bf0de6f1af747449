/*
 * Loads features in groups by ascending priority value. waitFor records the listener and buckets
 * the features by priority. load takes the lowest remaining bucket, wraps each feature in a
 * FeatureOnReadyRunnable, and posts a task to the main thread that loads them. When every feature
 * in a bucket reports ready, load runs again for the next bucket. Once none are left, the listener
 * gets onReady once and is dropped. Any feature error goes to the listener. stop and a new waitFor
 * disable the wrappers and post onStop for the current features. Shared state is guarded by
 * syncLock.
 */
package eu.ralravik.javalib.entryPoint;

import eu.ralravik.javalib.dependency.ExecutorHandler;
import eu.ralravik.javalib.dependency.LoggerHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class LoadControllerImpl implements LoadController {

	private List<Feature> featureSet = Collections.emptyList();
	/**
	 * Insertion order is kept, and prepareFeaturesSet inserts keys in sorted order, so the first
	 * entry is always the lowest remaining priority.
	 */
	private final HashMap<Integer, List<Feature>> featurePrioritySet = new LinkedHashMap<>();
	private final Object syncLock = new Object();
	/**
	 * Set by waitFor and nulled after success or stop; the callbacks check it for null, so results
	 * after that are ignored.
	 */
	private volatile Listener listener;
	private boolean isStopped;
	private boolean isWaiting;
	/**
	 * Reset by waitFor and incremented each time load finds no group left; only used in log text.
	 */
	private volatile int onReadyCalledCounter;
	private final ExecutorHandler executorHandler;
	private final LoggerHandler loggerHandler;

	/**
	 * Collects wrappers for every group loaded since the last waitFor, not just the current group,
	 * so stopFeatures disables them all.
	 */
	private Map<Feature, FeatureOnReadyRunnable> featureRunWrappers = new HashMap<>();

	public LoadControllerImpl(ExecutorHandler executorHandler, LoggerHandler loggerHandler) {
		this.executorHandler = executorHandler;
		// Appends this controller's hash code to each message to tell instances apart in logs.
		this.loggerHandler = new LoggerHandler() {
			@Override
			public void log(String message) {
				loggerHandler.log(message + " [" + LoadControllerImpl.this.hashCode() + "]");
			}

			@Override
			public void logCrashlytics(String message) {
				loggerHandler.logCrashlytics(message + " [" + LoadControllerImpl.this.hashCode() + "]");
			}
		};
	}

	/**
	 * Called from waitFor and from a wrapper's readyImpl, both holding syncLock; the nested
	 * synchronized blocks are reentrant.
	 */
	void load() {

		List<Feature> featuresToLoad = getFeaturesToLoad();

		// Null also comes back when stopped, which takes the else branch and logs the error line.
		if (featuresToLoad == null || featuresToLoad.isEmpty()) {
			loggerHandler.log("?? ALL");
			synchronized (syncLock) {
				isWaiting = false;
				onReadyCalledCounter++;
				if (!isStopped() && listener != null) {
					loggerHandler.log(">> ALL");
					listener.onReady();
					// Clearing the listener keeps onReady to one call per waitFor.
					listener = null;
					featureRunWrappers.clear();
					featureSet.clear();
				} else {
					loggerHandler.logCrashlytics("ERR EMPTY LISTENER (isStopped: " + isStopped() + ", count: " + onReadyCalledCounter + ")");
				}
			}
		} else {

			// Wrappers are registered before posting; if stopFeatures clears the map first, the
			// lookup in the posted task gets null and that feature is not loaded.
			for (final Feature feature : featuresToLoad) {
				final FeatureOnReadyRunnable featureLoadedRunnable = getFeatureLoadedRunnable(feature, featuresToLoad);
				featureRunWrappers.put(feature, featureLoadedRunnable);
			}

			loggerHandler.log("GRP (" + featuresToLoad.size() + ")");

			// Holds syncLock while calling feature.load, so a feature that answers synchronously
			// re-enters the same lock.
			final Runnable runnable = () -> {
                synchronized (syncLock) {
                    for (final Feature feature : featuresToLoad) {
                        loggerHandler.log("  >> " + feature.getTag());
                        final FeatureOnReadyRunnable featureRunnable = featureRunWrappers.get(feature);
                        if (featureRunnable != null) {
                            feature.load(featureRunnable);
                        }
                    }
                }
            };

			executorHandler.mainThreadHandler().post(runnable);
		}
	}

	@Override
	public void stop() {
		synchronized (syncLock) {
			final boolean shouldStopFeatures;
			if (!isStopped) {
				isWaiting = false;
				shouldStopFeatures = true;
				isStopped = true;
				loggerHandler.log("STOP");
				listener = null;
			} else {
				shouldStopFeatures = false;
			}
			if (shouldStopFeatures) {
				stopFeatures();
			}
		}
	}

	/**
	 * Unlike success, this keeps the listener and stops no features.
	 */
	private void finalFail(boolean skipError) {
		loggerHandler.log("?? ERR");
		synchronized (syncLock) {
			if (!isStopped() && listener != null) {
				loggerHandler.log(">> ERR");
				listener.onError(skipError);
			}
		}
	}

	@Override
	public boolean isStopped() {
		synchronized (syncLock) {
			return isStopped;
		}
	}

	@Override
	public boolean isWaiting() {
		synchronized (syncLock) {
			return isWaiting;
		}
	}

	@Override
	public void waitFor(Listener listener, Feature... features) {
		synchronized (syncLock) {
			if (isWaiting) {
				return;
			}
			stopFeatures();
			isWaiting = true;
			isStopped = false;
			this.listener = listener;
			onReadyCalledCounter = 0;
			// Copied into an ArrayList so stopFeatures can clear it.
			this.featureSet = new ArrayList<>(Arrays.asList(features));
			prepareFeaturesSet(this.featureSet);
			loggerHandler.log("WAIT (" + features.length + ")");
			load();
		}
	}

	private void prepareFeaturesSet(final List<Feature> featuresList) {
		if (featuresList.isEmpty()) {
			return;
		}

		final List<Integer> priorities = new ArrayList<>();

		for (final Feature feature : featuresList) {
			priorities.add(feature.getPriority());
		}

		Collections.sort(priorities);

		// Sorting then deduplicating keeps ascending order, for example [2, 1, 2] → [1, 2, 2] →
		// keys 1, 2.
		for (final Integer priority : new LinkedHashSet<>(priorities)) {
			featurePrioritySet.put(priority, new ArrayList<Feature>());
		}

		for (final Feature feature : featuresList) {
			final int priority = feature.getPriority();
			featurePrioritySet.get(priority).add(feature);
		}

	}

	/**
	 * Callers hold syncLock, so the wrappers are disabled before any queued callback can run;
	 * queued callbacks then do nothing. onStop is posted to the main thread.
	 */
	private void stopFeatures() {

		featurePrioritySet.clear();

		// Copies are taken first because the originals are cleared next.
		final List<Feature> featuresToClose = new ArrayList<>(featureSet);
		final Set<FeatureOnReadyRunnable> runnablesToDisable = new HashSet<>(featureRunWrappers.values());

		featureRunWrappers.clear();
		featureSet.clear();

		for (FeatureOnReadyRunnable runnable : runnablesToDisable) {
			runnable.disable();
		}

		if (!featuresToClose.isEmpty()) {
			executorHandler.mainThreadHandler().post(() -> {
                for (final Feature feature : featuresToClose) {
                    feature.onStop();
                }
            });
		}
	}

	private FeatureOnReadyRunnable getFeatureLoadedRunnable(final Feature feature, final List<Feature> featuresToLoad) {
		return new FeatureOnReadyRunnable(syncLock) {

			// The outer runnable posts to the current thread's handler, and the inner one does the
			// work under syncLock. Disabling the outer one also disables the inner one, so
			// already-queued posts do nothing. Both take syncLock as their lock: stop and waitFor
			// disable them while holding it.
			public FeatureOnReadyRunnable task = new FeatureOnReadyRunnable(syncLock) {
				@Override
				public void readyImpl() {

					synchronized (syncLock) {
						// featuresToLoad is the CopyOnWriteArrayList from getFeaturesToLoad. Its
						// iterators work on snapshots, so this removal does not disturb the
						// loading loop. Example: group [a, b] — a ready leaves [b]; b ready leaves
						// [] and loads the next group.
						featuresToLoad.remove(feature);
						loggerHandler.log("  << " + feature.getTag());
						if (!isStopped() && featuresToLoad.isEmpty()) {
							loggerHandler.log("GRP OK");
							load();
						}
					}
				}

				@Override
				protected void failImpl(boolean skipError) {
					finalFail(skipError);
				}
			};

			@Override
			public void readyImpl() {
				executorHandler.currentThreadHandler().post(() -> task.onReady());
			}

			@Override
			protected void failImpl(boolean skipError) {
				executorHandler.currentThreadHandler().post(() -> task.onError(skipError));
			}

			@Override
			void onDisable() {
				super.onDisable();
				task.disable();
			}
		};
	}

	/**
	 * Removes the bucket it returns, so each group is loaded once; returns null when stopped or no
	 * bucket is left.
	 */
	private List<Feature> getFeaturesToLoad() {

		final List<Feature> result;
		synchronized (syncLock) {
			if (featurePrioritySet.isEmpty() || isStopped()) {
				return null;
			}
			final Map.Entry<Integer, List<Feature>> next = featurePrioritySet.entrySet().iterator().next();
			result = featurePrioritySet.remove(next.getKey());
		}

		return new CopyOnWriteArrayList<>(result);
	}
}
