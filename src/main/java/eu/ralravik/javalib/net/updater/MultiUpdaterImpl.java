/*
 * Combines one child updater per feed into a single updater of response collections. Each feed
 * gets its own callbacks object. It stores the child's response and takes the feed out of the
 * loading set; once that set is empty, the whole is marked up to date. Only while started does it
 * then hand every listener a snapshot of all latest responses. Restart, refresh and network-error
 * events from any child go straight to the listeners. Start clears old responses and runs every
 * child; pause and stop are passed on to the children.
 */
package eu.ralravik.javalib.net.updater;

import eu.ralravik.javalib.net.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs one updater per feed (made by the factory) and reports the latest responses of all feeds
 * once none of them is still loading.
 */
public class MultiUpdaterImpl implements MultiUpdater<Collection<Response>> {

    private enum State {NEW, STARTED, PAUSED, STOPPED}

    private final UpdaterFactory updaterFactory;
    private final Map<FeedType, Updater<Response>> updaters = new LinkedHashMap<>();
    /**
     * Kept so that exactly the callbacks object added to each child can be removed when its feed
     * is dropped.
     */
    private final Map<FeedType, Callbacks<Response>> childCallbacks = new LinkedHashMap<>();
    /**
     * Latest response per feed, in the order feeds first finished since the last start; a feed
     * missing here has not finished since then.
     */
    private final Map<FeedType, Response> responses = new LinkedHashMap<>();
    /**
     * Feeds whose result is still awaited; the combined result is delivered only once this is
     * empty.
     */
    private final Set<FeedType> loading = new HashSet<>();
    private final List<Callbacks<Collection<Response>>> callbacks = new ArrayList<>();
    private State state = State.NEW;
    /**
     * Set when the loading set empties, even while paused, and cleared whenever a feed is loaded
     * again; moveToResumed relies on it.
     */
    private boolean upToDate;
    /**
     * Set by any child's error and cleared by any child's successful load, even if another child
     * is still failing.
     */
    private boolean networkError;
    private boolean networkErrorInForeground;

    public MultiUpdaterImpl(UpdaterFactory updaterFactory, Collection<FeedType> feeds) {
        this.updaterFactory = updaterFactory;
        for (FeedType feed : feeds) {
            addFeed(feed);
        }
    }

    /**
     * Creates the child and wires it to this object's callbacks; it neither starts the child nor
     * marks it loading.
     */
    private void addFeed(final FeedType feed) {
        Callbacks<Response> feedCallbacks = new Callbacks<Response>() {
            @Override
            public void onLoadFinished(Response data) {
                responses.put(feed, data);
                loading.remove(feed);
                networkError = false;
                deliverIfComplete();
            }

            @Override
            public void onRestart() {
                for (Callbacks<Collection<Response>> c : copyCallbacks()) {
                    c.onRestart();
                }
            }

            @Override
            public void onRefresh() {
                for (Callbacks<Collection<Response>> c : copyCallbacks()) {
                    c.onRefresh();
                }
            }

            @Override
            public void onNetworkError(boolean isErrorInForeground) {
                networkError = true;
                networkErrorInForeground = isErrorInForeground;
                for (Callbacks<Collection<Response>> c : copyCallbacks()) {
                    c.onNetworkError(isErrorInForeground);
                }
            }
        };
        Updater<Response> updater = updaterFactory.makeUpdater(feed);
        updater.addCallbacks(feedCallbacks);
        updaters.put(feed, updater);
        childCallbacks.put(feed, feedCallbacks);
    }

    /**
     * The feed must be present, since the removed updater is used without a null check.
     */
    private void removeFeed(FeedType feed) {
        Updater<Response> updater = updaters.remove(feed);
        updater.removeCallbacks(childCallbacks.remove(feed));
        updater.moveToStopped();
        responses.remove(feed);
        loading.remove(feed);
    }

    /**
     * Starts a new or stopped child and otherwise resumes it, following the Updater return
     * contract.
     */
    private static void run(Updater<Response> updater) {
        if (!updater.moveToStarted()) {
            updater.moveToResumed();
        }
    }

    /**
     * A copy lets a listener add or remove callbacks during a notification without disturbing the
     * loop.
     */
    private List<Callbacks<Collection<Response>>> copyCallbacks() {
        return new ArrayList<>(callbacks);
    }

    /**
     * Example with feeds A and B: A finishes, loading is {B}, and the method returns early. B
     * finishes, loading is empty, and listeners get both responses.
     */
    private void deliverIfComplete() {
        if (!loading.isEmpty()) {
            return;
        }
        upToDate = true;
        if (state != State.STARTED) {
            return;
        }
        // Listeners get a snapshot that later changes to responses do not affect.
        Collection<Response> data = new ArrayList<>(responses.values());
        for (Callbacks<Collection<Response>> c : copyCallbacks()) {
            c.onLoadFinished(data);
        }
    }

    @Override
    public void rebuild(Collection<FeedType> feeds) {
        boolean removedLoading = false;
        // Iterates a copy because removeFeed changes the updaters map.
        for (FeedType feed : new ArrayList<>(updaters.keySet())) {
            if (!feeds.contains(feed)) {
                // Dropping the last feed that was still loading can complete the set, so delivery
                // is tried once more afterwards.
                removedLoading |= loading.contains(feed);
                removeFeed(feed);
            }
        }
        for (FeedType feed : feeds) {
            if (!updaters.containsKey(feed)) {
                addFeed(feed);
                // When not started, the new child is only created; a later start or resume runs
                // it.
                if (state == State.STARTED) {
                    loading.add(feed);
                    upToDate = false;
                    run(updaters.get(feed));
                }
            }
        }
        if (removedLoading) {
            deliverIfComplete();
        }
    }

    @Override
    public void refresh(Collection<FeedType> feeds) {
        for (FeedType feed : feeds) {
            Updater<Response> updater = updaters.get(feed);
            if (updater != null) {
                // Marked loading before the refresh call, so the combined result waits for this
                // child; feeds that are not known are ignored.
                loading.add(feed);
                upToDate = false;
                updater.refresh();
            }
        }
    }

    @Override
    public void refresh() {
        refresh(new ArrayList<>(updaters.keySet()));
    }

    @Override
    public void addCallbacks(Callbacks<Collection<Response>> callbacks) {
        // Duplicates are ignored, so a listener that is added twice is notified once.
        if (!this.callbacks.contains(callbacks)) {
            this.callbacks.add(callbacks);
        }
    }

    @Override
    public void removeCallbacks(Callbacks<Collection<Response>> callbacks) {
        this.callbacks.remove(callbacks);
    }

    @Override
    public void start() {
        state = State.STARTED;
        upToDate = false;
        // Drops earlier results and marks every feed loading, so the first delivery holds only
        // fresh responses; with no feeds, an empty collection is delivered at once.
        responses.clear();
        loading.clear();
        loading.addAll(updaters.keySet());
        if (loading.isEmpty()) {
            deliverIfComplete();
            return;
        }
        // Iterates a copy so the loop is unaffected if the feed set changes while a child starts.
        for (Updater<Response> updater : new ArrayList<>(updaters.values())) {
            run(updater);
        }
    }

    @Override
    public boolean moveToStarted() {
        // A started or paused instance returns false and keeps its state, as Updater requires.
        if (state == State.NEW || state == State.STOPPED) {
            start();
            return true;
        }
        return false;
    }

    @Override
    public boolean moveToResumed() {
        if (state == State.NEW || state == State.STOPPED) {
            return false;
        }
        // Resuming from STARTED does not run the children again; it only delivers the current data
        // if it is complete.
        boolean wasPaused = state == State.PAUSED;
        state = State.STARTED;
        if (wasPaused) {
            for (Updater<Response> updater : new ArrayList<>(updaters.values())) {
                run(updater);
            }
        }
        // Data that completed while paused is delivered now.
        if (upToDate) {
            deliverIfComplete();
        }
        return true;
    }

    @Override
    public void moveToPaused() {
        // Pausing from NEW or STOPPED does nothing.
        if (state != State.STARTED) {
            return;
        }
        state = State.PAUSED;
        for (Updater<Response> updater : updaters.values()) {
            updater.moveToPaused();
        }
    }

    @Override
    public void moveToStopped() {
        // Applies from any state; responses are kept until the next start clears them.
        state = State.STOPPED;
        for (Updater<Response> updater : updaters.values()) {
            updater.moveToStopped();
        }
    }

    @Override
    public boolean isStarted() {
        return state == State.STARTED;
    }

    @Override
    public boolean isUpToDate() {
        return upToDate;
    }

    @Override
    public boolean isInNetworkError() {
        return networkError;
    }

    @Override
    public boolean wasNetworkErrorInForeground() {
        return networkErrorInForeground;
    }
}
